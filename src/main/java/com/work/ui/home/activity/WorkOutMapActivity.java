/*
 * Shows one order's detail screen and lets the current user act on it. onResume fetches the order
 * by the intent's work_id. The answer reaches apiListener.getLookOrderDetail, which stores it in
 * data and calls initView; initView fills the header (setOrderInfo), shows action buttons by role
 * and status (setBtns) and binds the workman list through CallWorkBeanAdater. Every action sends a
 * request through mApiService with the same apiListener, and most successful callbacks call
 * initData again, so the screen is rebuilt from a fresh response. Handlers that read data rely on
 * getLookOrderDetail having already stored a response.
 */
package com.work.ui.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.ComplaintDialog;
import com.work.components.DeleDialog;
import com.work.components.EvaluateDialog;
import com.work.components.FullyLinearLayoutManager;
import com.work.components.MapDialog;
import com.work.components.OrderDeleDialog;
import com.work.components.template.CardTemplateView;
import com.work.model.BaseResp;
import com.work.model.bean.CallWorkDetailBean;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.InvoiceBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.rong.RongUtil;
import com.work.ui.order.components.ImageDialog;
import com.work.ui.order.components.OrderItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.luck.picture.lib.tools.DoubleUtils;

public class WorkOutMapActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView recycler;
    /**
     * work_id comes only from the launching intent. Without it onResume never fetches and the
     * screen stays unfilled.
     */
    String work_id,begin_time;
    TextView btn_invoice;
    RelativeLayout llman,llmap,lldele,llshare,llcard,lltoushu,llpingjia,llcomplete;
    LinearLayout ll_tuandui,layout_bottom_btns;
    TextView tv_man,tv_card,tv_toushu,tv_pingjia,tv_card_status;
    /**
     * Latest order detail. It stays null until the first non-null response and is replaced on
     * every refetch, never patched in place.
     */
    CallWorkDetailBean data;
    /**
     * Workman whose contact button was tapped last. It is stored because the contactWorkout
     * callback only receives a BaseResp, and showRongDialog needs this row's mobile.
     */
    CallWorkDetailBean.Workman curWorkman;
    /**
     * Holds the most recent ComplaintDialog, built either from a list row or from the complaint
     * button, so onActivityResult can pass results to it.
     */
    private ComplaintDialog evaluateDialog;
    OrderItemView orderItemView;
    ImageView imgman;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_map_detail);
        orderItemView = findViewById(R.id.orderItemView);
        tv_card_status = findViewById(R.id.tv_card_status);
        recycler = findViewById(R.id.recyclerView);
        tv_man = findViewById(R.id.tv_man);
        llman = findViewById(R.id.llman);
        llmap = findViewById(R.id.llmap);
        lldele = findViewById(R.id.lldele);
        llshare = findViewById(R.id.llshare);
        llcard = findViewById(R.id.llcard);
        tv_card = findViewById(R.id.tv_card);
        lltoushu = findViewById(R.id.lltoushu);
        tv_toushu = findViewById(R.id.tv_toushu);
        llpingjia = findViewById(R.id.llpingjia);
        tv_pingjia = findViewById(R.id.tv_pingjia);
        llcomplete = findViewById(R.id.llcomplete);
        ll_tuandui = findViewById(R.id.ll_tuandui);
        imgman = findViewById(R.id.imgman);
        btn_invoice = findViewById(R.id.btn_invoice);
        layout_bottom_btns = findViewById(R.id.layout_bottom_btns);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.llshare).setOnClickListener(this);
        findViewById(R.id.llmap).setOnClickListener(this);
        findViewById(R.id.lldele).setOnClickListener(this);
        findViewById(R.id.llman).setOnClickListener(this);
        findViewById(R.id.llcard).setOnClickListener(this);
        findViewById(R.id.lltoushu).setOnClickListener(this);
        findViewById(R.id.llpingjia).setOnClickListener(this);
        findViewById(R.id.llcomplete).setOnClickListener(this);
        findViewById(R.id.btn_invoice).setOnClickListener(this);
        // Only reads the extras here. The fetch happens in onResume, which follows onCreate.
        getBundle(getIntent());
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("work_id")){
            work_id = intent.getStringExtra("work_id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume, not only the first, so the screen shows changes made while
        // another panel was on top. Examples are an issued invoice or a completed order.
        if (!TextUtils.isEmpty(work_id)){
            initData();
        }
    }
    private void initData() {
        // The answer arrives asynchronously in apiListener.getLookOrderDetail. Action callbacks
        // reuse this method to redraw after a change.
        mApiService.getOrderDetail(Constants.userInfoBean.user_id,work_id,apiListener);
    }

    /**
     * Runs after every detail response. It builds a new adapter and new listeners each time, so
     * rows reflect the fresh collect, complaint and evaluation ids rather than stale ones.
     */
    private void initView() {
        setOrderInfo();
        setBtns();

        recycler.setLayoutManager(new FullyLinearLayoutManager(context));
        // The adapter gets the whole bean for its owner check and workman_list for its rows.
        // setOrderStatus must come before binding: with a null status, "已完成".equals(null) is false
        // and every row would render as in progress.
        mAdapter = new CallWorkBeanAdater(context,data,data.workman_list);
        mAdapter.setOrderStatus(data.order_status);
        recycler.setAdapter(mAdapter);
        mAdapter.setListener(new CallWorkBeanAdater.IDetailCardAdapterListener() {
            @Override
            public void onContactClick(CallWorkDetailBean.Workman item) {
                // Stores the row before the request; see curWorkman.
                if(DoubleUtils.isFastDoubleClick())return;
                curWorkman = item;
                mApiService.contactWorkout(data.work_id, Constants.getUserInfoBean().user_id,item.workman_id, "2",apiListener);
            }

            @Override
            public void onComplaintClick(CallWorkDetailBean.Workman item) {
                if(DoubleUtils.isFastDoubleClick())return;
                // The complaint targets this row's workman_id, using the three selections the
                // dialog returns.
                evaluateDialog = new ComplaintDialog.Builder(WorkOutMapActivity.this.context, item.user_name, new ComplaintDialog.OnSelectListener() {
                    @Override
                    public void onItemClick(String  one_status,String  two_status,String  three_status) {
                        mApiService.complaint(data.work_id, "2",item.workman_id, Constants.getUserInfoBean().user_id,
                                one_status,two_status,three_status,apiListener);

                    }
                }).build();
                evaluateDialog.show();
            }

            @Override
            public void onEvaluateClick(CallWorkDetailBean.Workman item) {
                if(DoubleUtils.isFastDoubleClick())return;
                new EvaluateDialog.Builder(WorkOutMapActivity.this.context, "2",new EvaluateDialog.OnSelectListener() {

                    @Override
                    public void onItemClick(int  num,String content) {
                        // Guarded again on submit, because the outer guard only covered opening
                        // the dialog.
                        if (DoubleUtils.isFastDoubleClick())return;
                        mApiService.evaluate(data.work_id, "2",item.workman_id, Constants.getUserInfoBean().user_id,
                                String.valueOf(num),content,apiListener);

                    }
                }).build().show();
            }

            @Override
            public void onCollectClick(CallWorkDetailBean.Workman item) {
                // Lets only one collect or cancel request run at a time. The flag is cleared only
                // when collectCard or cancelCollectCard calls back, so taps are ignored until
                // then.
                if(!reqCollect){
                    reqCollect = true;
                    // An empty collect_id means the card is not collected yet, so it is collected;
                    // otherwise the existing collect_id is cancelled.
                    if (TextUtils.isEmpty(item.collect_id)){
                        //未收藏，new收藏
                        mApiService.collectCard(Constants.getUserInfoBean().user_id,item.workman_id,data.work_id,apiListener);
                    }else {
                        //已收藏，取消收藏
                        mApiService.cancelCollectCard(item.collect_id,apiListener);
                    }
                }
            }
        });
    }

    /**
     * Hides all nine actions first, then reveals some by role and status. Because initView calls
     * this on each refetch, starting from GONE clears visibility left over from an earlier status.
     * Example: the owner of an in-progress order with is_full "1" sees the "继续招工" label with the
     * zhaoman icon, plus llman, lldele and llcomplete.
     */
    private void setBtns(){
        llman.setVisibility(View.GONE);
        llcard.setVisibility(View.GONE);
        lltoushu.setVisibility(View.GONE);
        llpingjia.setVisibility(View.GONE);
        llcomplete.setVisibility(View.GONE);
        lldele.setVisibility(View.GONE);
        llshare.setVisibility(View.GONE);
        llmap.setVisibility(View.GONE);
        btn_invoice.setVisibility(View.GONE);
        // Ownership is decided by the stored user's id equalling the order's user_id.
        // Constants.userInfoBean.user_id must be non-null or equals throws.
        if(Constants.userInfoBean.user_id.equals(data.user_id)){
            if (!"已完成".equals(data.order_status)){
                if ("1".equals(data.is_full)){
                    tv_man.setText("继续招工");
                    imgman.setImageResource(R.mipmap.zhaoman);
                }else {
                    tv_man.setText("暂停招工");
                    imgman.setImageResource(R.mipmap.orderstop);
                }
                llman.setVisibility(View.VISIBLE);
                lldele.setVisibility(View.VISIBLE);
                llcomplete.setVisibility(View.VISIBLE);
            }else {
                // For a completed owner order, the invoice button stays hidden when is_offline is
                // "1" or invoice_type is "4". Otherwise is_invoice "1" selects the issued label
                // and grad42 background, and any other value selects the pending label and grad3.
                if ("1".equals(data.is_offline)||"4".equals(data.invoice_type)){
                    btn_invoice.setVisibility(View.GONE);
                }else {
                    btn_invoice.setVisibility(View.VISIBLE);
                    if ("1".equals(data.is_invoice)){
                        btn_invoice.setText("已开票");
                        btn_invoice.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad42));
                    }else {
                        btn_invoice.setText("去开票");
                        btn_invoice.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad3));
                    }
                }
            }
        }else {
            llshare.setVisibility(View.GONE);
            // Non-owners get the card and map actions while the order is in progress, and the
            // complaint and evaluate actions once it is "已完成". Each label switches when its id
            // field is non-empty.
            if (!"已完成".equals(data.order_status)){
                llcard.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(data.card_id)){
                    tv_card.setText("已投递");
                }else {
                    tv_card.setText("投递名片");
                }

                llmap.setVisibility(View.VISIBLE);
            }else {
                lltoushu.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.complaint_id)){
                    tv_toushu.setText("已投诉");
                }else {
                    tv_toushu.setText("投诉");
                }

                llpingjia.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.eval_id)){
                    tv_pingjia.setText("已评价");
                }else {
                    tv_pingjia.setText("评价");
                }
            }
        }
    }

    /**
     * Wires the header's two buttons and fills the header. onBtn1Click acts only on completed
     * orders: it pushes panel 78 with the contract fields. onBtn2Click depends on role and status,
     * as shown below.
     */
    private void setOrderInfo() {
        orderItemView.setListener(new OrderItemView.IOrderItemListener() {
            @Override
            public void onItemClick() {

            }

            @Override
            public void onBtn1Click() {
                if (DoubleUtils.isFastDoubleClick())return;
                if ("已完成".equals(data.order_status)){
                    Bundle bundle = new Bundle();
                    bundle.putString("work_id", data.work_id);
                    bundle.putString("workout_user", data.workout_user);
                    bundle.putString("recruit_user", data.recruit_user);
                    bundle.putString("industry", data.industry);
                    bundle.putString("work_type", data.work_type);
                    bundle.putString("price", data.total_price);
                    PanelManage.getInstance().PushView(78, bundle);
                }
            }

            @Override
            public void onBtn2Click() {
                if (DoubleUtils.isFastDoubleClick())return;
                if (Constants.userInfoBean.user_id.equals(data.user_id)){
                    if ("已完成".equals(data.order_status)){
                        // For owners, is_upload "1" goes through goInvoice. Otherwise it builds
                        // the same single-item list inline, without is_invoice, and pushes panel
                        // 63 directly.
                        if ("1".equals(data.is_upload)){
                            goInvoice();
                        }else {
                            InvoiceBean invoiceBean = new InvoiceBean();
                            invoiceBean.pirce = data.total_price;
                            invoiceBean.orderId = data.work_id;
                            invoiceBean.orderName = data.work_title;
                            invoiceBean.work_id = data.work_id;
                            invoiceBean.order_type = "2";
                            invoiceBean.workout_user = data.workout_user;
                            invoiceBean.recruit_user = data.recruit_user;
                            invoiceBean.industry = data.industry;
                            invoiceBean.work_type = data.work_type;
                            invoiceBean.invoice_project = data.invoice_project;
                            invoiceBean.invoice_type = data.invoice_type;
                            invoiceBean.result_pic_url = data.result_pic_url;
                            invoiceBean.result_video_url = data.result_video_url;
                            ArrayList<InvoiceBean> invoiceBeans = new ArrayList<>();
                            invoiceBeans.add(invoiceBean);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data",invoiceBeans);
                            bundle.putString("order_type","2");
                            PanelManage.getInstance().PushView(63,bundle);
                        }
                    }
                }else {
                    // Non-owners get the tax proof image dialog only when the order is completed
                    // and tax_prove is non-empty. Otherwise the tap does nothing.
                    if ("已完成".equals(data.order_status)&&!TextUtils.isEmpty(data.tax_prove)){
                        Dialog dialog = new ImageDialog(context, data.work_id, data.tax_prove);
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    }
                }
            }

            @Override
            public void onCheckClick() {

            }
        });
        // The header title is the literal prefix followed by work_id. The remaining fields pass
        // straight through to OrderItemView.
        orderItemView.setData("订单编号"+data.work_id,data.work_title,data.avatar,
                data.is_crown,data.auth_status,data.is_company,data.user_level,data.treatment,
                data.address,data.work_type,data.time,data.end_time,data.diamond_number,
                data.partner_level,data.views,data.card_number,data.mobile_number);
        orderItemView.setStatus(data.order_status,"",data.is_full,data.end_time);
        if ("1".equals(data.is_full)){
            tv_man.setText("继续招工");
            imgman.setImageResource(R.mipmap.zhaoman);
        }else {
            tv_man.setText("暂停招工");
            imgman.setImageResource(R.mipmap.orderstop);
        }
        // Picks button labels, visibility and backgrounds by role and status. Example: a non-owner
        // on a completed order with empty tax_prove sees both buttons, the second with the grad23
        // background. Tapping it does nothing, because onBtn2Click checks tax_prove.
        if (Constants.userInfoBean.user_id.equals(data.user_id)){
            if ("已完成".equals(data.order_status)){
                if ("1".equals(data.is_offline)){
                    orderItemView.setBtn("劳务合同",
                            View.VISIBLE,getResources().getDrawable(R.drawable.shape_bg_grad24),
                            "上传成果",
                            View.GONE,getResources().getDrawable(R.drawable.shape_bg_grad24));
                } else {
                    if ("1".equals(data.is_invoice)){
                        orderItemView.setBtn("劳务合同",
                                View.VISIBLE,getResources().getDrawable(R.drawable.shape_bg_grad24),
                                "已开发票",
                                View.VISIBLE,getResources().getDrawable(R.drawable.shape_bg_grad23));
                    }else {
                        orderItemView.setBtn("劳务合同",
                                View.VISIBLE,getResources().getDrawable(R.drawable.shape_bg_grad24),
                                "去开发票",
                                "4".equals(data.invoice_type)?View.GONE:View.VISIBLE,getResources().getDrawable(R.drawable.shape_bg_grad24));
                    }
                }
            }else {
                // While an owner's order is in progress, both header buttons are GONE either way.
                // Only the second label and background depend on is_upload.
                if ("1".equals(data.is_upload)) {
                    orderItemView.setBtn("劳务合同",
                            View.GONE, null,
                            "已上传",
                            View.GONE, getResources().getDrawable(R.drawable.shape_bg_grad23));
                }else {
                    orderItemView.setBtn("劳务合同",
                            View.GONE, null,
                            "上传成果",
                            View.GONE, null);
                }
            }
        }else {
            if ("已完成".equals(data.order_status)){
                if (!TextUtils.isEmpty(data.tax_prove)){
                    orderItemView.setBtn("劳务合同",
                            View.VISIBLE,getResources().getDrawable(R.drawable.shape_bg_grad24),
                            "完税证明",
                            View.VISIBLE,context.getResources().getDrawable(R.drawable.shape_bg_grad24));
                }else {
                    orderItemView.setBtn("劳务合同",
                            View.VISIBLE,getResources().getDrawable(R.drawable.shape_bg_grad24),
                            "完税证明",
                            View.VISIBLE,context.getResources().getDrawable(R.drawable.shape_bg_grad23));
                }
            }else {
                orderItemView.setBtn("劳务合同",
                        View.GONE, null,
                        "完税证明",
                        View.GONE, null);
            }
        }
    }

    /**
     * Wraps a single InvoiceBean in a list, because the "data" key carries a serializable list. It
     * adds order_type "2" and pushes panel 63. Unlike the inline copy in onBtn2Click, it also
     * carries is_invoice.
     */
    private void goInvoice() {
        InvoiceBean invoiceBean = new InvoiceBean();
        invoiceBean.pirce = data.total_price;
        invoiceBean.orderId = data.work_id;
        invoiceBean.orderName = data.work_title;
        invoiceBean.work_id = data.work_id;
        invoiceBean.order_type = "2";
        invoiceBean.workout_user = data.workout_user;
        invoiceBean.recruit_user = data.recruit_user;
        invoiceBean.industry = data.industry;
        invoiceBean.work_type = data.work_type;
        invoiceBean.invoice_project = data.invoice_project;
        invoiceBean.invoice_type = data.invoice_type;
        invoiceBean.result_pic_url = data.result_pic_url;
        invoiceBean.result_video_url = data.result_video_url;
        invoiceBean.is_invoice = data.is_invoice;
        ArrayList<InvoiceBean> invoiceBeans = new ArrayList<>();
        invoiceBeans.add(invoiceBean);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",invoiceBeans);
        bundle.putString("order_type","2");
        PanelManage.getInstance().PushView(63,bundle);
    }

    @Override
    public void onClick(View v) {
        // Every case starts with DoubleUtils so that rapid repeat taps do nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                if(DoubleUtils.isFastDoubleClick())return;
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_invoice:
                if(DoubleUtils.isFastDoubleClick())return;
                goInvoice();
                break;
            case R.id.llman:
                if(DoubleUtils.isFastDoubleClick())return;
                // Sends the opposite of the current is_full: "1" sends "0" and anything else sends
                // "1". The isFull callback refetches, so the label flips only after the server
                // confirms.
                if ("1".equals(data.is_full)){
                    mApiService.isFull(Constants.getUserInfoBean().user_id,data.work_id,"0","2",apiListener);
                }else {
                    mApiService.isFull(Constants.getUserInfoBean().user_id,data.work_id,"1","2",apiListener);
                }
                break;
            case R.id.llcard://投递名片
                if(DoubleUtils.isFastDoubleClick())return;
                // Users whose operate_authority is "2" get the prompt from showDialog instead of a
                // request, and the tap ends there.
                if("2".equals(Constants.getUserInfoBean().operate_authority)) {
                    showDialog();
                    return;
                }
                // A card is sent only when card_id is empty. Once the order shows as delivered,
                // the tap does nothing.
                if (TextUtils.isEmpty(data.card_id)){
                    mApiService.sendCard(data.work_id,Constants.getUserInfoBean().user_id,"","2",apiListener);
                }
                break;
            case R.id.lldele:
                if(DoubleUtils.isFastDoubleClick())return;
                // The delete confirmation cannot be dismissed by back or by touching outside.
                // Confirming sends delOrder, and the delOrder callback closes this panel on
                // success.
                Dialog dele_dialog = new OrderDeleDialog(WorkOutMapActivity.this.context, new OrderDeleDialog.IDeleDialogListener() {
                    @Override
                    public void onDeleClick() {
                        mApiService.delOrder(Constants.getUserInfoBean().user_id,data.work_id,"2",apiListener);
                    }
                });
                dele_dialog.setCancelable(false);
                dele_dialog.setCanceledOnTouchOutside(false);
                dele_dialog.show();
                break;
            case R.id.llcomplete:
                if(DoubleUtils.isFastDoubleClick())return;

                    // Converts the detail into a HireDetailBean with type "completeCallOrder" and
                    // pushes panel 52 with it.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "completeCallOrder");
                    bundle.putSerializable("data",toHireDetailBean());
                    bundle.putString("order_type", "2");
                    PanelManage.getInstance().PushView(52, bundle);

                break;
            case R.id.llmap:
                if(DoubleUtils.isFastDoubleClick())return;
                doMap();
                break;
            case R.id.lltoushu://投诉
                if(DoubleUtils.isFastDoubleClick())return;
                // A complaint can be filed only once; a non-empty complaint_id makes the tap do
                // nothing. This complaint targets data.user_id, the order's owner, not a workman.
                if (TextUtils.isEmpty(data.complaint_id)){
                    evaluateDialog = new ComplaintDialog.Builder(WorkOutMapActivity.this.context, data.user_name, new ComplaintDialog.OnSelectListener() {
                        @Override
                        public void onItemClick(String  one_status,String  two_status,String  three_status) {
                            mApiService.complaint(data.work_id, "2",data.user_id, Constants.getUserInfoBean().user_id,
                                    one_status,two_status,three_status,apiListener);

                        }
                    }).build();
                    evaluateDialog.show();
                }
                break;
            case R.id.llpingjia:
                if(DoubleUtils.isFastDoubleClick())return;
                // Both branches target data.user_id. They differ only in the type literal passed
                // to the dialog and the request: "2" when the current user owns the order, "1"
                // otherwise.
                if(Constants.userInfoBean.user_id.equals(data.user_id)) {//我是招工方
                    new EvaluateDialog.Builder(WorkOutMapActivity.this.context, "2",new EvaluateDialog.OnSelectListener() {

                        @Override
                        public void onItemClick(int  num,String content) {
                            if (DoubleUtils.isFastDoubleClick())return;
                            mApiService.evaluate(data.work_id, "2",data.user_id, Constants.getUserInfoBean().user_id,
                                    String.valueOf(num),content,apiListener);

                        }
                    }).build().show();
                } else {//我是接单方
                    new EvaluateDialog.Builder(WorkOutMapActivity.this.context, "1",new EvaluateDialog.OnSelectListener() {

                        @Override
                        public void onItemClick(int  num,String content) {
                            if (DoubleUtils.isFastDoubleClick())return;
                            mApiService.evaluate(data.work_id, "1",data.user_id, Constants.getUserInfoBean().user_id,
                                    String.valueOf(num),content,apiListener);

                        }
                    }).build().show();
                }
                break;
        }

    }

    //根据地址解析经纬度，弹出地图选择框
    private void doMap() {
        // Waits 500 ms before geocoding, posted to the looper of the thread calling doMap. Only
        // the first match of data.address is used. An empty result shows nothing, and any
        // exception from Geocoder, such as an IOException, is swallowed, so the tap silently does
        // nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = new Geocoder(getActivity(), Locale.CHINA).getFromLocationName(data.address, 1);
                    if (!addresses.isEmpty()){
                        Address address = addresses.get(0);
                        double latitude = address.getLatitude();
                        double longitude = address.getLongitude();
                        MapDialog mapDialog = new MapDialog.Builder(context, latitude, longitude, data.address).build();
                        // The dialog opens only when MapDialog reports an available map app;
                        // otherwise a toast asks the user to install one.
                        if (mapDialog.isAvilible()){
                            mapDialog.show();
                        }else {
                            ToastUtil.toast("您手机上未安装地图app，请先下载地图app");
                        }
                    }
                } catch (Exception e) {
                    //解析失败时不处理
                }
            }
        }, 500L);
    }

    //弹框，提示前往修改信息
    private void showDialog() {
        // The prompt cannot be dismissed by back or outside touches. Confirming pushes panel 36
        // when register_status is "1" and panel 81 otherwise; closing does nothing.
        Dialog mDialog = new DeleDialog(this, "提示信息", "请您点击“我的”——修改信息——打开“我要找活找工作”按钮，填写“工种”后，才能推送名片和联系招工方", "",
                "前往修改", new DeleDialog.IDeleDialogListener() {
            @Override
            public void onDeleClick() {
                if ("1".equals(Constants.userInfoBean.register_status))
                    PanelManage.getInstance().PushView(36, null);
                else {
                    PanelManage.getInstance().PushView(81, null);
                }
            }

            @Override
            public void onCloseClick() {

            }
        });
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Set in onCollectClick and cleared only by the collectCard and cancelCollectCard callbacks.
     */
    private boolean reqCollect = false;//收藏请求限制点击
    private CallWorkBeanAdater mAdapter;
    /**
     * Binds one card per Workman using the item_hire_detail_card layout. What a row shows depends
     * on whether the current user owns the order and on order_status, which must be set through
     * setOrderStatus. The listener may be absent; each click checks it for null.
     */
    public static class CallWorkBeanAdater extends BaseQuickAdapter<CallWorkDetailBean.Workman, BaseViewHolder> {
        private IDetailCardAdapterListener listener;
        private String order_status;
        Context context;
        private CallWorkDetailBean callWorkDetailBean;
        public CallWorkBeanAdater(Context context, CallWorkDetailBean callWorkDetailBean, @Nullable List<CallWorkDetailBean.Workman> data) {
            super(R.layout.item_hire_detail_card,data);
            this.context = context;
            this.callWorkDetailBean = callWorkDetailBean;
        }

        @Override
        protected void convert(BaseViewHolder holder, CallWorkDetailBean.Workman item) {
            LinearLayout lay_card = (LinearLayout) holder.getView(R.id.layout_card);
            LinearLayout lay_completed = (LinearLayout) holder.getView(R.id.layout_complete);
            LinearLayout lay_doing = (LinearLayout) holder.getView(R.id.layout_doing);
            // Holders are recycled, so the previous card template is removed first. Without this,
            // templates from earlier rows would stack in a reused row.
            lay_card.removeAllViews();
            CardTemplateView templateView = Tools.getCardTemplateView(context,item.card_template);
            templateView.is_partner = "1".equals(item.is_partner);
            templateView.setData(item.workman_id,item.avatar,item.user_name,item.work_type,item.industry,item.member_score,item.mobile,item.address,item.partner_level,item.diamond_number,item.apple_level);
            lay_card.addView(templateView);
            TextView tv_collect = (TextView) holder.getView(R.id.tv_collect);
            TextView tv_contact = (TextView) holder.getView(R.id.tv_contact);
            // Send time and distance are hidden when empty. For example, a distance of "3.5"
            // becomes the prefix, then 3.5, then the unit suffix.
            holder.setVisible(R.id.tv_send_time,!TextUtils.isEmpty(item.send_time));
            holder.setVisible(R.id.tv_distance,!TextUtils.isEmpty(item.distance));
            holder.setText(R.id.tv_send_time,!TextUtils.isEmpty(item.send_time)?item.send_time:"");
            holder.setText(R.id.tv_distance,!TextUtils.isEmpty(item.distance)?"该用户距离您"+item.distance+"公里":"");
            // The owner sees collect and contact while the order is in progress, and complaint and
            // evaluate once it is complete. Non-owners have collect and contact hidden: the
            // in-progress layout shows without them, and a completed order hides both layouts.
            if (Constants.userInfoBean.user_id.equals(callWorkDetailBean.user_id)){
                //我是招工方
                if (!"已完成".equals(order_status)){
                    lay_completed.setVisibility(View.GONE);
                    lay_doing.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item.collect_id)){
                        tv_collect.setText("收藏名片");
                        tv_collect.setTextColor(context.getResources().getColor(R.color.f8c81c));
                        tv_collect.setBackgroundResource(R.drawable.shape_bg_grad12);
                    }else {
                        tv_collect.setText("已收藏");
                        tv_collect.setTextColor(context.getResources().getColor(R.color.white));
                        tv_collect.setBackgroundResource(R.drawable.shape_bg_grad22);
                    }
                    // Listeners are set on every bind, so each click reports the row now bound,
                    // not the one the holder showed before.
                    tv_collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener!=null){
                                listener.onCollectClick(item);
                            }
                        }
                    });
                    tv_contact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener!=null){
                                listener.onContactClick(item);
                            }
                        }
                    });
                } else {
                    lay_completed.setVisibility(View.VISIBLE);
                    lay_doing.setVisibility(View.GONE);
                    TextView tv_complaint = (TextView) holder.getView(R.id.tv_complaint);
                    if (TextUtils.isEmpty(item.complaint_id)){
                        tv_complaint.setText("投诉");
                        // Disabling the view after a complaint exists stops it from delivering
                        // clicks, so the listener below fires only while complaint_id is empty.
                        // The same pattern applies to tv_evaluate.
                        tv_complaint.setEnabled(true);
                        tv_complaint.setTextColor(context.getResources().getColor(R.color.f8c81c));
                        tv_complaint.setBackgroundResource(R.drawable.shape_bg_grad12);
                    }else {
                        tv_complaint.setText("已投诉");
                        tv_complaint.setEnabled(false);
                        tv_complaint.setTextColor(context.getResources().getColor(R.color.white));
                        tv_complaint.setBackgroundResource(R.drawable.shape_bg_grad22);
                    }
                    tv_complaint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener!=null){
                                listener.onComplaintClick(item);
                            }
                        }
                    });
                    TextView tv_evaluate = (TextView) holder.getView(R.id.tv_evaluate);
                    if (TextUtils.isEmpty(item.eval_id)){
                        tv_evaluate.setText("评价");
                        tv_evaluate.setEnabled(true);
                        tv_evaluate.setTextColor(context.getResources().getColor(R.color.f8c81c));
                        tv_evaluate.setBackgroundResource(R.drawable.shape_bg_grad12);
                    }else {
                        tv_evaluate.setText("已评价");
                        tv_evaluate.setEnabled(false);
                        tv_evaluate.setTextColor(context.getResources().getColor(R.color.white));
                        tv_evaluate.setBackgroundResource(R.drawable.shape_bg_grad22);
                    }
                    tv_evaluate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener!=null){
                                listener.onEvaluateClick(item);
                            }
                        }
                    });
                }
            } else {
                //我是接单方
                tv_collect.setVisibility(View.GONE);
                tv_contact.setVisibility(View.GONE);
                if (!"已完成".equals(order_status)){
                    lay_completed.setVisibility(View.GONE);
                    lay_doing.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item.collect_id)){
                        tv_collect.setText("收藏名片");
                        tv_collect.setTextColor(context.getResources().getColor(R.color.f8c81c));
                        tv_collect.setBackgroundResource(R.drawable.shape_bg_grad12);
                    }else {
                        tv_collect.setText("已收藏");
                        tv_collect.setTextColor(context.getResources().getColor(R.color.white));
                        tv_collect.setBackgroundResource(R.drawable.shape_bg_grad22);
                    }
                    tv_collect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener!=null){
                                listener.onCollectClick(item);
                            }
                        }
                    });
                    tv_contact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener!=null){
                                listener.onContactClick(item);
                            }
                        }
                    });
                } else {
                    lay_completed.setVisibility(View.GONE);
                    lay_doing.setVisibility(View.GONE);
                }
            }
        }

        public void setListener(IDetailCardAdapterListener listener) {
            this.listener = listener;
        }
        /**
         * Read by convert on every bind, so it must be set before the adapter is attached.
         */
        public void setOrderStatus(String order_status) {
            this.order_status = order_status;
        }
        public interface IDetailCardAdapterListener {
            void onCollectClick(CallWorkDetailBean.Workman item);
            void onEvaluateClick(CallWorkDetailBean.Workman item);
            void onComplaintClick(CallWorkDetailBean.Workman item);
            void onContactClick(CallWorkDetailBean.Workman item);
        }
    }
    /**
     * One listener serves every request on this screen, and each override handles one response
     * kind. For BaseResp replies, status "0" means success, and most success paths call initData
     * so the screen redraws from the server.
     */
    IDataListener apiListener = new IDataListener(){
        @Override
        public void getLookOrderDetail(CallWorkDetailBean data) {
            // A null detail is ignored: the screen keeps its previous state, and on the first load
            // data stays null.
            if (data!=null){
                WorkOutMapActivity.this.data = data;
                initView();
            }
        }

        @Override
        public void isFull(BaseResp data) {
            if (data!=null&& "0".equals(data.getStatus())){
                initData();
                ToastUtil.toast("设置成功");
            }else {
                ToastUtil.toast("设置失败");
            }
        }

        @Override
        public void contactWorkout(BaseResp data) {
            // "0" opens the call or IM dialog for curWorkman. "2" means this workman was already
            // contacted. Anything else, including null, is reported as a failure.
            if (data!=null&& "0".equals(data.getStatus())){
                showRongDialog();
            }else if (data!=null&&"2".equals(data.getStatus())){
                ToastUtil.toast("已经联系过，不能重复联系");
            }else {
                ToastUtil.toast("发送失败");
            }
        }

        @Override
        public void sendCard(BaseResp data) {
            // Status "0" counts as sent and "2" as already sent. Any other status, or a null
            // response, is reported as a failure.
            if (data!=null&&"0".equals(data.getStatus())){
                ToastUtil.toast("名片发送成功");
                // Refetching brings back a non-empty card_id, so the label changes to delivered
                // and further taps send nothing.
                initData();
            }else if (data!=null&&"2".equals(data.getStatus())){
                ToastUtil.toast("您已发送过名片，不能重复发送");
            }else {
                ToastUtil.toast("名片发送失败");
            }
        }

        @Override
        public void delOrder(BaseResp data) {
            if (data!=null&&"0".equals(data.getStatus())){
                // On success the panel is closed first, then the toast is shown.
                PanelManage.getInstance().PopView(null);
                ToastUtil.toast("删除成功");
            }else {
                ToastUtil.toast("删除失败");
            }
        }

        @Override
        public void evaluate(BaseResp data) {
            if (data!=null&&"0".equals(data.getStatus())){
                initData();
                ToastUtil.toast("评论成功");
            }else {
                ToastUtil.toast("评论失败");
            }
        }
        @Override
        public void complaint(BaseResp data) {
            if (data!=null&&"0".equals(data.getStatus())){
                initData();
                ToastUtil.toast("投诉成功");
            }else {
                ToastUtil.toast("投诉失败");
            }
        }

        @Override
        public void collectCard(String data) {
            // This reply is a plain String, not a BaseResp; any non-empty value counts as success.
            // The collect gate is cleared first, whatever the outcome.
            reqCollect = false;
            if (!TextUtils.isEmpty(data)){
                ToastUtil.toast("收藏成功");
                initData();
            }else {
                ToastUtil.toast("收藏失败");
            }
        }

        @Override
        public void cancelCollectCard(BaseResp data) {
            // Clears the collect gate before checking the result, so a failed cancel still allows
            // another tap.
            reqCollect = false;
            if (data!=null&&"0".equals(data.getStatus())){
                ToastUtil.toast("取消收藏成功");
                initData();
            }else {
                ToastUtil.toast("取消收藏失败");
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results only to the latest ComplaintDialog. An earlier dialog replaced in that
        // field no longer receives them.
        if (null!=evaluateDialog) {
            evaluateDialog.onActivityResult(requestCode,resultCode, data);
        }
    }

    //调用融云弹窗  IM
    private void showRongDialog(){
        // Without a tapped row there is no number to use, so nothing happens.
        if (curWorkman==null) return;
        RongUtil.callPhoto(getActivity(), curWorkman.mobile);
    }

    @Override
    public int getPanelID() {
        return 88;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so this panel consumes none of them.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //整理数据组转bean，确认完成用
    private HireDetailBean toHireDetailBean() {
        HireDetailBean detailBean = new HireDetailBean();
        detailBean.work_id = data.work_id;
        detailBean.workman_list = new ArrayList<>();
        for (CallWorkDetailBean.Workman item:data.workman_list){
            HireDetailBean.HireDetailCardBean card = new HireDetailBean.HireDetailCardBean();
            card.user_name = item.user_name;
            card.workman_id = item.workman_id;
            detailBean.workman_list.add(card);
        }
        detailBean.invoice_type = data.invoice_type;
        detailBean.total_price = data.total_price;
        detailBean.work_title = data.work_title;
        detailBean.workout_user = data.workout_user;
        detailBean.recruit_user = data.recruit_user;
        detailBean.industry = data.industry;
        detailBean.work_type = data.work_type;
        return detailBean;
    }
}
