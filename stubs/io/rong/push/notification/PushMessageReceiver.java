// Stand-in for RongCloud push's PushMessageReceiver (RongCloud SDK, not served; no push server here):
// a broadcast whose action ends in "CLICKED" is a click, any other an arrival; extras "pushType"
// (a PushType name, default RONG) and "targetId".
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.rong.push.PushType;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("pushType");
        PushType pushType = type == null ? PushType.RONG : PushType.valueOf(type);
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("targetId"));
        String action = intent.getAction();
        if (action != null && action.endsWith("CLICKED")) {
            onNotificationMessageClicked(context, pushType, message);
        } else {
            onNotificationMessageArrived(context, pushType, message);
        }
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
    }
}
