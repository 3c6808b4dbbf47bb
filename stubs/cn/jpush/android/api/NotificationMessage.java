// Stand-in for JPush's NotificationMessage (JPush SDK, not served): the content and extras of a notification.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationContent;
    public String notificationExtras;
}
