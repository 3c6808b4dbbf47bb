package com.work.model;

import org.json.JSONObject;

/**
 * A reply of the invoice platform: "error_code" ("0" is success).
 */
public class BaseInvoiceResp extends BaseBean {

    private String error_code;

    public BaseInvoiceResp(JSONObject object) {
        if (object != null) {
            if (!isNull(object, "error_code")) {
                error_code = object.optString("error_code");
            }
        }
    }

    public String getError_code() {
        return error_code;
    }
}
