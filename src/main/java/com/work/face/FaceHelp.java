package com.work.face;

import android.app.Activity;

import com.baidu.idl.face.api.manager.FaceCollectCallback;
import com.baidu.idl.face.api.manager.FaceServiceManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Liveness check against the ID card for the certification screens. The face SDK captures the
 * user's live face; the picture is then sent with the name and ID number to the verification
 * server, POST {server}face/verify (form fields name, id_card_number, image = the JPEG in Base64),
 * whose JSON answer PoliceCheckResultParser reads. The server is set by the system property
 * "work.server" (default http://127.0.0.1:8080/).
 */
public class FaceHelp {

    public static final String VERIFY_PATH = "face/verify";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private final Activity mActivity;
    private final ConsoleConfig mConsoleConfig = new ConsoleConfig();

    public FaceHelp(Activity activity) {
        mActivity = activity;
    }

    /**
     * Thresholds for accepting a verification.
     */
    public static class ConsoleConfig {
        private float riskScore = 80;

        /**
         * Lowest similarity score (0-100) accepted as the same person.
         */
        public float getRiskScore() {
            return riskScore;
        }
    }

    public ConsoleConfig getConsoleConfig() {
        return mConsoleConfig;
    }

    static String serverUrl() {
        String base = System.getProperty("work.server", "http://127.0.0.1:8080/");
        return (base.endsWith("/") ? base : base + "/") + VERIFY_PATH;
    }

    /**
     * Captures the face, then verifies it against the ID card of name / idCardNumber. The
     * listener gets the server's answer or the reason it could not be had.
     */
    public void startFaceRecognize(final String name, final String idCardNumber, final IFacaListener listener) {
        FaceServiceManager.getInstance().startFaceCollect(mActivity, new FaceCollectCallback() {
            @Override
            public void onResult(int resultCode, String resultMsg, String imageBase64) {
                if (resultCode != 0 || imageBase64 == null) {
                    listener.onCallback(resultCode != 0 ? resultCode : -1, message(resultMsg));
                    return;
                }
                verify(name, idCardNumber, imageBase64, listener);
            }
        });
    }

    private void verify(String name, String idCardNumber, String imageBase64, final IFacaListener listener) {
        FormBody body = new FormBody.Builder()
                .add("name", name == null ? "" : name)
                .add("id_card_number", idCardNumber == null ? "" : idCardNumber)
                .add("image", imageBase64)
                .build();
        Request request = new Request.Builder().url(serverUrl()).post(body).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onCallback(-1, message("网络异常，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        listener.onCallback(response.code(), message("核验服务异常"));
                        return;
                    }
                    String json;
                    try {
                        json = response.body().string();
                    } catch (IOException e) {
                        listener.onCallback(-1, message("网络异常，请稍后重试"));
                        return;
                    }
                    Map<String, Object> data = new HashMap<>();
                    data.put("resultJson", json);
                    listener.onCallback(0, data);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static Map<String, Object> message(String msg) {
        Map<String, Object> data = new HashMap<>();
        data.put("resultMsg", msg);
        return data;
    }
}
