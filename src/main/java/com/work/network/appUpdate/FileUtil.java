package com.work.network.appUpdate;

import java.io.File;

/**
 * File checks for the update download.
 */
public class FileUtil {

    /**
     * True when a file or directory stands at path.
     */
    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }
}
