// Stand-in for Baidu face's FaceServiceManager (Baidu face SDK, not served; no camera or liveness
// engine here): init checks that the licence file is among the app's assets; collecting a face
// hands back the captured picture, which this device's "camera" takes from the file named by the
// system property work.face.image.
package com.baidu.idl.face.api.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class FaceServiceManager {
    /** The system property naming the picture the stand-in camera captures. */
    public static final String IMAGE_PROPERTY = "work.face.image";

    private static FaceServiceManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized FaceServiceManager getInstance() {
        if (instance == null) {
            instance = new FaceServiceManager();
        }
        return instance;
    }

    public void init(Context context, String licenseID, String licenseFileName, String keyName,
                     final FaceInitCallback callback) {
        int code;
        String msg;
        try (InputStream ignored = context.getAssets().open(licenseFileName)) {
            code = 0;
            msg = "success";
        } catch (IOException | RuntimeException e) {
            code = -1;
            msg = "licence file not found: " + licenseFileName;
        }
        final int resultCode = code;
        final String resultMsg = msg;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onCallback(resultCode, resultMsg);
            }
        });
    }

    /** Captures a face picture and hands it back (Base64) on the main thread. */
    public void startFaceCollect(Context context, final FaceCollectCallback callback) {
        String path = System.getProperty(IMAGE_PROPERTY);
        int code;
        String msg;
        String image = null;
        if (path == null || path.isEmpty()) {
            code = -1;
            msg = "no camera: set " + IMAGE_PROPERTY;
        } else {
            try {
                image = Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
                code = 0;
                msg = "success";
            } catch (IOException e) {
                code = -2;
                msg = "capture failed: " + e.getMessage();
            }
        }
        final int resultCode = code;
        final String resultMsg = msg;
        final String imageBase64 = image;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(resultCode, resultMsg, imageBase64);
            }
        });
    }

    public static void release() {
        instance = null;
    }
}
