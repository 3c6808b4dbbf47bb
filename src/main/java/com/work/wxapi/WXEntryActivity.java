/*
 * WeChat's SDK delivers its result in the launching intent, so onCreate and onNewIntent both pass
 * the intent to handleIntent with this activity as the handler, which then calls onReq or onResp.
 * Each of those ends with finish, so the screen closes after any callback.
 */
package com.work.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.work.common.ToastUtil;
import com.work.common.WXAPIUtil;
import com.work.event.WXEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a login or a share. A granted login posts a WXEvent with the
 * authorisation code, which the login and profile screens exchange for the user's WeChat account.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIUtil.getInstance().getIWxapi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent instead of the one that first started
        // the activity.
        setIntent(intent);
        WXAPIUtil.getInstance().getIWxapi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Login replies carry the code and are told apart from share replies by type; for shares,
        // errors other than a cancel show no message.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WXEvent(((SendAuth.Resp) resp).code));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtil.toast("已取消微信登录");
            } else {
                ToastUtil.toast("微信授权失败");
            }
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtil.toast("分享成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            ToastUtil.toast("已取消分享");
        }
        finish();
    }
}
