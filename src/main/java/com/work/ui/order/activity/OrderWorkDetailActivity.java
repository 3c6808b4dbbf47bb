/*
 * Shows one work order's details and lets the user evaluate it, complain about it or delete it.
 * getBundle either asks mApiService for the detail by order_id, with the reply arriving at
 * apiListener.getWorkOutDetail, or takes a serialized bean straight from the intent and switches
 * to preview. Both routes end in initData, which fills the text views, picks which bottom controls
 * show and calls initPic to build picture and video thumbnails inside act_wrap. Successful
 * evaluate or complaint replies fetch the detail again, and a successful delete pops the panel.
 * workOutDetailBean is the state that the click handlers and dialogs read; it stays null until
 * data arrives.
 */
package com.work.ui.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.ToastUtil;
import com.work.components.ComplaintDialog;
import com.work.components.EvaluateDialog;
import com.work.components.OrderDeleDialog;
import com.work.model.BaseResp;
import com.work.model.bean.WorkOutDetailBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.register.components.PicView;
import com.work.ui.register.components.VideoView;

import java.util.ArrayList;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 约工订单详情
 */
public class OrderWorkDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set only when the intent has an "order_id" extra; otherwise it stays null for the refresh
     * and delete requests.
     */
    private String order_id;

    TextView tv_work_id;    //工作编号
    TextView tv_order_status;   //订单状态
    TextView tv_order_pay;  //支付状态
    LinearLayout layout_bottom_btns;
    TextView tv_time;   //开工时间
    TextView tv_end_time;   //完工时间
    TextView tv_work_address;   //工作地址
    TextView tv_contact;   //联系人
    TextView tv_mobile; //手机号
    TextView tv_worktype;   //工种
    TextView tv_recruit_type;   //招聘类型
    TextView tv_industry;   //行业
    TextView tv_people; //工人数
    TextView tv_major;  //专业
    TextView tv_settle_period;  //结算周期

    TextView tv_description;  //待遇
    TextView tv_comment;    //用户评语

    TextView tv_complaint;    //投诉按钮
    TextView tv_evaluate;    //评价按钮

    RelativeLayout ll_order_pirce;
    TextView tv_order_pirce;    //订单总额

    /**
     * Holds only the complaint dialog despite its name. The evaluate dialog lives in a local
     * variable inside showEvaluateDialog, so only the complaint dialog receives onActivityResult.
     */
    ComplaintDialog evaluateDialog;
    FrameLayout act_wrap;
    RelativeLayout lldele;
    /**
     * Computed in initPic and read by setView to place each thumbnail.
     */
    private int picWidth;

    private VideoView videoView;
    /**
     * Collects each PicView that initPic creates, in the order they are added to act_wrap.
     */
    private ArrayList<PicView> picViews = new ArrayList<>();
    private WorkOutDetailBean workOutDetailBean;
    /**
     * When true, the bottom buttons stay hidden whatever the order status is. It is forced to true
     * whenever the bean arrives through the "data" extra.
     */
    private boolean isPre = false;
    private int picHeight;

    /**
     * Finds the tapped PicView among act_wrap's children by equality and removes the first match
     * from both the container and picViews at the same index. It then lays the grid out again so
     * the remaining children close the gap.
     */
    PicView.IListener picListener = new PicView.IListener() {
        @Override
        public void onCloseClick(PicView view) {
            for (int i = 0; i < act_wrap.getChildCount(); i++) {
                if (act_wrap.getChildAt(i) instanceof PicView) {
                    if (act_wrap.getChildAt(i).equals(view)) {
                        act_wrap.removeViewAt(i);
                        picViews.remove(i);
                        break;
                    }
                }
            }
            setView();
        }
    };

    /**
     * Removes the first VideoView child, drops the reference and lays the grid out again.
     */
    VideoView.IListener videoListener = new VideoView.IListener() {
        @Override
        public void onCloseClick(VideoView view) {
            for (int i = 0; i < act_wrap.getChildCount(); i++) {
                if (act_wrap.getChildAt(i) instanceof VideoView) {
                    act_wrap.removeViewAt(i);
                    videoView = null;
                    break;
                }
            }
            setView();
        }
    };



    /**
     * Each callback treats a non-null response whose status equals "0" as success.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getWorkOutDetail(WorkOutDetailBean bean) {
            workOutDetailBean = bean;
            // initData returns early on a null bean, so a null reply leaves the screen as it was.
            initData();
        }

        @Override
        public void evaluate(BaseResp entity) {
            if (entity != null && "0".equals(entity.getStatus())) {
                // A fresh fetch reruns initData, so the evaluate button can take its done state
                // from the new eval_id.
                mApiService.getWorkOutDetail(Constants.getUserInfoBean().user_id, order_id, apiListener);
                ToastUtil.toast("评论成功");
            } else {
                ToastUtil.toast("评论失败");
            }
        }
        @Override
        public void complaint(BaseResp entity) {
            if (entity != null && "0".equals(entity.getStatus())) {
                mApiService.getWorkOutDetail(Constants.getUserInfoBean().user_id, order_id, apiListener);
                ToastUtil.toast("投诉成功");
            } else {
                ToastUtil.toast("投诉失败");
            }
        }

        @Override
        public void delOrder(BaseResp baseResp) {
            if (baseResp != null && "0".equals(baseResp.getStatus())) {
                // A successful delete leaves this screen by popping the panel.
                PanelManage.getInstance().PopView(null);
                ToastUtil.toast("删除成功");
            } else {
                ToastUtil.toast("删除失败");
            }
        }
    };

    /**
     * The order of steps matters. order_id starts a request, "isPre" is read next, and "data" then
     * forces preview and draws at once. If both order_id and data are present, the bean drawn here
     * is replaced when the request's reply reaches apiListener.
     */
    private void getBundle(Intent intent) {
        if (intent.hasExtra("order_id")) {
            order_id = intent.getStringExtra("order_id");
            getOrderDetail();
        }
        if (intent.hasExtra("isPre")) {
            isPre = intent.getBooleanExtra("isPre", false);
        }

        if (intent.hasExtra("data")) {
            workOutDetailBean = (WorkOutDetailBean) intent.getSerializableExtra("data");
            isPre = true;
            initData();
        }
    }

    private void initData() {
        if (workOutDetailBean == null) {
            return;
        }
        // "已完成" shows the bottom buttons and hides the delete row. Every other status, "未完成"
        // included, hides the buttons and shows delete.
        switch (workOutDetailBean.order_status) {
            case "已完成":
                layout_bottom_btns.setVisibility(View.VISIBLE);
                lldele.setVisibility(View.GONE);
                break;
            case "未完成":
                layout_bottom_btns.setVisibility(View.GONE);
                lldele.setVisibility(View.VISIBLE);
                break;
            default:
                layout_bottom_btns.setVisibility(View.GONE);
                lldele.setVisibility(View.VISIBLE);
                break;
        }
        // Applied after the switch so that preview overrides even the completed case.
        if (isPre) {
            layout_bottom_btns.setVisibility(View.GONE);
        }
        tv_work_id.setText(workOutDetailBean.work_id);
        tv_order_status.setText(workOutDetailBean.order_status);
        tv_order_pay.setText(workOutDetailBean.pay_status);
        // The price row shows only when pay_status equals "已支付". An exception here is caught, so
        // the remaining fields still fill.
        try {
            if ("已支付".equals(workOutDetailBean.pay_status)) {

                ll_order_pirce.setVisibility(View.VISIBLE);
                tv_order_pirce.setText(workOutDetailBean.price + "");
            } else {
                ll_order_pirce.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }


        tv_time.setText(workOutDetailBean.time);
        tv_end_time.setText(workOutDetailBean.end_time);

        // When detail_address is non-empty it is appended to address with no separator.
        if (TextUtils.isEmpty(workOutDetailBean.detail_address)) {
            tv_work_address.setText(workOutDetailBean.address);
        } else {
            tv_work_address.setText(workOutDetailBean.address + workOutDetailBean.detail_address);
        }

        tv_contact.setText(workOutDetailBean.contact);
        tv_mobile.setText(workOutDetailBean.mobile);

        tv_recruit_type.setText(workOutDetailBean.job_type);
        tv_worktype.setText(workOutDetailBean.work_type);
        tv_industry.setText(workOutDetailBean.industry);
        tv_people.setText(workOutDetailBean.person_count);
        tv_major.setText(workOutDetailBean.major);
        tv_settle_period.setText(workOutDetailBean.settlement_type);

        tv_description.setText(workOutDetailBean.treatment);

        tv_comment.setText(workOutDetailBean.comment);

        // An empty complaint_id means no complaint yet, so the button is enabled. Otherwise it
        // reads "已投诉", is disabled and gets the other background. The evaluate button below
        // follows the same rule with eval_id.
        if (TextUtils.isEmpty(workOutDetailBean.complaint_id)) {
            tv_complaint.setText("投诉");
            tv_complaint.setEnabled(true);
            tv_complaint.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad3));
        } else {
            tv_complaint.setText("已投诉");
            tv_complaint.setEnabled(false);
            tv_complaint.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad63));
        }

        if (TextUtils.isEmpty(workOutDetailBean.eval_id)) {
            tv_evaluate.setText("评价");
            tv_evaluate.setEnabled(true);
            tv_evaluate.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad3));
        } else {
            tv_evaluate.setText("已评价");
            tv_evaluate.setEnabled(false);
            tv_evaluate.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad63));
        }
        // Runs last because it reads pic and video from the bean that was just applied.
        initPic();
    }

    private void initPic() {
        // For example, a 1080px window with 30dp equal to 90px gives (1080 - 90) / 3 = 330. The
        // height is then 330 * 89 / 157 = 187 after integer division.
        picWidth = (DeviceUtil.getWindowWidth(this) - DeviceUtil.dp2px(this, 30.0F)) / 3;
        picHeight = picWidth * 89 / 157;
        // Clears the earlier thumbnails so a redraw after a re-fetch does not duplicate them.
        act_wrap.removeAllViews();
        if (!TextUtils.isEmpty(workOutDetailBean.pic)) {
            // pic is a comma-separated list of paths, and each path becomes one thumbnail tagged
            // with its index.
            String[] evalarr = workOutDetailBean.pic.split(",");
            for (int i = 0; i < evalarr.length; i++) {
                PicView temp = new PicView(this);
                temp.init();
                temp.setIListener(picListener);
                temp.setPath(evalarr[i], false);
                temp.setTag(i);
                picViews.add(temp);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(picWidth, picHeight);
                temp.setLayoutParams(lp);
                act_wrap.addView(temp);
            }
        }

        // The video is added after the pictures, so it takes the next slot in the grid.
        if (!TextUtils.isEmpty(workOutDetailBean.video)) {
            videoView = new VideoView(this);
            videoView.init();
            videoView.setIListener(videoListener);
            videoView.setPath(workOutDetailBean.video, false);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(picWidth, picHeight);
            videoView.setLayoutParams(lp);
            act_wrap.addView(videoView);
        }
        setView();
    }

    /**
     * Lays the children out in rows of three by margins inside the FrameLayout. Child i < 3 goes
     * picWidth * i from the left on the first row. Child i >= 3 goes picWidth * (i % 3) from the
     * left, (picHeight + 30) * (i / 3) down. With picWidth 330 and picHeight 187, child 4 sits at left 330,
     * top 217.
     */
    private void setView() {
        for (int i = 0; i < act_wrap.getChildCount(); i++) {
            if (i < 3) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) act_wrap.getChildAt(i).getLayoutParams();
                lp.setMargins(picWidth * i, 0, picWidth * (i + 1), 0);
                act_wrap.getChildAt(i).setLayoutParams(lp);
            } else {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) act_wrap.getChildAt(i).getLayoutParams();
                lp.setMargins(picWidth * (i % 3), (picHeight + 30) * (i / 3), picWidth * (i % 3 + 1), 0);
                act_wrap.getChildAt(i).setLayoutParams(lp);
            }
        }
    }

    private void showComplaintDialog() {
        // The dialog is built with the bean's user_name. On submit it sends the work id, "1", the
        // bean's user_id and the current user's id, along with the chosen flag, tags and content.
        evaluateDialog = new ComplaintDialog.Builder(context, workOutDetailBean.user_name, new ComplaintDialog.OnSelectListener() {
            @Override
            public void onItemClick(String flag, String tags, String content) {
                // Drops a too-fast second submit so one complaint is not sent twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                mApiService.complaint(workOutDetailBean.work_id, "1", workOutDetailBean.user_id, Constants.getUserInfoBean().user_id, flag, tags, content, apiListener);

            }
        }).build();
        evaluateDialog.show();
    }

    private void showEvaluateDialog() {
        EvaluateDialog evaluateDialog = new EvaluateDialog.Builder(context, "1", new EvaluateDialog.OnSelectListener() {
            @Override
            public void onItemClick(int star, String content) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The star rating is sent as a string, with the same "1" argument the complaint
                // request uses.
                mApiService.evaluate(workOutDetailBean.work_id, "1", workOutDetailBean.user_id, Constants.getUserInfoBean().user_id, star + "", content, apiListener);
            }
        }).build();
        evaluateDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the complaint dialog only, since it is the only dialog kept in a
        // field.
        if (evaluateDialog != null) {
            evaluateDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that DoubleUtils flags as too fast are ignored, so a double press opens no second
        // dialog or pop.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_complaint:
                // Opens the dialog only while no complaint exists. The evaluate case below checks
                // eval_id the same way.
                if (TextUtils.isEmpty(workOutDetailBean.complaint_id)) showComplaintDialog();
                break;
            case R.id.tv_evaluate:
                if (TextUtils.isEmpty(workOutDetailBean.eval_id)) showEvaluateDialog();
                break;
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.lldele:
                Dialog dialog = new OrderDeleDialog(context, new OrderDeleDialog.IDeleDialogListener() {
                    //这里是去删除的时候
                    @Override
                    public void onDeleClick() {
                        // Deletes by order_id rather than the bean's work_id.
                        mApiService.delOrder(Constants.getUserInfoBean().user_id, order_id, "1", apiListener);
                    }
                });
                // Turning off cancel and outside-touch dismissal keeps the back key and stray taps
                // from closing the dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_work_detail);
        tv_work_id = (TextView) findViewById(R.id.tv_work_id);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_order_pay = (TextView) findViewById(R.id.tv_order_pay);
        layout_bottom_btns = (LinearLayout) findViewById(R.id.layout_bottom_btns);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_work_address = (TextView) findViewById(R.id.tv_work_address);
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);

        tv_recruit_type = (TextView) findViewById(R.id.tv_recruit_type);
        tv_industry = (TextView) findViewById(R.id.tv_industry);
        tv_people = (TextView) findViewById(R.id.tv_people);
        tv_major = (TextView) findViewById(R.id.tv_major);
        tv_worktype = (TextView) findViewById(R.id.tv_worktype);
        tv_settle_period = (TextView) findViewById(R.id.tv_settle_period);

        tv_description = (TextView) findViewById(R.id.tv_description);
        tv_comment = (TextView) findViewById(R.id.tv_comment);

        tv_complaint = (TextView) findViewById(R.id.tv_complaint);
        tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);

        ll_order_pirce = (RelativeLayout) findViewById(R.id.ll_order_pirce);
        tv_order_pirce = (TextView) findViewById(R.id.tv_order_pirce);

        act_wrap = (FrameLayout) findViewById(R.id.act_wrap);
        lldele = (RelativeLayout) findViewById(R.id.lldele);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.lldele).setOnClickListener(this);
        findViewById(R.id.tv_complaint).setOnClickListener(this);
        findViewById(R.id.tv_evaluate).setOnClickListener(this);
        // Must follow every findViewById above, because getBundle may call initData right away
        // when a "data" extra is present.
        getBundle(getIntent());
        initView();

    }

    /**
     * 进入页面数据请求
     */
    private void getOrderDetail() {
        // The reply arrives at apiListener.getWorkOutDetail, which stores the bean and redraws the
        // screen.
        mApiService.getWorkOutDetail(Constants.getUserInfoBean().user_id, order_id, apiListener);
    }

    private void initView() {

    }


    @Override
    public int getPanelID() {
        return 15;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
