/*
 * Withdrawal screen: the user picks a bank card, enters an amount and submits. Balance and cash
 * arrive as intent extras and are shown in tv_amount, and cash also caps the input through
 * EditInputFilter. A card chosen on another panel arrives as a MyBankEvent and is stored in
 * bankBean. Submitting first asks the server for the current withdrawable amount with getMayCash;
 * goCash, run from that reply, checks the entered amount and sends takeCash, whose success closes
 * the panel.
 */
package com.work.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.EditInputFilter;
import com.work.common.ToastUtil;
import com.work.event.MyBankEvent;
import com.work.model.BaseResp;
import com.work.model.bean.MyBankBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.Subscribe;

/**
 * 提现
 */
public class TakeCashActivity extends BaseActivity implements View.OnClickListener {
    TextView tv_bank;
    TextView tv_bank1;
    TextView tv_amount;
    EditText et_amount;
    /**
     * Set only by onPostEventBus; it stays null until a card is chosen, and while null it blocks
     * submission in onClick.
     */
    public MyBankBean bankBean;
    private String balance;
    /**
     * Withdrawable amount from the launching intent, as text; initView parses it with
     * Double.valueOf.
     */
    private String cash;

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.layout:
                PanelManage.getInstance().PushView(43, null);
                break;
            case R.id.tv_ok:
                // Submission needs a chosen card; the limit is then fetched from the server rather
                // than taken from the cash extra.
                if (bankBean == null) {
                    ToastUtil.toast("请选择提现银行卡");
                    return;
                }else {
                    mApiService.getMayCash(Constants.getUserInfoBean().user_id,apiListener);
                }
                break;
            case R.id.tv_take:
                PanelManage.getInstance().PushView(116, null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_cash);
        tv_bank = (TextView) findViewById(R.id.tv_bank);
        tv_bank1 = (TextView) findViewById(R.id.tv_bank1);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        et_amount = (EditText) findViewById(R.id.et_amount);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.layout).setOnClickListener(this);
        findViewById(R.id.tv_ok).setOnClickListener(this);
        findViewById(R.id.tv_take).setOnClickListener(this);
        getBundle(getIntent());
        initView();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("amount"))
            balance = intent.getStringExtra("amount");
        if (intent.hasExtra("cash"))
            cash = intent.getStringExtra("cash");
    }


    private void initView() {
        // A missing balance is shown as "0". cash gets no default, and the input filter below is
        // only set when cash is present.
        if (TextUtils.isEmpty(balance)){
            balance="0";
        }
        tv_amount.setText("总金额：" + balance + "，可提现金额"+cash+".(只可提现交易金额，不能提现充值金额)");
        if (!TextUtils.isEmpty(cash)) {
            InputFilter[] filters = {new EditInputFilter(Double.valueOf(cash))};
            et_amount.setFilters(filters);
        }
    }

    @Override
    public int getPanelID() {
        return 45;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Replaces any earlier card and shows its bank name with the last number in brackets.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(MyBankEvent event) {
        this.bankBean = event.bankBean;
        tv_bank.setText(bankBean.bank + "(" + bankBean.getLastNumber() + ")");
        tv_bank.setVisibility(View.VISIBLE);
        tv_bank1.setVisibility(View.VISIBLE);
    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void takeCash(BaseResp baseResp) {
            if (baseResp != null) {
                // Status "0" means the request was accepted: toast and pop this panel. Any other
                // status shows the server's msg, and a null response shows a generic failure
                // toast.
                if ("0".equals(baseResp.getStatus())) {
                    ToastUtil.toast("提现申请成功，下发金额将在1-2工作日到账");
                    PanelManage.getInstance().PopView(null);
                } else {
                    ToastUtil.toast(baseResp.getMsg());
                }
            } else {
                ToastUtil.toast("提现失败");
            }
        }
        @Override
        public void getMayCash(double cash) {
            goCash(cash);
        }
    };

    /**
     * cash is the server's withdrawable amount from getMayCash. The entry must parse to more than
     * zero and must not exceed cash; for example, with cash 500 an entry of 500 is sent but 500.01
     * is refused. The text is sent unchanged as the amount.
     */
    private void goCash(double cash) {
        String amount = et_amount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.toast("请输入提现金额");
            return;
        }
        // Empty text and zero or negative values get the same prompt.
        if (Double.valueOf(amount)<= 0) {
            ToastUtil.toast("请输入提现金额");
            return;
        }
        if (cash < Double.valueOf(amount)) {
            ToastUtil.toast("您的提现金额超过每月最大提现额，请修改后重新提现!");
            return;
        }
        mApiService.takeCash(Constants.getUserInfoBean().user_id, bankBean.card_id, amount, apiListener);
    }
}
