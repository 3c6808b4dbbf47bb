/*
 * Receives the results that WeChat's SDK delivers back to the app. handleIntent routes each
 * incoming Intent to onReq or onResp on this activity, and both of those close the screen. Only
 * pay responses are acted on: a success is posted on the default EventBus, while a cancel or any
 * other error code only shows a toast.
 */
package com.work.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.work.common.ToastUtil;
import com.work.common.WXAPIUtil;
import com.work.event.WinXinPaySuccessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a payment. A paid order posts WinXinPaySuccessEvent; the paying
 * screens then ask the server for the trade's result.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads the SDK's extras from the launch Intent and calls back onReq or
        // onResp on this activity.
        WXAPIUtil.getInstance().getIWxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest Intent, because a running instance
        // gets later results here rather than through onCreate.
        setIntent(intent);
        WXAPIUtil.getInstance().getIWxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WinXinPaySuccessEvent());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.toast("支付已取消");
            } else {
                ToastUtil.toast("支付失败");
            }
        }
        // Runs for every response type, not only payments, so the screen closes whatever WeChat
        // sent.
        finish();
    }
}
