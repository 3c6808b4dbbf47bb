// Stand-in for JPush's JPushMessageReceiver (JPush SDK, not served; no push server here): turns the
// SDK's RECEIVE_MESSAGE broadcast into a notification callback: "opened" when its extra
// "cn.jpush.android.EVENT" is "opened" (or the action is NOTIFICATION_OPENED), else "arrived";
// content in "cn.jpush.android.ALERT", extras (JSON) in "cn.jpush.android.EXTRA".
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationContent = intent.getStringExtra("cn.jpush.android.ALERT");
        message.notificationExtras = intent.getStringExtra("cn.jpush.android.EXTRA");
        if ("opened".equals(intent.getStringExtra("cn.jpush.android.EVENT"))
                || "cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            onNotifyMessageOpened(context, message);
        } else {
            onNotifyMessageArrived(context, message);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }
}
