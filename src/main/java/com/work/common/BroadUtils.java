package com.work.common;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Tells the system gallery about a saved file so it shows up at once.
 */
public class BroadUtils {

    /** isScan: scan the file (as Intent.ACTION_MEDIA_SCANNER_SCAN_FILE did) besides announcing it. */
    public static void sendBroadcast(Context context, boolean isScan, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
        if (isScan) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        }
    }
}
