/*
 * Takes a top-up amount and either pays it through WeChat or passes it to the corporate transfer
 * panel. For WeChat, the click handler converts the amount to hundredths, marks this class as the
 * active pay page and requests an order. The order callback stores out_trade_no and starts
 * payment. A later WinXinPaySuccessEvent triggers a status query, and a confirmed status triggers
 * the recharge call whose success closes the panel. The fields price and out_trade_no carry state
 * between these asynchronous steps, so a new order overwrites both.
 */
package com.work.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.PayUtil;
import com.work.common.ToastUtil;
import com.work.event.WinXinPaySuccessEvent;
import com.work.model.BaseResp;
import com.work.model.bean.WxPayResult;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.tools.DoubleUtils;

public class PayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Raw text of the amount field as typed, kept so the recharge call after payment sends the
     * same string.
     */
    private String price;
    EditText et_amount;
    ImageView img_weixin;
    ImageView img_gong;
    boolean isWinxin = true;
    /**
     * Order number from the latest WeChat order response; while it is empty, onPostEventBus does
     * not query.
     */
    private String out_trade_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        et_amount = findViewById(R.id.et_amount);

        img_weixin = findViewById(R.id.img_weixin);
        img_gong = findViewById(R.id.img_gong);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.img_weixin).setOnClickListener(this);
        findViewById(R.id.img_gong).setOnClickListener(this);
        findViewById(R.id.tv_chognzhi).setOnClickListener(this);
        findViewById(R.id.tv_record).setOnClickListener(this);
        initView();
    }

    /**
     * Runs on the main thread. It acts only when an order exists and Constants.payPage still names
     * this class, so a payment event while another page owns the payment is ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(WinXinPaySuccessEvent event) {
        if (!TextUtils.isEmpty(out_trade_no) && Constants.payPage.equals(this.getClass().getName())) {
            mApiService.getwxpayResult(out_trade_no, apiListener);
        }
    }

    private void initView() {

    }

    @Override
    public void onClick(View v) {
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_record:
                // 74 is the panel ID PayRecordActivity returns, so this opens the recharge
                // history.
                PanelManage.getInstance().PushView(74, null);
                break;
            case R.id.tv_chognzhi:
                price = et_amount.getText().toString();
                if (TextUtils.isEmpty(price)) {
                    ToastUtil.toast("请输入充值金额");
                    return;
                }
                // Text that Float.valueOf rejects, such as "abc", gets the same prompt as empty
                // input.
                float amount;
                try {
                    amount = Float.valueOf(price);
                } catch (NumberFormatException e) {
                    ToastUtil.toast("请输入充值金额");
                    return;
                }
                if (isWinxin) {
                    // Rounds the amount to whole hundredths, e.g. "12.5" becomes 1250. setPayPage
                    // must run before the request so the later success event is accepted by this
                    // page.
                    int priceI = Math.round(amount * 100);
                    setPayPage();
                    mApiService.getwxpaymsg(String.valueOf(priceI), apiListener);
                } else {
                    // Passes the parsed amount under "money", the key PayPublicActivity.getBundle
                    // reads, to panel 71, the ID PayPublicActivity returns.
                    float money = amount;
                    Bundle bundle = new Bundle();
                    bundle.putFloat("money", money);
                    PanelManage.getInstance().PushView(71, bundle);
                }
                break;
            case R.id.img_weixin:
                // This image toggles the selection and swaps both check marks; the other image
                // opens the transfer panel directly without changing isWinxin.
                isWinxin = !isWinxin;
                if (isWinxin) {
                    img_weixin.setImageResource(R.mipmap.check_select);
                    img_gong.setImageResource(R.mipmap.checkbox_none);
                } else {
                    img_weixin.setImageResource(R.mipmap.checkbox_none);
                    img_gong.setImageResource(R.mipmap.check_select);
                }
                break;
            case R.id.img_gong:
                PanelManage.getInstance().PushView(71, null);
                break;
        }
    }

    private void setPayPage() {
        Constants.payPage = this.getClass().getName();
    }

    @Override
    public int getPanelID() {
        return 51;
    }

    IDataListener apiListener = new IDataListener() {

        @Override
        public void getwxpaymsg(WxPayResult bean) {
            if (bean != null) {
                // Stored before payment starts because onPostEventBus reads the order number from
                // this field, not from the event.
                out_trade_no = bean.getOut_trade_no();
                PayUtil.doWinXinPay(PayActivity.this, bean);
            } else {
                ToastUtil.toast("微信支付失败");
            }
        }

        @Override
        public void getwxpayResult(boolean is) {
            // A confirmed payment is recorded with the user ID, the typed amount string, the type
            // code "2" and the stored order number.
            if (is) {
                ////微信充值

                mApiService.recharge(Constants.getUserInfoBean().user_id, price, "2", out_trade_no, apiListener);
            } else {
                ToastUtil.toast("充值失败");
            }
        }

        @Override
        public void recharge(BaseResp resp) {
            // Only status "0" counts as success; a null response or any other status shows the
            // failure toast.
            if (resp != null && "0".equals(resp.getStatus())) {
                PanelManage.getInstance().PopView(null);
                ToastUtil.toast("充值成功");
            } else {
                ToastUtil.toast("充值失败");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
