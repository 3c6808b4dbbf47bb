package com.work.network.appUpdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded apk to the system installer.
 */
public class ApkController {

    /**
     * Opens the installer on apkPath. apkUri may give the file's content Uri; when null, it comes
     * from the app's FileProvider (authority "<package>.provider", as the manifest declares).
     */
    public static void installNormal(Context context, String apkPath, Uri apkUri) {
        if (apkUri == null) {
            apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(apkPath));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
