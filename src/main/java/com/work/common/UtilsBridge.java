package com.work.common;

import android.os.Environment;

/**
 * Storage state checks.
 */
public class UtilsBridge {

    /** True when the shared (external) storage is mounted and writable. */
    public static boolean isSDCardEnableByEnvironment() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
