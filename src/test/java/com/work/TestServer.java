package com.work;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.function.BooleanSupplier;
import standin.server.StandInServer;

/**
 * The stand-in servers, started once per test run on a free port of this machine. The app reads
 * its base URL once (DataHttpUtils.BASEURL), so every test of the run shares this one server.
 */
public final class TestServer {
    private static StandInServer server;

    private TestServer() {
    }

    public static synchronized StandInServer get() throws Exception {
        if (server == null) {
            server = new StandInServer();
            System.setProperty("work.server", server.start(0));
        }
        return server;
    }

    /** Lets the OkHttp and Rx threads answer and runs what they post to the main looper, up to 30 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
