package com.work.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its photos: Pictures/OriPicture in the app's external files (internal files
 * when there is no external storage), created if missing.
 */
public class Config {

    /** The photo directory, ending with a separator so a file name can be appended. */
    public static String getPicPath(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (base == null) {
            base = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File dir = new File(base, "OriPicture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
