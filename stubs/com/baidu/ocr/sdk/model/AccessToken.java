// Stand-in for Baidu OCR's AccessToken (Baidu OCR SDK, not served): the token the OCR service issued.
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
