package com.work.common;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.work.MyApplication;
import com.work.R;

/**
 * The QQ open SDK client (one Tencent instance for the app): QQ login keeps its openid and token
 * here (BaseUiListener), and doShare sends a link to a QQ chat.
 */
public class QQAPIUtil {

    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    private static QQAPIUtil mInstance;
    private final Tencent mTencent;

    private QQAPIUtil() {
        mTencent = Tencent.createInstance(QQ_APP_ID, MyApplication.app);
    }

    public static synchronized QQAPIUtil getInstance() {
        if (mInstance == null) {
            mInstance = new QQAPIUtil();
        }
        return mInstance;
    }

    public Tencent getTencent() {
        return mTencent;
    }

    /** Shares url as a link card with title and summary to a QQ friend or group. */
    public void doShare(Activity activity, String url, String title, String summary) {
        Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, activity.getString(R.string.app_name));
        mTencent.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                ToastUtil.toast("分享成功");
            }

            @Override
            public void onError(UiError error) {
                ToastUtil.toast("分享失败");
            }

            @Override
            public void onCancel() {
                ToastUtil.toast("取消分享");
            }
        });
    }
}
