package com.work.face;

/**
 * Error answer of the ID-card verification, with the server's error code (e.g. 222350: no or poor
 * ID photo on record, 223120: liveness failed).
 */
public class FaceException extends Exception {

    private final int errorCode;

    public FaceException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
