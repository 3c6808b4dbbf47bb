// Stand-in for EasyPermission (not served): knows the activity on top (after init(Application)),
// holds the request in flight, and turns the results the activities hand on into the callbacks.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance follows the top activity through lifecycle callbacks, so init must run
 * before a request can find an activity or a context. request marks each permission as asked in
 * shared preferences, shows the optional banner and starts the system prompt.
 * onRequestPermissionsResult then sorts the answers into granted, denied and denied for good. When
 * the result does not take the denied-for-good case, a dialog can open the settings page, and
 * onActivityResult checks the permissions again when the user comes back.
 */
public class EasyPermissionHelper {

    public static boolean alreadyInitialized;

    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();

    private Application application;
    private Activity topActivity;
    private EasyPermission pending;
    private EasyPermission inSettings;
    private View banner;

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    /** Call once from Application.onCreate: from then on the activity on top is known. */
    public void init(Application application) {
        if (alreadyInitialized) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
        alreadyInitialized = true;
    }

    Activity getTopActivity() {
        return topActivity;
    }

    Context getContext() {
        return application;
    }

    private SharedPreferences asked() {
        return application.getSharedPreferences("EasyPermission", Context.MODE_PRIVATE);
    }

    boolean wasAsked(String permission) {
        return application != null && asked().getBoolean(permission, false);
    }

    void request(EasyPermission permission, Activity activity, List<String> missing) {
        pending = permission;
        SharedPreferences.Editor editor = asked().edit();
        for (String name : missing) {
            editor.putBoolean(name, true);
        }
        editor.apply();
        showBanner(activity, permission);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), permission.requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        EasyPermission permission = pending;
        // Only the request in flight is answered, and only when its request code matches. Because
        // pending is cleared before any callback runs, a second result with the same code is
        // ignored.
        if (permission == null || requestCode != permission.requestCode) {
            return;
        }
        pending = null;
        hideBanner();
        List<String> denied = new ArrayList<>();
        List<String> deniedForGood = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no grant result counts as denied. A denied permission whose
            // rationale is no longer shown right after asking is put in the denied-for-good list.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    deniedForGood.add(permissions[i]);
                }
            }
        }
        EasyPermissionResult result = permission.result;
        if (result == null) {
            return;
        }
        if (denied.isEmpty()) {
            result.onPermissionsAccess(requestCode);
        } else if (deniedForGood.isEmpty()) {
            result.onPermissionsDismiss(requestCode, denied);
        } else if (!result.onDismissAsk(requestCode, deniedForGood)) {
            offerSettings(activity, permission, denied);
        }
    }

    /** The answer from the settings page the dialog below opened. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        EasyPermission permission = inSettings;
        if (permission == null || requestCode != permission.requestCode) {
            return;
        }
        inSettings = null;
        List<String> missing = EasyPermission.missing(permission.perms);
        if (missing.isEmpty()) {
            permission.result.onPermissionsAccess(requestCode);
        } else {
            permission.result.onPermissionsDismiss(requestCode, missing);
        }
    }

    private void offerSettings(final Activity activity, final EasyPermission permission, final List<String> denied) {
        String title = permission.alertInfo != null ? permission.alertInfo.getTitle() : "权限申请";
        String message = permission.alertInfo != null ? permission.alertInfo.getMessage() : denied.toString();
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message + "\n请在设置中开启权限")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permission.result.onPermissionsDismiss(permission.requestCode, denied);
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        inSettings = permission;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, permission.requestCode);
                    }
                })
                .show();
    }

    /** The reason for the request, at the top of the screen while the system asks. */
    private void showBanner(Activity activity, EasyPermission permission) {
        hideBanner();
        if (permission.alertInfo == null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        TextView text = new TextView(activity);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setBackgroundColor(Color.WHITE);
        text.setTextColor(Color.BLACK);
        text.setText(permission.alertInfo.getTitle() + "\n" + permission.alertInfo.getMessage());
        content.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner = text;
    }

    private void hideBanner() {
        if (banner != null && banner.getParent() != null) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
        banner = null;
    }
}
