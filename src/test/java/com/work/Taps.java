package com.work;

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
}
