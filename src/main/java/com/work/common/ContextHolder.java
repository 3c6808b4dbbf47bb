package com.work.common;

import android.content.Context;

/**
 * Holds the application context for views and adapters that load images or measure outside an
 * activity. MyApplication sets it when the app starts.
 */
public class ContextHolder {

    private static Context sContext;

    public static void initial(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }
}
