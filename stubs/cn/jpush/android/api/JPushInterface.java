// Stand-in for JPush's JPushInterface (JPush SDK, not served; no push server here): a registration id
// made and kept on this device (after JCollectionAuth consent), and the launcher badge through
// ShortcutBadger.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jiguang.api.utils.JCollectionAuth;

import java.util.UUID;

import me.leolin.shortcutbadger.ShortcutBadger;

public class JPushInterface {
    private static final String PREFS = "jpush_standin";

    /** The stand-in has no SDK log to switch. */
    public static void setDebugMode(boolean debug) {
    }

    /** Registers this device (once, after consent) and announces its id as the SDK's REGISTRATION broadcast. */
    public static void init(Context context) {
        if (!JCollectionAuth.isAuth()) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra("cn.jpush.android.REGISTRATION_ID", id);
        context.sendBroadcast(intent);
    }

    /** The id given at init; empty until the device is registered. */
    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("registration_id", "");
    }

    /** The stand-in posts no notifications of its own, so there are none to limit. */
    public static void setLatestNotificationNumber(Context context, int maxNum) {
    }

    public static void setBadgeNumber(Context context, int num) {
        ShortcutBadger.applyCount(context, num);
    }
}
