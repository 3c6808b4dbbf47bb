/*
 * Shows one hiring order to its viewer and lets the employer manage it: pause or resume hiring,
 * mark it complete, edit or publish again, delete, refresh, share, and invoice. onCreate reads
 * order_id and isPre from the intent, and every onResume with an order_id requests the detail. The
 * getRecruiDetail callback stores the bean, copies its worker cards into the shared workman_list
 * and calls initData. initData rebuilds the card list, sets which buttons are visible from order
 * status, ownership and end date, and wires the order item view. All API calls report to the
 * single apiListener, and most successful writes request the detail again so the screen redraws
 * from fresh server data.
 */
package com.work.ui.order.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.DeviceUtil;
import com.work.common.QQAPIUtil;
import com.work.common.TimeUtil;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.common.WXAPIUtil;
import com.work.components.ComplaintDialog;
import com.work.components.EvaluateDialog;
import com.work.components.FullyLinearLayoutManager;
import com.work.components.HomeFloatView;
import com.work.components.OrderDeleDialog;
import com.work.components.ShareOrderDialog;
import com.work.model.BaseResp;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.InvoiceBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.rong.RongUtil;
import com.work.ui.order.adapter.HireDetailCardAdater;
import com.work.ui.order.components.OrderItemView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * One screen in the panel stack; it handles its own clicks through onClick, and every network
 * result arrives in apiListener, which reads and writes the same fields as the click handlers.
 */
public class OrderHireDetailActivity extends BaseActivity implements View.OnClickListener
{

    OrderItemView orderItemView;
    private HireDetailCardAdater mAdapter;
    private LinearLayoutManager linearLayoutManager;
    RecyclerView recyclerView;
    /**
     * The one list instance handed to each HireDetailCardAdater; getRecruiDetail clears and
     * refills it in place rather than replacing it.
     */
    private List<HireDetailBean.HireDetailCardBean> workman_list = new ArrayList<>();
    /**
     * Set true in onCollectClick and set back to false only in the collectCard and
     * cancelCollectCard callbacks, so a second collect tap is ignored until the first one answers.
     */
    private boolean reqCollect = false; // 收藏请求进行中
    TextView tv_card_status;
    TextView tv_man, tv_complete, tv_again, tv_dele;
    RelativeLayout lldele, lledit, llshare, llre;
    HomeFloatView imgFloatShare;
    /**
     * Null until getBundle finds an "order_id" extra; onResume makes no request while it is empty.
     */
    private String order_id;
    /**
     * When true, layout_bottom_btns is hidden whoever the viewer is.
     */
    private boolean isPre = false;
    TextView tv_re_num;
    /**
     * Holds the last complaint dialog so onActivityResult can pass results back to it.
     */
    ComplaintDialog evaluateDialog;
    LinearLayout layout_bottom_btns;
    TextView btn_invoice;
    /**
     * Null until the first non-null detail response, and the click handlers and float button check
     * it before sharing.
     */
    private HireDetailBean hireDetailBean;
    /**
     * The card whose contact request is pending; showRongDialog reads its mobile once
     * contactWorkout succeeds.
     */
    private HireDetailBean.HireDetailCardBean hireDetailCardBean;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_hire_detail);
        orderItemView = (OrderItemView) findViewById(R.id.orderItemView);
        tv_card_status = (TextView) findViewById(R.id.tv_card_status);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_man = (TextView) findViewById(R.id.tv_man);
        tv_complete = (TextView) findViewById(R.id.tv_complete);
        lldele = (RelativeLayout) findViewById(R.id.lldele);
        lledit = (RelativeLayout) findViewById(R.id.lledit);
        llshare = (RelativeLayout) findViewById(R.id.llshare);
        llre = (RelativeLayout) findViewById(R.id.llre);
        tv_re_num = (TextView) findViewById(R.id.tv_re_num);
        tv_again = (TextView) findViewById(R.id.tv_again);
        tv_dele = (TextView) findViewById(R.id.tv_dele);
        layout_bottom_btns = (LinearLayout) findViewById(R.id.layout_bottom_btns);
        btn_invoice = (TextView) findViewById(R.id.btn_invoice);
        imgFloatShare = (HomeFloatView) findViewById(R.id.imgFloatShare);
        // Both the delete views and both the edit and re-publish views share this listener and are
        // told apart in the onClick switch.
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        findViewById(R.id.tv_man).setOnClickListener(this);
        findViewById(R.id.tv_complete).setOnClickListener(this);
        findViewById(R.id.lldele).setOnClickListener(this);
        findViewById(R.id.lledit).setOnClickListener(this);
        findViewById(R.id.llre).setOnClickListener(this);
        findViewById(R.id.tv_dele).setOnClickListener(this);
        findViewById(R.id.tv_again).setOnClickListener(this);
        findViewById(R.id.btn_invoice).setOnClickListener(this);
        // Runs before the first onResume, so order_id is already set when the first detail request
        // goes out.
        getBundle(getIntent());
        initFloatView();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Requests the detail on every resume, so changes made on pushed panels (edit, complete,
        // invoice) show up on return.
        if (!TextUtils.isEmpty(order_id))
        {
            getOrderDetail();
        }
    }

    private void getOrderDetail()
    {
        // The result comes back through apiListener.getRecruiDetail, which then drives initData.
        mApiService.getRecruiDetail(order_id, apiListener);
    }

    private void getBundle(Intent intent)
    {
        // Each extra is read only if present, so a missing key keeps the field's default.
        if (intent.hasExtra("order_id"))
        {
            order_id = intent.getStringExtra("order_id");
        }
        if (intent.hasExtra("isPre"))
        {
            isPre = intent.getBooleanExtra("isPre", false);
        }
    }

    /**
     * Reports true when TimeUtil.isDate2Bigger, given today as yyyy-MM-dd and the order's
     * end_time, returns zero or less; any exception in that work leaves the result false, so the
     * order counts as still running.
     */
    private boolean isEnd()
    {
        boolean is = false;
        try
        {
            String str = TimeUtil.DateToStr(new Date(), "yyyy-MM-dd");
            long days = TimeUtil.isDate2Bigger(str, hireDetailBean.end_time);
            is = days <= 0 ? true : false;
        } catch (Exception e)
        {

        }
        return is;
    }

    /**
     * Called only from the detail callback; it sets visibility in the order completed, then ended,
     * then running, and then applies the isPre or non-employer override last so that override
     * wins.
     */
    private void initData()
    {
        if (hireDetailBean == null)
        {
            return;
        }
        // Builds a new adapter over workman_list each time the detail arrives.
        initView(); // 初始化卡片列表
        // Starts hidden and becomes visible again only in the completed, employer, online branch
        // below.
        btn_invoice.setVisibility(View.GONE);
        // The status text is matched exactly; any other value, including null, counts as not
        // completed.
        if ("已完成".equals(hireDetailBean.order_status)) // 已完成的，招工名片为已结算名片
        {
            tv_card_status.setText("已结算名片");
            tv_man.setVisibility(View.GONE);
            tv_complete.setVisibility(View.GONE);
            lldele.setVisibility(View.GONE);
            lledit.setVisibility(View.GONE);
            llshare.setVisibility(View.GONE);
            llre.setVisibility(View.GONE);
            tv_re_num.setVisibility(View.GONE);
            // Only the employer gets the invoice button; other viewers keep the GONE set above.
            if (Constants.userInfoBean.user_id.equals(hireDetailBean.employer_id))
            {
                // Both is_offline "1" and invoice_type "4" hide it; otherwise is_invoice picks
                // between the invoiced label and the go-invoice label and their backgrounds.
                if (!"1".equals(hireDetailBean.is_offline) && !"4".equals(hireDetailBean.invoice_type))
                {// 线上交易
                    btn_invoice.setVisibility(View.VISIBLE);
                    if ("1".equals(hireDetailBean.is_invoice))
                    {
                        btn_invoice.setText("已开票");
                        btn_invoice.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad42));
                    } else
                    {
                        btn_invoice.setText("去开票");
                        btn_invoice.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad3));
                    }
                } else
                {
                    btn_invoice.setVisibility(View.GONE);
                }
            }
        } else
        {
            // 未完成的招工结束的，只能再次发布、删除
            if (isEnd())
            {
                // Ended but not completed: only publish-again and delete stay on screen, and the
                // running-order controls are hidden.
                tv_again.setVisibility(View.VISIBLE);
                tv_dele.setVisibility(View.VISIBLE);
                tv_man.setVisibility(View.GONE);
                tv_complete.setVisibility(View.GONE);
                lldele.setVisibility(View.GONE);
                lledit.setVisibility(View.GONE);
                llshare.setVisibility(View.GONE);
                llre.setVisibility(View.GONE);
                tv_re_num.setVisibility(View.GONE);
            } else
            {
                tv_again.setVisibility(View.GONE);
                tv_dele.setVisibility(View.GONE);
                tv_card_status.setText("收到名片");
                tv_man.setVisibility(View.VISIBLE);
                tv_complete.setVisibility(View.VISIBLE);
                lldele.setVisibility(View.VISIBLE);
                // Editing is offered only while no worker card has arrived; an empty or null list
                // shows the edit view.
                if (hireDetailBean.workman_list == null || hireDetailBean.workman_list.isEmpty())
                {
                    lledit.setVisibility(View.VISIBLE);
                } else
                {
                    lledit.setVisibility(View.GONE);
                }
                llre.setVisibility(View.VISIBLE);
                tv_re_num.setVisibility(View.VISIBLE);
            }
        }
        // Applied after the status branches, so it overrides them; nothing in this class sets the
        // bar visible again once it is hidden.
        if (isPre || !hireDetailBean.employer_id.equals(Constants.userInfoBean.user_id))
        {
            layout_bottom_btns.setVisibility(View.GONE);
        }

        // Replaced on each initData so the callbacks read the current hireDetailBean.
        orderItemView.setListener(new OrderItemView.IOrderItemListener()
        {
            @Override
            public void onItemClick()
            {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", false);
                bundle.putString("order_id", order_id);
                // Sends order_id with isEdit false to the panel manager.
                PanelManage.getInstance().PushView(33, bundle);
            }

            @Override
            public void onCheckClick()
            {

            }

            @Override
            public void onBtn1Click()
            {
                // Drops a second tap that comes in too quickly, so only one panel is pushed.
                if (DoubleUtils.isFastDoubleClick())
                {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("work_id", hireDetailBean.work_id);
                bundle.putString("workout_user", hireDetailBean.workout_user);
                bundle.putString("recruit_user", hireDetailBean.recruit_user);
                bundle.putString("industry", hireDetailBean.industry);
                bundle.putString("work_type", hireDetailBean.work_type);
                bundle.putString("price", hireDetailBean.total_price);
                // The panel gets work, user, industry, type and total price fields copied from the
                // current detail.
                PanelManage.getInstance().PushView(78, bundle);
            }

            @Override
            public void onBtn2Click()
            {
                if (DoubleUtils.isFastDoubleClick())
                {
                    return;
                }
                // When is_upload is "1" this goes through goInvoice; otherwise it builds the same
                // one-item invoice list inline, but without is_invoice.
                if ("1".equals(hireDetailBean.is_upload))
                {
                    goInvoice();
                } else
                {
                    InvoiceBean bean = new InvoiceBean();
                    bean.pirce = hireDetailBean.total_price;
                    bean.orderId = hireDetailBean.work_id;
                    bean.orderName = hireDetailBean.work_title;
                    bean.work_id = hireDetailBean.work_id;
                    bean.order_type = "1"; // 招工单
                    bean.workout_user = hireDetailBean.workout_user;
                    bean.recruit_user = hireDetailBean.recruit_user;
                    bean.industry = hireDetailBean.industry;
                    bean.work_type = hireDetailBean.work_type;
                    bean.invoice_project = hireDetailBean.invoice_project;
                    bean.invoice_type = hireDetailBean.invoice_type;
                    bean.result_pic_url = hireDetailBean.result_pic_url;
                    bean.result_video_url = hireDetailBean.result_video_url;
                    ArrayList<InvoiceBean> mList = new ArrayList<>();
                    mList.add(bean);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", mList);
                    bundle.putString("order_type", "1");
                    PanelManage.getInstance().PushView(63, bundle); // 开发票
                }
            }
        });
        // The address shown is work_address and detail_address joined with no separator.
        orderItemView.setData("订单编号" + hireDetailBean.work_id, hireDetailBean.work_title, hireDetailBean.avatar,
                hireDetailBean.is_crown, hireDetailBean.auth_status, hireDetailBean.is_company, hireDetailBean.user_level,
                hireDetailBean.treatment, hireDetailBean.work_address + hireDetailBean.detail_address, hireDetailBean.work_type,
                hireDetailBean.time, hireDetailBean.end_time, hireDetailBean.diamond_number, hireDetailBean.partner_level,
                hireDetailBean.views, hireDetailBean.card_number, hireDetailBean.mobile_number);
        // The empty second argument is passed as written.
        orderItemView.setStatus(hireDetailBean.order_status, "", hireDetailBean.is_full, hireDetailBean.end_time);
        orderItemView.setEmployBtn(hireDetailBean.employ_type);
        orderItemView.setVideoBtn("1".equals(hireDetailBean.is_video));
        // is_full "1" shows the continue-hiring label; any other value shows the pause label.
        // onClick sends the matching opposite flag.
        if ("1".equals(hireDetailBean.is_full))
        {
            tv_man.setText("继续招工");
        } else
        {
            tv_man.setText("暂停招工");
        }
        // 设置底部按钮
        if ("已完成".equals(hireDetailBean.order_status))
        {
            // 雇主端隐藏上传按钮
            if (Constants.userInfoBean.user_id.equals(hireDetailBean.employer_id))
            {
                // In this chain the 0 and 8 arguments equal View.VISIBLE and View.GONE. An offline
                // order shows the upload label with the second button at 8.
                if ("1".equals(hireDetailBean.is_offline))
                {
                    orderItemView.setBtn("劳务合同", 0, getResources().getDrawable(R.drawable.shape_bg_grad24), "上传成果", 8,
                            getResources().getDrawable(R.drawable.shape_bg_grad24));
                } else if (!"1".equals(hireDetailBean.is_invoice))
                {
                    // Not yet invoiced: the second button is 8 when invoice_type is "4" and 0
                    // otherwise.
                    orderItemView.setBtn("劳务合同", 0, getResources().getDrawable(R.drawable.shape_bg_grad24), "去开发票",
                            ("4".equals(hireDetailBean.invoice_type) ? 8 : 0),
                            getResources().getDrawable(R.drawable.shape_bg_grad24));
                } else
                {
                    orderItemView.setBtn("劳务合同", 0, getResources().getDrawable(R.drawable.shape_bg_grad24), "已开票", 0,
                            getResources().getDrawable(R.drawable.shape_bg_grad23));
                }
            } else
            {
                // A viewer who is not the employer gets no backgrounds and the second button at 8.
                orderItemView.setBtn("劳务合同", 0, null, "已开票", 8, null);
            }
        } else
        {
            // Orders not completed pass 8 for both buttons; only the second label changes with
            // is_upload.
            if ("1".equals(hireDetailBean.is_upload))
            {
                orderItemView.setBtn("劳务合同", 8, null, "已上传", 8, null);
            } else
            {
                orderItemView.setBtn("劳务合同", 8, null, "上传成果", 8, null);
            }
        }

        // The count is inserted as text, so a refresh_times of "3" shows as 剩余3次.
        tv_re_num.setText("剩余" + hireDetailBean.refresh_times + "次");
    }

    /**
     * Each call makes a new layout manager and adapter, so the listener below always closes over
     * the current hireDetailBean.
     */
    private void initView()
    {
        // Uses FullyLinearLayoutManager rather than the plain LinearLayoutManager the field type
        // names.
        linearLayoutManager = new FullyLinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new HireDetailCardAdater(this, workman_list);
        // Set before the adapter is attached, so the first bind already sees the current order
        // status.
        mAdapter.setOrderStatus(hireDetailBean.order_status);
        recyclerView.setAdapter(mAdapter);
        // Each card action calls the API with work_id and the card's workman_id, and apiListener
        // handles the results.
        mAdapter.setListener(new HireDetailCardAdater.IHireDetailCardAdapterListener()
        {
            @Override
            public void onEvaluateClick(HireDetailBean.HireDetailCardBean bean)
            {
                EvaluateDialog dialog = new EvaluateDialog.Builder(context, "3", new EvaluateDialog.OnSelectListener()
                {
                    @Override
                    public void onItemClick(int score, String txt)
                    {
                        if (!DoubleUtils.isFastDoubleClick())
                        {
                            // The score goes out as a decimal string, so 4 becomes "4". The
                            // quick-tap check is inside the dialog callback, so a fast repeat
                            // submit is dropped.
                            mApiService.evaluate(hireDetailBean.work_id, "3", bean.workman_id, Constants.getUserInfoBean().user_id, score + "",
                                    txt, apiListener);
                        }
                    }
                }).build();
                dialog.show();
            }

            @Override
            public void onComplaintClick(HireDetailBean.HireDetailCardBean bean)
            {
                if (!DoubleUtils.isFastDoubleClick())
                {
                    // Kept in the field so onActivityResult can reach the dialog while it is open.
                    evaluateDialog = new ComplaintDialog.Builder(context, bean.user_name, new ComplaintDialog.OnSelectListener()
                    {
                        @Override
                        public void onItemClick(String contentType, String contentInfo, String contentDetail)
                        {
                            mApiService.complaint(hireDetailBean.work_id, "3", bean.workman_id, Constants.getUserInfoBean().user_id, contentType,
                                    contentInfo, contentDetail, apiListener);
                        }
                    }).build();
                    evaluateDialog.show();
                }
            }

            @Override
            public void onCollectClick(HireDetailBean.HireDetailCardBean bean)
            {
                // A tap during a pending collect request is ignored without feedback.
                if (reqCollect)
                {
                    return;
                }
                reqCollect = true;
                // An empty collect_id means not yet collected, so it collects; otherwise it
                // cancels using that id.
                if (TextUtils.isEmpty(bean.collect_id))
                {
                    mApiService.collectCard(Constants.getUserInfoBean().user_id, bean.workman_id, order_id, apiListener);
                } else
                {
                    mApiService.cancelCollectCard(bean.collect_id, apiListener);
                }
            }

            @Override
            public void onContactClick(HireDetailBean.HireDetailCardBean bean)
            {
                if (!DoubleUtils.isFastDoubleClick())
                {
                    // Must be stored before the request, because the contactWorkout callback reads
                    // the card from this field.
                    hireDetailCardBean = bean;
                    mApiService.contactWorkout(hireDetailBean.work_id, Constants.getUserInfoBean().user_id, bean.workman_id, "1", apiListener);
                }
            }
        });
    }

    private void doShare()
    {
        // Share type 1 goes through QQAPIUtil, type 2 through WXAPIUtil with scene 0, and any
        // other value with scene 1.
        Dialog dialog = new ShareOrderDialog(this, new ShareOrderDialog.ShareOrderListener()
        {
            @Override
            public void onShare(int type)
            {
                // The link adds work_id and the user's invite_code as query parameters to
                // RECRUIT_SHARE_URL; no escaping is applied.
                String shareURL = Constants.RECRUIT_SHARE_URL + "work_id=" +
                        hireDetailBean.work_id + "&from_invite_code=" + Constants.userInfoBean.invite_code;
                String title = hireDetailBean.work_title;
                String description = hireDetailBean.description;
                if (type == 1)
                {// QQ
                    QQAPIUtil.getInstance().doShare(OrderHireDetailActivity.this.getActivity(),
                            shareURL,
                            title,
                            description);
                } else if (type == 2)
                {
                    // 微信 好友
                    WXAPIUtil.getInstance().shareUrlToWx(shareURL, title, description, 0);
                } else
                {
                    // 朋友圈
                    WXAPIUtil.getInstance().shareUrlToWx(shareURL, title, description, 1);
                }
                // Reports the share after any type has been launched; the shareOrder callback does
                // nothing with the answer.
                mApiService.shareOrder(Constants.userInfoBean.user_id, hireDetailBean.work_id, apiListener);
            }
        });
        // The dialog can't be dismissed by back or an outside tap.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void initFloatView()
    {
        // Example: widthPixels 1080 gives 1080*182 = 196560, and 196560/334 = 588 after integer
        // division. Multiplying first keeps the division from truncating to zero.
        int width = getResources().getDisplayMetrics().widthPixels;
        int space = width * 182 / 334;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgFloatShare.getLayoutParams();
        // Places the button 160 dp, converted by DeviceUtil.dp2px, below that width-scaled offset.
        params.topMargin = space + DeviceUtil.dp2px(this, 160);
        imgFloatShare.setLayoutParams(params);
        imgFloatShare.setListener(new HomeFloatView.IFloatListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps before the first detail arrives do nothing.
                if (hireDetailBean == null)
                {
                    return;
                }
                doShare();
            }
        });
    }

    /**
     * Sends one InvoiceBean in a list under "data", with order_type "1", copied from the current
     * detail.
     */
    private void goInvoice()
    {
        InvoiceBean bean = new InvoiceBean();
        bean.pirce = hireDetailBean.total_price;
        bean.orderId = hireDetailBean.work_id;
        bean.orderName = hireDetailBean.work_title;
        bean.work_id = hireDetailBean.work_id;
        bean.order_type = "1"; // 招工单
        bean.workout_user = hireDetailBean.workout_user;
        bean.recruit_user = hireDetailBean.recruit_user;
        bean.industry = hireDetailBean.industry;
        bean.work_type = hireDetailBean.work_type;
        bean.invoice_project = hireDetailBean.invoice_project;
        bean.invoice_type = hireDetailBean.invoice_type;
        bean.result_video_url = hireDetailBean.result_video_url;
        bean.result_pic_url = hireDetailBean.result_pic_url;
        // Unlike the inline builder in onBtn2Click, this path also passes is_invoice.
        bean.is_invoice = hireDetailBean.is_invoice;
        ArrayList<InvoiceBean> mList = new ArrayList<>();
        mList.add(bean);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", mList);
        bundle.putString("order_type", "1");
        PanelManage.getInstance().PushView(63, bundle); // 开发票
    }

    private void showRongDialog()
    {
        // Nothing happens unless a contact request set a card first.
        if (hireDetailCardBean == null)
        {
            return;
        }
        // Uses the mobile number of the card chosen in onContactClick.
        RongUtil.callPhoto(getActivity(), hireDetailCardBean.mobile);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event)
    {
        // Returns false for every key and handles none here.
        return false;
    }

    @Override
    public int getPanelID()
    {
        return 28;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only while a complaint dialog has been created.
        if (evaluateDialog != null)
        {
            evaluateDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v)
    {
        // One quick-tap guard covers every view this activity listens to.
        if (DoubleUtils.isFastDoubleClick())
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.btn_back:
                // Pops this panel with no result.
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_invoice: // 开发票
                goInvoice();
                break;
            case R.id.img_share:
                // Sharing needs loaded detail data, so a tap before the first response returns
                // here.
                if (hireDetailBean == null)
                {
                    return;
                }
                doShare();
                break;
            case R.id.tv_man: // 暂停or继续 招工
                // Sends the opposite of the current is_full: "0" when it is "1", "1" otherwise.
                // The isFull callback then requests the detail again, which updates the label.
                if ("1".equals(hireDetailBean.is_full))
                {
                    mApiService.isFull(Constants.getUserInfoBean().user_id, order_id, "0", "1", apiListener);
                } else
                {
                    mApiService.isFull(Constants.getUserInfoBean().user_id, order_id, "1", "1", apiListener);
                }
                break;
            case R.id.tv_complete: // 完工
            {
                Bundle data = new Bundle();
                data.putString("type", "completeRecruit");
                // Passes the whole detail bean, so the completion panel gets a snapshot taken at
                // tap time.
                data.putSerializable("data", hireDetailBean);
                data.putString("order_type", "1"); // 招工订单
                PanelManage.getInstance().PushView(52, data);
            }

            break;
            // Publish-again and edit both open the edit flow for work_id.
            case R.id.tv_again: // 再次发布，和编辑一样
            case R.id.lledit:// 编辑
            {
                Tools.goHireWorkEdit(hireDetailBean.work_id);
            }

            break;
            case R.id.lldele: // 删除
            case R.id.tv_dele:// 删除
            {
                // The delete request goes out only from the dialog's confirm callback, and the
                // dialog can't be dismissed by back or an outside tap.
                Dialog dialog = new OrderDeleDialog(context, new OrderDeleDialog.IDeleDialogListener()
                {
                    @Override
                    public void onDeleClick()
                    {
                        // On success the delOrder callback pops this panel.
                        mApiService.delOrder(Constants.getUserInfoBean().user_id, order_id, "3", apiListener);
                    }
                });
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
            break;
            case R.id.llre: // 刷新
                try
                {
                    // Sends a request only when refresh_times parses as a number above zero: "3"
                    // sends, "0" does not, and a non-numeric or null value throws and is silently
                    // skipped.
                    if (Integer.valueOf(hireDetailBean.refresh_times) > 0)
                    {
                        mApiService.refreshRecruitOrder(order_id, apiListener);
                    }
                } catch (Exception e)
                {

                }
                break;
            default:
                break;
        }
    }

    /**
     * A single listener shared by every request here, so each callback has to work no matter which
     * screen action started it.
     */
    IDataListener apiListener = new IDataListener()
    {
        @Override
        public void getRecruiDetail(HireDetailBean bean)
        {
            // A null response is ignored, and the screen keeps what it last showed.
            if (bean != null)
            {
                hireDetailBean = bean;
                // Clearing before addAll means a null workman_list leaves the list empty rather
                // than stale.
                workman_list.clear();
                if (hireDetailBean.workman_list != null)
                {
                    workman_list.addAll(hireDetailBean.workman_list);
                }
                if (mAdapter != null)
                {
                    mAdapter.notifyDataSetChanged();
                }
                // Runs after the list is refilled, so the new adapter it builds binds the fresh
                // cards.
                initData();
            }
        }

        @Override
        public void isFull(BaseResp bean)
        {
            // Status "0" counts as success in these callbacks; anything else, including a null
            // response, counts as failure.
            if (bean != null && "0".equals(bean.getStatus()))
            {
                getOrderDetail();
                ToastUtil.toast("设置成功");
            } else
            {
                ToastUtil.toast("设置失败");
            }
        }

        @Override
        public void delOrder(BaseResp bean)
        {
            if (bean != null && "0".equals(bean.getStatus()))
            {
                // A successful delete leaves the screen; a failure stays on it with a toast.
                PanelManage.getInstance().PopView(null);
                ToastUtil.toast("删除成功");
            } else
            {
                ToastUtil.toast("删除失败");
            }
        }

        @Override
        public void refreshRecruitOrder(BaseResp bean)
        {
            if (bean != null && "0".equals(bean.getStatus()))
            {
                getOrderDetail();
                ToastUtil.toast("刷新成功");
            } else
            {
                ToastUtil.toast("刷新失败");
            }
        }

        @Override
        public void againPublish(BaseResp bean)
        {
            // On success it pops this panel like a delete.
            if (bean != null && "0".equals(bean.getStatus()))
            {
                PanelManage.getInstance().PopView(null);
                ToastUtil.toast("发布成功");
            } else
            {
                ToastUtil.toast("发布失败");
            }
        }

        @Override
        public void shareOrder(BaseResp bean)
        {
        }

        @Override
        public void contactWorkout(BaseResp bean)
        {
            // "0" opens the call via showRongDialog, "2" means already contacted, and any other
            // status or a null response shows the send-failed toast.
            if (bean != null && "0".equals(bean.getStatus()))
            {
                showRongDialog();
            } else if (bean != null && "2".equals(bean.getStatus()))
            {
                ToastUtil.toast("已经联系过，不能重复联系");
            } else
            {
                ToastUtil.toast("发送失败");
            }
        }

        @Override
        public void collectCard(String id)
        {
            // Cleared before the result is checked, so a failed collect still unlocks the next
            // tap.
            reqCollect = false;
            // This callback gets an id string, not a status; a non-empty id counts as success.
            if (!TextUtils.isEmpty(id))
            {
                ToastUtil.toast("收藏成功");
                getOrderDetail();
            } else
            {
                ToastUtil.toast("收藏失败");
            }
        }

        @Override
        public void cancelCollectCard(BaseResp bean)
        {
            // Cleared on every answer, success or not, like collectCard.
            reqCollect = false;
            if (bean != null && "0".equals(bean.getStatus()))
            {
                ToastUtil.toast("取消收藏成功");
                getOrderDetail();
            } else
            {
                ToastUtil.toast("取消收藏失败");
            }
        }

        @Override
        public void complaint(BaseResp bean)
        {
            if (bean != null && "0".equals(bean.getStatus()))
            {
                ToastUtil.toast("投诉成功");
                // A successful complaint requests the detail again, so the cards show the server's
                // updated state.
                getOrderDetail();
            } else
            {
                ToastUtil.toast("投诉失败");
            }
        }

        @Override
        public void evaluate(BaseResp bean)
        {
            if (bean != null && "0".equals(bean.getStatus()))
            {
                ToastUtil.toast("评论成功");
                // Refreshing after a successful evaluation updates the card that was evaluated.
                getOrderDetail();
            } else
            {
                ToastUtil.toast("评论失败");
            }
        }
    };
}
