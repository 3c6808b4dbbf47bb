package com.work.common;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a toast on the main thread with the application context, so it can be called from any
 * thread and from classes that hold no context.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT / LENGTH_LONG, or a time in milliseconds: anything longer
     * than a short toast (2 s) is shown as a long one.
     */
    public static void toast(final String msg, int duration) {
        if (TextUtils.isEmpty(msg) || ContextHolder.getContext() == null) {
            return;
        }
        final int length = duration == Toast.LENGTH_LONG || duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ContextHolder.getContext(), msg, length).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            MAIN.post(show);
        }
    }
}
