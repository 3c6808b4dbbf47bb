/*
 * Handles JPush broadcasts by dispatching on the intent action. A registration broadcast saves the
 * registration ID in Constants. A custom message is turned into a local notification that opens
 * MainActivity. An opened notification sends the user to the main or login screen if the app is
 * running, and launches it otherwise. Any exception in onReceive is caught, so a bad broadcast
 * ends without effect.
 */
package com.work.jpush;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.work.Constants;
import com.work.R;
import com.work.panel.PanelManage;
import com.work.ui.MainActivity;

import java.util.List;

public class MyReceiver extends BroadcastReceiver {


    private static final String TAG = "JIGUANG-Example";
    /**
     * The constant 3 serves as the badge number, the PendingIntent request code and the
     * notification ID. Because the ID is fixed, each new custom message replaces the previous
     * notification instead of stacking beside it.
     */
    private static final int NOTIFICATION_SHOW_SHOW_AT_MOST = 3;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // getExtras() can return null. The NullPointerException that then follows in any
            // branch that reads the bundle is caught below.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                // Stored in a static field, so later code reads the latest ID the SDK delivered.
                Constants.RegistrationId = regId;
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                processCustomMessage(context, bundle);
                playSound(context);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                String msgJson = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                // The push SDK has shown this notification already; only custom messages are
                // posted through processCustomMessage.

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

                openMessage(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                // rich push callbacks are ignored

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    public void playSound(Context context) {
        new Thread() {

            public void run() {
                super.run();
            }
        }.start();
    }

    private void processCustomMessage(Context context, Bundle bundle) {


        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");

        String extras = bundle.getString("cn.jpush.android.EXTRA");
        final Intent nIntent;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_logo);

        // An empty or null title falls back to a fixed app title. The message text is used as
        // given.
        builder.setContentTitle(TextUtils.isEmpty(title)?"自在一点":title)
                .setVisibility(Notification.VISIBILITY_PUBLIC)//在任何情况下都会显示
                .setContentText(message)
                .setNumber(NOTIFICATION_SHOW_SHOW_AT_MOST);

        nIntent = new Intent(context, MainActivity.class);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the parent activities that the manifest declares for MainActivity, so Back from the
        // opened screen walks up that chain.
        stackBuilder.addParentStack(MainActivity.class);

        //加入nIntent
        stackBuilder.addNextIntent(nIntent);

        // Reusing request code 3 with FLAG_UPDATE_CURRENT updates the existing PendingIntent
        // rather than creating another one.
        PendingIntent contentIntent = stackBuilder.getPendingIntent(
                NOTIFICATION_SHOW_SHOW_AT_MOST,
                PendingIntent.FLAG_UPDATE_CURRENT);

        //设置builder的PendingIntent，builder也写完了
        builder.setContentIntent(contentIntent);

        //获取通知管理器
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        //最后通知通知管理器显示这个通知
        nm.notify(NOTIFICATION_SHOW_SHOW_AT_MOST, builder.build());
    }

    private void showDialog() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    Looper.prepare();
                    Looper.loop();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }.start();

    }

    private void openMessage(Context context, Bundle bundle) {

        // When the target package is running, login state picks the screen: a non-null
        // Constants.userInfoBean goes to the main screen, otherwise the login screen gets "from" =
        // "push".
        if (isAppRunning(context, "com.xbkj.OutWork")) {
            if (Constants.userInfoBean != null) {
                PanelManage.getInstance().staryMain();
            } else {
                Bundle additionalBundle = new Bundle();
                additionalBundle.putString("from", "push");
                PanelManage.getInstance().staryLogin(additionalBundle);

            }
        } else {

            PackageManager pm = context.getPackageManager();
            // getLaunchIntentForPackage returns null when the package has no launch activity. The
            // NullPointerException on the next line is then caught in onReceive.
            Intent intent = pm.getLaunchIntentForPackage("com.xbkj.OutWork");

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            intent.putExtra("from", "push");
            context.startActivity(intent);
        }
    }

    public boolean isAppRunning(Context context, String packname) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks and returns true as soon as one task's base activity belongs to
        // the package. On Android 5.0 and later, this list holds only the caller's own tasks. An
        // empty list returns false.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
        if (tasks.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.baseActivity.getPackageName().equals(packname)) {
                return true;
            }
        }
        return false;
    }

}
