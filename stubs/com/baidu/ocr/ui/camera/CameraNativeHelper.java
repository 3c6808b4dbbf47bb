// Stand-in for Baidu OCR's CameraNativeHelper (Baidu OCR UI, not served): the native quality check of
// the capture screen. The stand-in camera has no native model to load, so init reports nothing.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }
}
