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
import com.work.model.bean.CallWorkDetailBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import com.luck.picture.lib.tools.DoubleUtils;

public class OrderCallWorkDetailActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_work_title;
    TextView tv_company_title;
    TextView tv_time;
    TextView tv_static;
    TextView tv_begin_time;
    TextView tv_call_time;
    TextView tv_user_name;
    TextView tv_work_type;
    TextView tv_complaint;
    TextView tv_evaluate;
    RelativeLayout layout_card1;
    private String order_id;
    ComplaintDialog evaluateDialog;
    private CallWorkDetailBean callWorkDetailBean;
    LinearLayout layout_bottom_btns;

    /**
     * Results go to the last complaint dialog built, if one exists. The field named evaluateDialog
     * holds a ComplaintDialog, not the EvaluateDialog made in showEvaluateDialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (evaluateDialog != null) {
            evaluateDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_call_work_detail);
        layout_bottom_btns = (LinearLayout) findViewById(R.id.layout_bottom_btns);
        tv_company_title = (TextView) findViewById(R.id.tv_company_title);
        tv_work_title = (TextView) findViewById(R.id.tv_work_title);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_static = (TextView) findViewById(R.id.tv_static);
        tv_begin_time = (TextView) findViewById(R.id.tv_begin_time);
        tv_call_time = (TextView) findViewById(R.id.tv_call_time);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_work_type = (TextView) findViewById(R.id.tv_work_type);
        tv_complaint = (TextView) findViewById(R.id.tv_complaint);
        tv_evaluate = (TextView) findViewById(R.id.tv_evaluate);
        layout_card1 = (RelativeLayout) findViewById(R.id.layout_card1);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.img_share).setOnClickListener(this);
        findViewById(R.id.tv_dele).setOnClickListener(this);
        findViewById(R.id.tv_complaint).setOnClickListener(this);
        findViewById(R.id.tv_evaluate).setOnClickListener(this);

        // Detail is fetched only when the intent carries order_id. Without it, callWorkDetailBean
        // stays null and the views keep their layout defaults.
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("order_id")) {
            order_id = intent.getStringExtra("order_id");
            getOrderDetail();
        }
    }

    private void initView() {

    }

    IDataListener apiListener = new IDataListener() {
        @Override
        public void getCallWorkDetail(CallWorkDetailBean callWorkDetailBean) {
            OrderCallWorkDetailActivity.this.callWorkDetailBean = callWorkDetailBean;
            initData();
        }

        @Override
        public void delOrder(BaseResp resp) {
            // Only status "0" counts as success. A null response is reported as a failure.
            if (resp != null && "0".equals(resp.getStatus())) {
                // After a successful delete, this panel is popped, since the order no longer
                // exists.
                PanelManage.getInstance().PopView(null);
                ToastUtil.toast("删除成功");
            } else {
                ToastUtil.toast("删除失败");
            }
        }

        @Override
        public void evaluate(BaseResp resp) {
            if (resp != null && "0".equals(resp.getStatus())) {
                getOrderDetail();
                ToastUtil.toast("评论成功");
            } else {
                ToastUtil.toast("评论失败");
            }
        }

        @Override
        public void complaint(BaseResp resp) {
            if (resp != null && "0".equals(resp.getStatus())) {
                getOrderDetail();
                ToastUtil.toast("投诉成功");
            } else {
                ToastUtil.toast("投诉失败");
            }
        }
    };

    private void initData() {
        // Nothing is shown until a detail response has arrived.
        if (callWorkDetailBean == null) return;

        // order_status must be non-null, because switching on a null String throws
        // NullPointerException. Only "已完成" shows the bottom buttons; every other status hides
        // them.
        switch (callWorkDetailBean.order_status) {
            case "已完成":
                layout_bottom_btns.setVisibility(View.VISIBLE);
                break;
            case "未完成":
                layout_bottom_btns.setVisibility(View.GONE);
                break;

            default:
                layout_bottom_btns.setVisibility(View.GONE);
                break;
        }
        tv_work_title.setText(callWorkDetailBean.work_title);
        tv_company_title.setText(callWorkDetailBean.company_name);
        tv_time.setText(callWorkDetailBean.time);
        tv_static.setText(callWorkDetailBean.order_status);
        tv_begin_time.setText("呼叫时间：" + callWorkDetailBean.begin_time);
        tv_call_time.setText("通话时长：" + callWorkDetailBean.call_time);
        tv_user_name.setText("呼叫人：" + callWorkDetailBean.user_name);
        tv_work_type.setText("呼叫工种：" + callWorkDetailBean.work_type);
        // The old card is cleared first, so loading the detail again does not stack a second card.
        layout_card1.removeAllViews();
        CardTemplateView cardTemplateView = Tools.getCardTemplateView(this, callWorkDetailBean.card_template);
        // Only "1" marks a partner. Any other value, including null, gives false.
        cardTemplateView.is_partner ="1".equals(callWorkDetailBean.is_partner);
        cardTemplateView.setData(
                callWorkDetailBean.user_id,
                callWorkDetailBean.avatar,
                callWorkDetailBean.user_name,
                callWorkDetailBean.work_type,
                callWorkDetailBean.company_industry,
                callWorkDetailBean.member_score,
                callWorkDetailBean.mobile,
                callWorkDetailBean.company_adress,
                callWorkDetailBean.partner_level,
                callWorkDetailBean.diamond_number,
                callWorkDetailBean.apple_level
        );
        layout_card1.addView(cardTemplateView);


        // An empty or null complaint_id means no complaint exists yet. Once one exists, the button
        // is disabled so it cannot be filed twice.
        if (TextUtils.isEmpty(callWorkDetailBean.complaint_id)) {
            tv_complaint.setText("投诉");
            tv_complaint.setEnabled(true);
        } else {
            tv_complaint.setText("已投诉");
            tv_complaint.setEnabled(false);
        }

        // The same rule applies to eval_id and the evaluate button.
        if (TextUtils.isEmpty(callWorkDetailBean.eval_id)) {
            tv_evaluate.setText("评价");
            tv_evaluate.setEnabled(true);
        } else {
            tv_evaluate.setText("已评价");
            tv_evaluate.setEnabled(false);
        }

    }

    private void getOrderDetail() {
        mApiService.getCallWorkDetail(Constants.getUserInfoBean().user_id, order_id, apiListener);
    }

    @Override
    public void onClick(View view) {
        // ignore repeated taps in quick succession
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_dele:
                Dialog deleDialog = new OrderDeleDialog(context, new OrderDeleDialog.IDeleDialogListener() {
                    @Override
                    public void onDeleClick() {
                        mApiService.delOrder(Constants.getUserInfoBean().user_id, order_id, "2", apiListener);
                    }
                });
                // The dialog cannot be dismissed by back or an outside touch, so it closes only
                // through its own buttons.
                deleDialog.setCancelable(false);
                deleDialog.setCanceledOnTouchOutside(false);
                deleDialog.show();
                break;
            case R.id.tv_complaint:
                // callWorkDetailBean is null until getCallWorkDetail returns; an earlier tap does
                // nothing.
                if (callWorkDetailBean != null && TextUtils.isEmpty(callWorkDetailBean.complaint_id)) {
                    showComplaintDialog();
                }
                break;
            case R.id.tv_evaluate:
                if (callWorkDetailBean != null && TextUtils.isEmpty(callWorkDetailBean.eval_id)) {
                    showEvaluateDialog();
                }
                break;
        }

    }

    @Override
    protected boolean onPanelKeyDown(int iKeyValue, KeyEvent event) {
        // Returning false leaves key events unconsumed by this panel.
        return false;
    }

    @Override
    public int getPanelID() {
        return 26;
    }


    private void showComplaintDialog() {
        // The dialog is kept in a field so onActivityResult can forward results to it.
        evaluateDialog = new ComplaintDialog.Builder(context, callWorkDetailBean.user_name, new ComplaintDialog.OnSelectListener() {
            @Override
            public void onItemClick(String complaintTem, final String complaintDetail, String imgUri) {
                mApiService.complaint(order_id, "2", callWorkDetailBean.user_id, Constants.getUserInfoBean().user_id, complaintTem, complaintDetail, imgUri, apiListener);
            }
        }).build();
        evaluateDialog.show();
    }

    private void showEvaluateDialog() {
        EvaluateDialog evaluateDialog = new EvaluateDialog.Builder(context, "2", new EvaluateDialog.OnSelectListener() {
            @Override
            public void onItemClick(int rate, String evaluate) {
                // A second submit in quick succession is dropped, so the same evaluation is not
                // sent twice.
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // The rating is sent as its decimal string, for example 4 becomes "4".
                mApiService.evaluate(order_id, "2", callWorkDetailBean.user_id, Constants.getUserInfoBean().user_id, rate + "", evaluate, apiListener);
            }
        }).build();
        evaluateDialog.show();
    }


}
