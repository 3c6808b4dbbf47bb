package com.work;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.luck.picture.lib.tools.DoubleUtils;
import java.lang.reflect.Field;

/**
 * The app drops a tap that comes within 800 ms (wall clock) of the last one (DoubleUtils). That
 * time is a static, so it outlives the test that tapped last: each test clears it in @Before.
 */
final class Taps {
    private Taps() {
    }

    /** Lets the next tap through, as if the last one were long ago. */
    static void clearGuard() throws Exception {
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** A tap on a view whose handler drops taps within 800 ms of the last one. */
    static void click(View v) throws InterruptedException {
        Thread.sleep(850);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
