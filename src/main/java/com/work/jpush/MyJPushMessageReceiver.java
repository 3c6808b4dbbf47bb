/*
 * Reacts to push notifications from the JPush SDK. When a notification arrives, it sets the
 * launcher badge, decodes the JSON extras into a PushBean, broadcasts a PushEvent on the default
 * EventBus and plays a sound chosen by publish type. When a notification is opened, it stops all
 * three sounds and brings up MessageListActivity. The alias, tag and mobile-number result
 * callbacks only defer to the SDK base class.
 */
package com.work.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.event.PushEvent;
import com.work.model.PushBean;
import com.work.ui.home.activity.MessageListActivity;

import org.greenrobot.eventbus.EventBus;

public class MyJPushMessageReceiver extends JPushMessageReceiver {


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e("JPushMessageReceiver", notificationMessage.notificationContent);

        try {
            // The badge is set to a fixed 1, not incremented, so repeated arrivals still show 1.
            JPushInterface.setBadgeNumber(context, 1);

            // With empty or null extras there is no event and no sound, but the badge has already
            // been set.
            if (!TextUtils.isEmpty(notificationMessage.notificationExtras)) {
                Gson gson = new Gson();
                PushBean pushBean = gson.fromJson(notificationMessage.notificationExtras, PushBean.class);

                // The event is posted before the switch. If publish_type is null, switching on it
                // throws NullPointerException, so subscribers still get the event but no sound
                // plays. Malformed extras JSON also lands in the catch below, with no event
                // posted.
                EventBus.getDefault().post(new PushEvent(pushBean.publish_type,notificationMessage.notificationContent));
                // pick the sound by push type
                switch (pushBean.publish_type) {
                    // Types "1" and "4" to "11" play the card sound. Types "2", "3" and "12" play
                    // the order sound. Type "13" and any unlisted value play the system sound. For
                    // example, "12" plays the order sound and "99" plays the system sound.
                    case "1":
                        Constants.playCardSound();
                        break;
                    case "2":
                        Constants.playOrderSound();
                        break;
                    case "3":
                        Constants.playOrderSound();
                        break;
                    case "4":
                        Constants.playCardSound();
                        break;
                    case "5":
                        Constants.playCardSound();
                        break;
                    case "6":
                        Constants.playCardSound();
                        break;
                    case "7":
                        Constants.playCardSound();
                        break;
                    case "8":
                        Constants.playCardSound();
                        break;
                    case "9":
                        Constants.playCardSound();
                        break;
                    case "10":
                        Constants.playCardSound();
                        break;
                    case "11":
                        Constants.playCardSound();
                        break;
                    case "12":
                        Constants.playOrderSound();
                        break;
                    case "13":
                        Constants.playSysSound();
                        break;
                    // Type "14" is posted as an event but plays no sound.
                    case "14":
                        break;
                    default:
                        Constants.playSysSound();
                        break;
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {

        try {

            // All three sounds are stopped, so whichever one the arrival started ends once the
            // user taps the notification.
            Constants.stopSysSound();
            Constants.stopCardSound();
            Constants.stopOrderSound();


            Intent mainActivityIntent = new Intent(context, MessageListActivity.class);
            Bundle bundle = new Bundle();
            mainActivityIntent.putExtras(bundle);
            // NEW_TASK lets a non-Activity context start the activity. CLEAR_TOP reuses an
            // existing MessageListActivity and finishes the activities above it. The attached
            // bundle is empty.
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainActivityIntent);
        } catch (Throwable throwable) {

        }
    }

    /**
     * This and the three callbacks below only pass the alias, tag-check, mobile-number and tag
     * results on to the base class.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }
}
