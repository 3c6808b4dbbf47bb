/*
 * Shows one order in which a company called a worker, identified by the "order_id" intent extra,
 * and lets the user complete, delete, collect, complain about, evaluate or upload results for it.
 * onCreate binds the views and reads the id, and each onResume requests the order detail. The
 * shared apiListener stores the returned bean and redraws the screen through initData. Click
 * handlers read that stored bean, so most actions do nothing until the first detail response
 * arrives. Each successful evaluate, collect, cancel-collect, complaint or delete callback fetches
 * the detail again, which refreshes the screen.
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

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.ComplaintDialog;
import com.work.components.EvaluateDialog;
import com.work.components.OrderDeleDialog;
import com.work.components.template.CardTemplateView;
import com.work.model.BaseResp;
import com.work.model.bean.CompanyCallWorkDetailBean;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.InvoiceBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

/**
 * 企业呼叫工人详情
 */
public class OrderCompanyCallWorkActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_id;
    TextView tv_pay_status;
    TextView tv_work_title;
    TextView tv_time;
    TextView tv_static;
    TextView tv_down;
    TextView tv_dele;
    TextView tv_complete;
    TextView tv_coll;
    TextView tv_complaint;
    TextView tv_evaluate;
    RelativeLayout layout_card1;
    LinearLayout ll_down;
    /**
     * Holds the most recent complaint dialog, not an evaluate dialog; onActivityResult forwards
     * results to it.
     */
    ComplaintDialog evaluateDialog;

    /**
     * Stays null if the intent carries no "order_id" extra.
     */
    private String order_id;
    /**
     * Set when a collect or cancel-collect request is sent and cleared in both callbacks, so
     * repeated taps cannot send a second request while one is pending.
     */
    private boolean reqCollect = false;
    /**
     * Null until the first detail response; most click handlers check it before acting.
     */
    private CompanyCallWorkDetailBean companyCallWorkDetailBean;

    @Override
    public int getPanelID() {
        return 27;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_company_callwork_detail);
        tv_id = findViewById(R.id.tv_id);
        tv_pay_status = findViewById(R.id.tv_pay_status);
        tv_work_title = findViewById(R.id.tv_work_title);
        tv_time = findViewById(R.id.tv_time);
        tv_static = findViewById(R.id.tv_static);
        tv_down = findViewById(R.id.tv_down);
        tv_dele = findViewById(R.id.tv_dele);
        tv_complete = findViewById(R.id.tv_complete);
        tv_coll = findViewById(R.id.tv_coll);
        tv_complaint = findViewById(R.id.tv_complaint);
        tv_evaluate = findViewById(R.id.tv_evaluate);
        layout_card1 = findViewById(R.id.layout_card1);
        ll_down = findViewById(R.id.ll_down);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        findViewById(R.id.tv_dele).setOnClickListener(this);
        findViewById(R.id.tv_complete).setOnClickListener(this);
        findViewById(R.id.tv_coll).setOnClickListener(this);
        findViewById(R.id.tv_complaint).setOnClickListener(this);
        findViewById(R.id.tv_evaluate).setOnClickListener(this);
        findViewById(R.id.tv_down).setOnClickListener(this);
        findViewById(R.id.ll_detail).setOnClickListener(this);
        // The id must be read here, before onResume runs getOrderDetail.
        getBundle(getIntent());
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the detail each time the screen returns to
        // the front, for example after a pushed panel is popped.
        getOrderDetail();
    }



    private void getOrderDetail() {
        // The result arrives in apiListener.getCompanyCallWorkDetail, which stores it and calls
        // initData.
        mApiService.getCompanyCallWorkDetail(Constants.getUserInfoBean().user_id,order_id,apiListener);
    }

    /**
     * Has no body; views are filled later by initData once data arrives.
     */
    private void initView() {

    }

    private void getBundle(Intent bundle) {
        if (bundle.hasExtra("order_id")) {
            order_id = bundle.getStringExtra("order_id");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a complaint dialog that has already been shown receives the result.
        if (evaluateDialog != null) {
            evaluateDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Filters rapid repeated taps for every button handled below.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_back) {
            PanelManage.getInstance().PopView(null);
        } else if (id == R.id.tv_complete) {
            // The worker's user_id becomes workman_id below, so completion needs a loaded bean
            // with that id set.
            if (companyCallWorkDetailBean == null || TextUtils.isEmpty(companyCallWorkDetailBean.user_id)) {
                return;
            }
            //完成订单
            HireDetailBean deta = new HireDetailBean();
            // Uses the intent's order_id, not the bean's work_id.
            deta.work_id = order_id;

            // The list holds exactly one entry, the single called worker.
            List<HireDetailBean.HireDetailCardBean> hireDetailCardBeans = new ArrayList<>();
            HireDetailBean.HireDetailCardBean hireDetailBean = new HireDetailBean.HireDetailCardBean();
            hireDetailBean.user_name = companyCallWorkDetailBean.user_name;
            hireDetailBean.workman_id = companyCallWorkDetailBean.user_id;
            hireDetailCardBeans.add(hireDetailBean);
            deta.workman_list = hireDetailCardBeans;

            deta.invoice_type = companyCallWorkDetailBean.invoice_type;
            deta.total_price = companyCallWorkDetailBean.total_price;
            deta.work_title = companyCallWorkDetailBean.work_title;
            deta.workout_user = companyCallWorkDetailBean.workout_user;
            deta.recruit_user = companyCallWorkDetailBean.recruit_user;
            deta.industry = companyCallWorkDetailBean.industry;
            deta.work_type = companyCallWorkDetailBean.work_type;

            // Panel 52 receives the built bean under "data", with type "completeCallOrder" and
            // order type "2".
            Bundle data = new Bundle();
            data.putString("type", "completeCallOrder");
            data.putSerializable("data", deta);
            data.putString("order_type", "2");
            PanelManage.getInstance().PushView(52, data);
        } else if (id == R.id.tv_dele){
            // Deletion is sent only from the dialog's confirm callback.
            Dialog deleDialog = new OrderDeleDialog(context, new OrderDeleDialog.IDeleDialogListener() {
                @Override
                public void onDeleClick() {
                    mApiService.delOrder(Constants.getUserInfoBean().user_id,order_id,"2",apiListener);
                }
            });
            // The dialog cannot be dismissed by the back key or an outside touch, so the user must
            // answer it.
            deleDialog.setCancelable(false);
            deleDialog.setCanceledOnTouchOutside(false);
            deleDialog.show();
        } else if (id == R.id.tv_coll) {
            //收藏
            if (!reqCollect && companyCallWorkDetailBean != null) {
                reqCollect = true;
                // An empty collect_id means the card is not yet collected, so this collects it;
                // otherwise the existing collect_id is used to cancel.
                if (TextUtils.isEmpty(companyCallWorkDetailBean.collect_id)) {
                    mApiService.collectCard(Constants.getUserInfoBean().user_id,companyCallWorkDetailBean.user_id,order_id,apiListener);
                } else {
                    mApiService.cancelCollectCard(companyCallWorkDetailBean.collect_id,apiListener);
                }
            }
        } else if (id == R.id.tv_complaint) {
            //投诉
            if (companyCallWorkDetailBean != null && TextUtils.isEmpty(companyCallWorkDetailBean.complaint_id)) {
                // Opens only while no complaint exists; initData also disables the button once
                // complaint_id is set.
                showComplaintDialog();
            }
        }else if (id == R.id.tv_evaluate) {
            if (companyCallWorkDetailBean != null && TextUtils.isEmpty(companyCallWorkDetailBean.eval_id)) {
                showEvaluateDialog();
            }
        } else if (id == R.id.tv_down) {
            // Only an is_upload value of "0" opens the upload panel; any other value leaves the
            // button inert.
            if (companyCallWorkDetailBean != null && "0".equals(companyCallWorkDetailBean.is_upload)) {
                //上传项目成果
                InvoiceBean tager = new InvoiceBean();
                tager.pirce = companyCallWorkDetailBean.total_price;
                // orderId and work_id both take the bean's work_id.
                tager.orderId = companyCallWorkDetailBean.work_id;
                tager.orderName = companyCallWorkDetailBean.work_title;
                tager.work_id = companyCallWorkDetailBean.work_id;
                tager.order_type = "2";
                tager.workout_user = companyCallWorkDetailBean.workout_user;
                tager.recruit_user = companyCallWorkDetailBean.recruit_user;
                tager.industry = companyCallWorkDetailBean.industry;
                tager.work_type = companyCallWorkDetailBean.work_type;
                tager.invoice_project = companyCallWorkDetailBean.invoice_project;
                tager.invoice_type = companyCallWorkDetailBean.invoice_type;
                // The invoice data is wrapped in a one-item list, which is passed to panel 63
                // under "data".
                List<InvoiceBean> alist = new ArrayList<>();
                alist.add(tager);
                Bundle b = new Bundle();
                // The cast succeeds because ArrayList implements Serializable.
                b.putSerializable("data", (Serializable) alist);
                b.putString("order_type", "2");

                PanelManage.getInstance().PushView(63, b);
            }
        }
    }

    private void initData() {
        // A null detail response leaves the screen unchanged.
        if (companyCallWorkDetailBean == null) {
            return;
        }
        // Only the statuses "未完成" (not completed) and "已完成" (completed) change button visibility;
        // any other status keeps the visibility already set.
        switch (companyCallWorkDetailBean.order_status) {
            case "未完成":
                tv_dele.setVisibility(View.GONE);
                tv_complete.setVisibility(View.VISIBLE);
                tv_coll.setVisibility(View.VISIBLE);
                tv_complaint.setVisibility(View.GONE);
                tv_evaluate.setVisibility(View.GONE);
                ll_down.setVisibility(View.GONE);
                break;
            case "已完成":
                tv_dele.setVisibility(View.GONE);
                tv_complete.setVisibility(View.GONE);
                tv_coll.setVisibility(View.GONE);
                tv_complaint.setVisibility(View.VISIBLE);
                tv_evaluate.setVisibility(View.VISIBLE);
                ll_down.setVisibility(View.VISIBLE);
                break;
        }
        // "0" shows the upload prompt with one background; any other value, including null, shows
        // the uploaded text with another.
        if ("0".equals(companyCallWorkDetailBean.is_upload)) {
            tv_down.setText("上传该项目成果");
            tv_down.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad31));
        } else {
            tv_down.setText("已上传项目成果");
            tv_down.setBackground(getResources().getDrawable(R.drawable.shape_bg_grad34));
        }
        // The id shown comes from the intent, not from the response.
        tv_id.setText(order_id);
        tv_pay_status.setText(companyCallWorkDetailBean.pay_status);
        tv_work_title.setText(companyCallWorkDetailBean.work_title);
        tv_time.setText(companyCallWorkDetailBean.time);
        tv_static.setText(companyCallWorkDetailBean.order_status);
        // An empty complaint_id keeps the button enabled; once set it is labelled as complained
        // and disabled.
        if (TextUtils.isEmpty(companyCallWorkDetailBean.complaint_id)) {
            tv_complaint.setText("投诉");
            tv_complaint.setEnabled(true);
        } else {
            tv_complaint.setText("已投诉");
            tv_complaint.setEnabled(false);
        }
        // Same rule for evaluation, keyed on eval_id.
        if (TextUtils.isEmpty(companyCallWorkDetailBean.eval_id)) {
            tv_evaluate.setText("评价");
            tv_evaluate.setEnabled(true);
        } else {
            tv_evaluate.setText("已评价");
            tv_evaluate.setEnabled(false);
        }
        if (TextUtils.isEmpty(companyCallWorkDetailBean.collect_id)) {
            tv_coll.setText("收藏");
        } else {
            tv_coll.setText("已收藏");
        }
        // initData runs after every detail response, so the old card is removed to avoid stacking
        // cards.
        layout_card1.removeAllViews();
        CardTemplateView card = Tools.getCardTemplateView(this, companyCallWorkDetailBean.card_template);
        // is_partner is true only for the exact string "1".
        card.is_partner = "1".equals(companyCallWorkDetailBean.is_partner);
        card.setData(companyCallWorkDetailBean.user_id
                ,companyCallWorkDetailBean.avatar
                ,companyCallWorkDetailBean.user_name
                ,companyCallWorkDetailBean.work_type
                ,companyCallWorkDetailBean.industry
                ,companyCallWorkDetailBean.member_score
                ,companyCallWorkDetailBean.mobile
                ,companyCallWorkDetailBean.address
                ,companyCallWorkDetailBean.partner_level
                ,companyCallWorkDetailBean.diamond_number
                ,companyCallWorkDetailBean.apple_level);
        layout_card1.addView(card);
    }

    private void showComplaintDialog() {
        // Stored in the field so onActivityResult can forward results to this dialog.
        evaluateDialog = new ComplaintDialog.Builder(context, companyCallWorkDetailBean.user_name, new ComplaintDialog.OnSelectListener() {
            @Override
            public void onItemClick(String pic1, String pic2, String pic3) {
                // Guards against submitting the same complaint twice from rapid taps.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Arguments are the order id, order type "2", the worker's id, the current user's
                // id and the three picture strings from the dialog.
                mApiService.complaint(order_id,"2",companyCallWorkDetailBean.user_id,Constants.getUserInfoBean().user_id,pic1,pic2,pic3,apiListener);
            }
        }).build();
        evaluateDialog.show();
    }

    private void showEvaluateDialog() {
        // Kept local, so unlike the complaint dialog it receives no forwarded activity results.
        EvaluateDialog dialog = new EvaluateDialog.Builder(context, "2", new EvaluateDialog.OnSelectListener() {
            @Override
            public void onItemClick(int star, String message) {
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The star count is sent as text, for example 4 becomes "4".
                mApiService.evaluate(order_id,"2",companyCallWorkDetailBean.user_id,Constants.getUserInfoBean().user_id,String.valueOf(star),message,apiListener);
            }
        }).build();
        dialog.show();
    }

    /**
     * One listener serves every request on this screen; each override handles the response of the
     * matching call.
     */
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getCompanyCallWorkDetail(CompanyCallWorkDetailBean data) {
            // Replaces the stored bean even when the response is null, after which initData
            // returns early.
            companyCallWorkDetailBean = data;
            initData();
        }

        @Override
        public void evaluate(BaseResp resp) {
            // A status of "0" counts as success; the refetch makes initData disable the evaluate
            // button.
            if (resp != null && "0".equals(resp.getStatus())) {
                mApiService.getCompanyCallWorkDetail(Constants.getUserInfoBean().user_id,order_id,apiListener);
                ToastUtil.toast("评论成功");
            } else {
                ToastUtil.toast("评论失败");
            }
        }

        @Override
        public void cancelCollectCard(BaseResp resp) {
            // Cleared before the status check, so a failed cancel can be retried.
            reqCollect = false;
            if (resp != null && "0".equals(resp.getStatus())) {
                ToastUtil.toast("取消收藏成功");
                mApiService.getCompanyCallWorkDetail(Constants.getUserInfoBean().user_id,order_id,apiListener);
            } else {
                ToastUtil.toast("取消收藏失败");
            }
        }

        @Override
        public void collectCard(String data) {
            reqCollect = false;
            // Success is judged by a non-empty returned string rather than a status code.
            if (!TextUtils.isEmpty(data)) {
                ToastUtil.toast("收藏成功");
                mApiService.getCompanyCallWorkDetail(Constants.getUserInfoBean().user_id,order_id,apiListener);
            } else {
                ToastUtil.toast("收藏失败");
            }
        }

        @Override
        public void complaint(BaseResp resp) {
            if (resp != null && "0".equals(resp.getStatus())) {
                mApiService.getCompanyCallWorkDetail(Constants.getUserInfoBean().user_id,order_id,apiListener);
                ToastUtil.toast("投诉成功");
            } else {
                ToastUtil.toast("投诉失败");
            }
        }

        @Override
        public void delOrder(BaseResp response) {
            // On success the detail is fetched again without a toast; the screen is not closed
            // here.
            if (response != null && "0".equals(response.getStatus())) {
                mApiService.getCompanyCallWorkDetail(Constants.getUserInfoBean().user_id,order_id,apiListener);
            } else {
                ToastUtil.toast("删除失败");
            }
        }
    };
}
