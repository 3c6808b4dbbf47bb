// Stand-in for the QQ open SDK's UserInfo (Tencent QQ SDK, not served; the QQ profile server is a
// sign-in service that is not rebuilt): a profile request is answered with an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final UiError error = token == null || !token.isSessionValid()
                ? new UiError(-1, "no valid QQ session", null)
                : new UiError(-2, "the QQ profile server is not reachable from here", null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
