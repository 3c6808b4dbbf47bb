// Stand-in for Baidu OCR's OcrResponseResult (Baidu OCR SDK, not served): a recognition result as JSON.
package com.baidu.ocr.sdk.model;

public class OcrResponseResult {
    private final String jsonRes;

    public OcrResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
