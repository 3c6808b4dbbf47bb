package com.work.model;

import org.json.JSONObject;

/**
 * The common part of the app server's replies: "status" ("0" is success) and "msg". A missing key
 * leaves its field null; subclasses read "result" themselves.
 */
public class BaseResp extends BaseBean {

    private String status;

    public BaseResp() {
    }

    public BaseResp(JSONObject object) {
        if (object != null) {
            if (!isNull(object, "status")) {
                status = object.optString("status");
            }
            if (!isNull(object, "msg")) {
                msg = object.optString("msg");
            }
        }
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
