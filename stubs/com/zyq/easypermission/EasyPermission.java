// Stand-in for EasyPermission (not served): builds a runtime permission request and makes it
// through the activity on top (tracked by EasyPermissionHelper, which the Application inits and
// to which activities hand their permission and activity results).
package com.zyq.easypermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermission {

    static final int DEFAULT_REQUEST_CODE = 0x7E50;

    String[] perms = new String[0];
    PermissionAlertInfo alertInfo;
    EasyPermissionResult result;
    int requestCode = DEFAULT_REQUEST_CODE;

    public static EasyPermission build() {
        return new EasyPermission();
    }

    public EasyPermission mPerms(String... perms) {
        this.perms = perms;
        return this;
    }

    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    public EasyPermission mResult(EasyPermissionResult result) {
        this.result = result;
        return this;
    }

    /** Asks for the permissions not yet granted; the result hears the outcome. */
    public void requestPermission() {
        List<String> missing = missing(perms);
        if (missing.isEmpty()) {
            if (result != null) {
                result.onPermissionsAccess(requestCode);
            }
            return;
        }
        Activity activity = EasyPermissionHelper.getInstance().getTopActivity();
        if (activity == null) {
            // Nothing on screen to ask through.
            if (result != null) {
                result.onPermissionsDismiss(requestCode, missing);
            }
            return;
        }
        EasyPermissionHelper.getInstance().request(this, activity, missing);
    }

    public boolean hasPermission(String... permissions) {
        return missing(permissions).isEmpty();
    }

    /** True when one of the permissions was denied for good: asking again shows no dialog. */
    public boolean hasBeanDismissAsk(String... permissions) {
        EasyPermissionHelper helper = EasyPermissionHelper.getInstance();
        Activity activity = helper.getTopActivity();
        for (String permission : missing(permissions)) {
            if (helper.wasAsked(permission) && activity != null
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    static List<String> missing(String... permissions) {
        Context context = EasyPermissionHelper.getInstance().getContext();
        if (context == null) {
            return new ArrayList<>(Arrays.asList(permissions));
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
