/*
 * Lazily builds the Retrofit API proxy and the OkHttpClient beneath it, keeping both in static
 * fields for reuse. The client's interceptors log at body level and sign every request with
 * headers. The headers are the app key, a random nonce, a timestamp in seconds, and a signature
 * over the secret, nonce and timestamp.
 */
package com.work.rong.network;

import com.work.network.interceptor.HttpLoggingInterceptor;
import com.work.rong.RongUtil;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RongDataHttpUtils {
    /**
     * Read only when the proxy is first built; changing it afterwards does not affect the cached
     * proxy.
     */
    public static String BASEURL = "https://api-cn.ronghub.com/";
    private static RongDataHttpUtils instance;
    private static OkHttpClient mOkHttpClient;
    private static IRongDataApi mWasuDataApi;
    /**
     * Both timeouts are in milliseconds, matching the TimeUnit passed below, so each is 30
     * seconds.
     */
    private static int TIMEOUT_CONNECTION = 30000;
    private static int TIMEOUT_READ = 30000;
    private static Converter.Factory mGsonConverterFactory = GsonConverterFactory.create();
    private static CallAdapter.Factory mRxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create();
    private static final SecureRandom RANDOM = new SecureRandom();

    public static RongDataHttpUtils getInstance() {
        if (instance == null) {
            instance = new RongDataHttpUtils();
        }
        return instance;
    }

    public IRongDataApi getApi() {
        // Built on the first call and reused afterwards. Retrofit rejects a base URL that does not
        // end with '/'.
        if (mWasuDataApi == null) {
            mWasuDataApi = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(BASEURL)
                    .addConverterFactory(mGsonConverterFactory)
                    .addCallAdapterFactory(mRxJavaCallAdapterFactory)
                    .build()
                    .create(IRongDataApi.class);
        }
        return mWasuDataApi;
    }

    private OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            // Every message passed to this logger is dropped, so the level set below changes no
            // output.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                }
            });
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Key and secret are captured once, when the client is first built; later changes to
            // RongUtil's fields are not picked up.
            final String App_Key = RongUtil.rong_appkey;
            final String rong_secret = RongUtil.rong_secret;

            Interceptor headerInterceptor = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // Whole seconds, computed fresh for each request; for example, 12,345 ms gives
                    // "12".
                    String Timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
                    // Math.floor returns a double, so the nonce text keeps a decimal point. For
                    // example, 0.4567891 × 1,000,000 = 456789.1, which floors to "456789.0".
                    String Nonce = String.valueOf(Math.floor(RANDOM.nextDouble() * 1000000.0D));
                    // The hash input is secret + nonce + timestamp in that order: secret S, nonce
                    // "456789.0" and timestamp "12" give "S456789.012". The headers below must
                    // carry these exact strings.
                    String Signature = RongUtil.sha1(rong_secret + Nonce + Timestamp);
                    Request request = chain.request();
                    request = request.newBuilder().addHeader("App-Key", App_Key)
                            .addHeader("Nonce", Nonce)
                            .addHeader("Timestamp", Timestamp)
                            .addHeader("Signature", Signature)
                            .build();
                    return chain.proceed(request);
                }
            };
            // The logging interceptor is added first, so it sees each request before the signing
            // headers are attached.
            mOkHttpClient = new OkHttpClient()
                    .newBuilder()
                    .addInterceptor(interceptor)
                    .addInterceptor(headerInterceptor)
                    .retryOnConnectionFailure(true)
                    .readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
                    .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
                    .build();
        }
        return mOkHttpClient;
    }

}
