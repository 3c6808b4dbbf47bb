// Stand-in for Baidu face's FaceInitCallback (Baidu face SDK, not served): the result of init.
package com.baidu.idl.face.api.manager;

public interface FaceInitCallback {
    void onCallback(int resultCode, String resultMsg);
}
