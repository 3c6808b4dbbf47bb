/*
 * Base for shop beans. It gives every subclass a status and a message, and null-safe checks for
 * strings and JSON keys.
 */
package com.work.model.shopBean;

import java.io.Serializable;

import org.json.JSONObject;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = -6002358996231426653L;
    public int status = 0;
    public String message = "";


    protected boolean isEmpty(String val) {
        return val == null || val.length() <= 0;
    }

    protected boolean isNull(JSONObject json, String key) {
        // True when the object is null, has no such key, or maps the key to JSONObject.NULL.
        return json == null || !json.has(key) || json.isNull(key);
    }


}
