// Stand-in for pdfviewpager (not served): file name helpers.
package es.voghdev.pdfviewpager.library.util;

import android.net.Uri;

public class FileUtil {

    /** The last path segment of {@code url}, e.g. "a.pdf" for "http://host/x/a.pdf?v=2". */
    public static String extractFileNameFromURL(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        if (segment != null) {
            return segment;
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
