// Stand-in for EasyPermission (not served): why the app asks for a permission, shown while the
// request is up and in the dialog that leads to the settings.
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {

    private final String title;
    private final String message;

    public PermissionAlertInfo(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
