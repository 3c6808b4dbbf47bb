package com.work.face;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the verification server's answer:
 * {"error_code":0,"error_msg":"SUCCESS","result":{"score":..,"risk_level":..,"verify_status":..,"dec_image":".."}}.
 * A non-zero error_code becomes a FaceException; an answer that is not such JSON gives null.
 */
public class PoliceCheckResultParser {

    public LivenessVsIdcardResult parse(String json) throws FaceException {
        if (json == null) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            int errorCode = root.optInt("error_code", 0);
            if (errorCode != 0) {
                throw new FaceException(errorCode, root.optString("error_msg"));
            }
            JSONObject result = root.getJSONObject("result");
            return new LivenessVsIdcardResult((float) result.optDouble("score", 0),
                    result.optInt("risk_level", 0),
                    result.optInt("verify_status", 0),
                    result.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
