/*
 * Sets the launcher icon badge to the count in an intent's "badgeCount" extra. It posts a
 * notification with empty title and text, and ShortcutBadger attaches the count to it. Before
 * posting, it cancels the previous notification so only one badge notification is kept at a time.
 * IntentService handles intents one at a time on its worker thread, so the id counter is never
 * updated concurrently.
 */
package com.work.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import me.leolin.shortcutbadger.ShortcutBadger;

import com.work.R;

public class BadgeIntentService extends IntentService {
    private NotificationManager mNotificationManager;
    /**
     * Holds the id of the last posted notification. Each intent cancels that id, then posts under
     * the next one, so the first intent cancels id 0 and posts id 1.
     */
    private int notificationId = 0;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // A missing extra gives a badge count of 0.
            int badgeCount = intent.getIntExtra("badgeCount", 0);
            mNotificationManager.cancel(notificationId);
            notificationId++;
            Notification notification = new Notification.Builder(getApplicationContext())
                    .setContentTitle("")
                    .setContentText("")
                    .setSmallIcon(R.mipmap.ic_logo)
                    .build();
            ShortcutBadger.applyNotification(getApplicationContext(),
                    notification, badgeCount);
            mNotificationManager.notify(notificationId, notification);
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // onHandleIntent uses this manager, which is set only here, before super.onStart hands the
        // intent to the worker thread.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        super.onStart(intent, startId);
    }
}
