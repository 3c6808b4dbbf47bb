package com.work.player;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = "";
        int pos = url.lastIndexOf('.');
        // A URL whose last dot is past index 18 is named by the MD5 of the whole URL plus the
        // extension. Example: a dot at 40 still gives the MD5 name.
        if (url.length() > 18 && pos > 18) {
            name = ProxyCacheUtils.computeMD5(url) + (!TextUtils.isEmpty(extension) ? "." + extension : "");
        } else {
            name = ProxyCacheUtils.computeMD5(url);
            name += !TextUtils.isEmpty(extension) ? "." + extension : "";
        }
        return name;
    }

    /**
     * An extension counts only after the last slash and when it is at most 4 characters long.
     */
    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
