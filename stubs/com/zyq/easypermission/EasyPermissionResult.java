// Stand-in for EasyPermission (not served): the outcome of a request. onPermissionsAccess: all
// granted; onPermissionsDismiss: some denied; onDismissAsk: some denied for good ("don't ask
// again"); true means the app deals with it, false lets the library offer the settings page.
package com.zyq.easypermission;

import java.util.List;

public abstract class EasyPermissionResult {

    public void onPermissionsAccess(int requestCode) {
    }

    public void onPermissionsDismiss(int requestCode, List<String> permissions) {
    }

    public boolean onDismissAsk(int requestCode, List<String> permissions) {
        return false;
    }
}
