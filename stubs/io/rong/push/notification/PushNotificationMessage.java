// Stand-in for RongCloud push's PushNotificationMessage (RongCloud SDK, not served): a push notification's body.
package io.rong.push.notification;

public class PushNotificationMessage {
    private final String targetId;

    public PushNotificationMessage(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
