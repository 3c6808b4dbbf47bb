// Stand-in for Baidu face's collect callback (Baidu face SDK, not served): the captured face picture.
package com.baidu.idl.face.api.manager;

public interface FaceCollectCallback {
    /** resultCode 0: imageBase64 is the captured picture (Base64, NO_WRAP); else resultMsg says why not. */
    void onResult(int resultCode, String resultMsg, String imageBase64);
}
