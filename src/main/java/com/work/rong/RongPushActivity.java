/*
 * Handles an opened push link. It reads the targetId and title query parameters and maps the
 * link's last path segment, upper-cased in the US locale, onto a ConversationType; a segment
 * naming no type makes valueOf throw.
 */
package com.work.rong;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

public class RongPushActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String targetId = getIntent().getData().getQueryParameter("targetId");
        Conversation.ConversationType conversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));
        String title = getIntent().getData().getQueryParameter("title");
    }
}
