package com.work.rong.push;

import android.content.Context;
import android.content.Intent;

import com.work.ui.MainActivity;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * Notification 点击事件
 */
public class SealNotificationReceiver extends PushMessageReceiver {

    /**
     * 第三方 push 状态回调
     *
     * @param type 第三方 push 渠道类型
     */
    @Override
    public void onThirdPartyPushState(PushType type, String code, long desc) {
        super.onThirdPartyPushState(type, code, desc);
    }

    /**
     * 推送通知到达时回调，返回 true
     *
     * @param context
     * @param type    推送通知类型
     * @param message 推送的消息体内容类
     * @return
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message) {
        // Returns true for every push type and message without inspecting either.
        return true;
    }

    /**
     * 推送通知点击时的回调，打开主页
     *
     * @param context
     * @param type    推送通知类型
     * @param message 推送的消息体内容类
     * @return
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message) {
        String targetId = message.getTargetId();
        // Always opens MainActivity; the message content does not change where a click lands.
        Intent intent = new Intent(context,MainActivity.class);
        // The receiver's context is not an Activity, so starting an Activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }
}
