/*
 * Parses an app version check response into update fields. The constructor first hands the whole
 * object to the BaseResp constructor. It then looks inside the result object and copies
 * version_no, update_time, app_url, update_desc and is_force, each only when its key is present
 * and not null. A missing key leaves that field null. The getters and setters only read and write
 * these fields.
 */
package com.work.model.bean;

import com.work.model.BaseResp;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionBean extends BaseResp {
    private String app_url;

    private String update_desc;

    private String update_time;

    private String version_no;

    private String is_force;//当前版本是否强制更新 1从本地下载 2.从应用市场更新

    /**
     * Leaves every field null; fill it through the setters.
     */
    public VersionBean() {

    }

    public VersionBean(JSONObject object) throws JSONException {
        // Java requires this call to come first. It receives the outer object, not the nested
        // result.
        super(object);
        if (object != null) {
            // A missing or null result skips every read here. For example, {"result":null} gives a
            // bean holding only what BaseResp set.
            if (object.has("result") && !object.isNull("result")) {
                // getJSONObject throws a JSONException if result is not an object, for example if
                // it is a string.
                JSONObject object2 = object.getJSONObject("result");
                if (object2 != null) {
                    if (object2.has("version_no") && !object2.isNull("version_no")) {
                        this.version_no = object2.getString("version_no");
                    }
                    if (object2.has("update_time") && !object2.isNull("update_time")) {
                        this.update_time = object2.getString("update_time");
                    }
                    if (object2.has("app_url") && !object2.isNull("app_url")) {
                        this.app_url = object2.getString("app_url");
                    }
                    if (object2.has("update_desc") && !object2.isNull("update_desc")) {
                        this.update_desc = object2.getString("update_desc");
                    }
                    if (object2.has("is_force") && !object2.isNull("is_force")) {
                        this.is_force = object2.getString("is_force");
                    }
                }
            }
        }
    }

    public String getApp_url() {
        return app_url;
    }

    public String getIs_force() {
        return is_force;
    }

    public String getUpdate_desc() {
        return update_desc;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getVersion_no() {
        return version_no;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }

    public void setUpdate_desc(String update_desc) {
        this.update_desc = update_desc;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }
}
