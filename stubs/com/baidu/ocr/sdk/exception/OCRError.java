// Stand-in for Baidu OCR's OCRError (Baidu OCR SDK, not served): why a recognition failed.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    /** The picture could not be read as an image. */
    public static final int IMAGE_UNREADABLE = 216201;
    /** The picture carries nothing to recognise. */
    public static final int NOTHING_RECOGNISED = 216630;
    /** initAccessTokenWithAkSk was given no key. */
    public static final int NO_KEY = 110;

    private final int errorCode;

    public OCRError(int errorCode, String message, Throwable cause) {
        super("[" + errorCode + "] " + message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
