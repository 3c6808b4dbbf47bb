package com.work.face;

import java.util.Map;

/**
 * Result of FaceHelp.startFaceRecognize. code 0 means the verification server answered, and
 * data holds its answer under "resultJson"; any other code is a failure described under
 * "resultMsg". It may be called on any thread.
 */
public interface IFacaListener {
    void onCallback(int code, Map<String, Object> data);
}
