/*
 * Handles the outcome of a QQ login. On success it stores the returned openid and access token on
 * the shared Tencent instance, then requests the user's profile and posts an OpenIdSuccessEvent
 * carrying the nickname and avatar URL on the default EventBus. A cancelled or failed login only
 * shows a toast.
 */
package com.work.interfaces;

import android.util.Log;

import com.work.MyApplication;
import com.work.common.QQAPIUtil;
import com.work.common.ToastUtil;
import com.work.event.OpenIdSuccessEvent;

import com.tencent.connect.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.EventBus;
import com.tencent.connect.auth.QQToken;

public class BaseUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        try {
            // The response is cast to JSONObject, and each getString throws JSONException when its
            // key is missing. For example, if "access_token" is absent, the openid has already
            // been set, but the token is not stored and no profile request is made.
            String openidString=((JSONObject)response).getString("openid");
            QQAPIUtil.getInstance().getTencent().setOpenId(openidString);
            QQAPIUtil.getInstance().getTencent().setAccessToken(
                    ((JSONObject) response).getString("access_token")
                    ,((JSONObject) response).getString("expires_in"));
            // Must come after the two calls above, because the profile request is built from the
            // value that getQQToken() returns.
            getUserInfo();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        ToastUtil.toast("取消QQ登录");
    }

    @Override
    public void onError(UiError errorInfo) {
        ToastUtil.toast("QQ登录失败");
    }

    private void getUserInfo() {
        QQToken token = QQAPIUtil.getInstance().getTencent().getQQToken();
        new UserInfo(MyApplication.app, token).getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    String nickNameString = ((JSONObject) o).getString("nickname");
                    // A missing nickname or avatar key throws before the post, so no event is
                    // sent.
                    String faceImageUrl = ((JSONObject) o).getString("figureurl_qq_2");
                    Log.e("LoginActivity","getUserInfo");
                    EventBus.getDefault().post(new OpenIdSuccessEvent("openidString", nickNameString, faceImageUrl, "", "2"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed or cancelled profile request posts no event and shows no toast.
            @Override
            public void onError(UiError errorInfo) {

            }

            @Override
            public void onCancel() {

            }
        });
    }
}
