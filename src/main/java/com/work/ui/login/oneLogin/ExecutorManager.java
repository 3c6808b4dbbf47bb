package com.work.ui.login.oneLogin;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the one-tap login's blocking work, such as swapping the token for the phone number, off
 * the main thread.
 */
public class ExecutorManager {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ExecutorManager() {
    }

    public static void run(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
