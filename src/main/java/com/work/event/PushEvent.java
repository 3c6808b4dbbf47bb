/*
 * Event payload with a publish type and notification content; the constructor takes publish_type
 * first.
 */
package com.work.event;

public class PushEvent {

    public String notificationContent, publish_type;

    public PushEvent(String publish_type, String notificationContent) {
        this.publish_type = publish_type;
        this.notificationContent = notificationContent;
    }

}
