// Stand-in for Baidu OCR's OCR entry point (Baidu OCR SDK, not served; the OCR cloud service can't be
// had): recognises only what the picture itself carries, the text fields stored in the image file
// (see ImageFields). ID-card fields are taken under the labels printed on the card ("姓名",
// "公民身份号码"; or "name", "id_number"); a business licence gives all its fields. A picture that
// can't be read, or carries no field, is an OCRError. Results come on the main thread.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class OCR {
    private static OCR instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private AccessToken token;

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /** Issues this device's token for the key pair; an empty key is refused. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
            deliverError(listener, new OCRError(OCRError.NO_KEY, "no API key or secret key", null));
            return;
        }
        token = new AccessToken(Integer.toHexString((ak + ":" + sk).hashCode()) + "." + System.currentTimeMillis());
        deliver(listener, token);
    }

    /** The licence string handed to the camera's quality check; empty before a token was issued. */
    public String getLicense() {
        return token == null ? "" : token.getAccessToken();
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        Map<String, String> fields;
        try {
            fields = fields(params.getImageFile());
        } catch (OCRError e) {
            deliverError(listener, e);
            return;
        }
        Word name = null;
        Word idNumber = null;
        if (!IDCardParams.ID_CARD_SIDE_BACK.equals(params.getIdCardSide())) {
            name = word(fields, "姓名", "name");
            idNumber = word(fields, "公民身份号码", "id_number");
        }
        deliver(listener, new IDCardResult(name, idNumber));
    }

    /** words_result holds every field of the picture as {"words": value}. */
    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        try {
            Map<String, String> fields = fields(params.getImageFile());
            JSONObject words = new JSONObject();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                words.put(e.getKey(), new JSONObject().put("words", e.getValue()));
            }
            JSONObject json = new JSONObject()
                    .put("log_id", System.currentTimeMillis())
                    .put("words_result_num", fields.size())
                    .put("words_result", words);
            deliver(listener, new OcrResponseResult(json.toString()));
        } catch (OCRError e) {
            deliverError(listener, e);
        } catch (JSONException e) {
            deliverError(listener, new OCRError(OCRError.NOTHING_RECOGNISED, e.getMessage(), e));
        }
    }

    public void release() {
        token = null;
    }

    private static Map<String, String> fields(File file) throws OCRError {
        Map<String, String> fields;
        try {
            if (file == null) {
                throw new IOException("no picture given");
            }
            fields = ImageFields.read(file);
        } catch (IOException e) {
            throw new OCRError(OCRError.IMAGE_UNREADABLE, "image unreadable: " + e.getMessage(), e);
        }
        if (fields.isEmpty()) {
            throw new OCRError(OCRError.NOTHING_RECOGNISED, "nothing recognised in " + file, null);
        }
        return fields;
    }

    private static Word word(Map<String, String> fields, String label, String alias) {
        String value = fields.containsKey(label) ? fields.get(label) : fields.get(alias);
        return value == null ? null : new Word(value);
    }

    private <T> void deliver(final OnResultListener<T> listener, final T result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(result);
            }
        });
    }

    private void deliverError(final OnResultListener<?> listener, final OCRError error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}
