/*
 * Tells the push SDK which notification events the app handles itself. Arrivals on the RONG
 * channel are claimed, so the SDK shows no default notification for them. Clicks on every channel
 * listed below are claimed, so the SDK's default click action never runs for those channels.
 */
package com.work.rong;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class CustomPushMessageReceiver extends PushMessageReceiver {

    /**
     * 信息栏里的通知，接收信息后的回调
     * @param pushType 消息的第三方推送渠道
     * @return 返回true：自己处理此消息推送，SDK不再处理， 返回false：交由SDK弹出默认推送通知，自己不处理
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message) {
        // Only RONG-channel arrivals return true; every other channel falls through to false, and
        // the SDK shows its own notification.
        if (pushType == PushType.RONG) {
            return true;
        }
        return false;
    }

    /**
     * 点击信息栏里的通知后的回调
     * @param pushType 消息的第三方推送渠道
     * @return true：自己处理，SDK不再处理，点击推送的默认动作不会触发 false：SDK处理，会触发默认动作
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message) {
        if (pushType == PushType.XIAOMI) {
            return true;
        } else if (pushType == PushType.HUAWEI) {
            return true;
        } else if (pushType == PushType.MEIZU) {
            return true;
        } else if (pushType == PushType.VIVO) {
            return true;
        } else if (pushType == PushType.OPPO) {
            return true;
        } else if (pushType == PushType.GOOGLE_FCM) {
            return true;
        } else if (pushType == PushType.RONG) {
            return true;
        }
        // Reached only for a channel not named above; the SDK then runs its default click action.
        return false;
    }
}
