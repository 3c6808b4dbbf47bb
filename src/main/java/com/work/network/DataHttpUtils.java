package com.work.network;

import com.google.gson.Gson;
import com.work.network.converter.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The Retrofit client behind IDataApi. BASEURL is the one server setting of the app: the system
 * property work.server (default http://127.0.0.1:8080/); the invoice and shop clients build
 * their addresses on it.
 */
public class DataHttpUtils {
    public static String BASEURL = System.getProperty("work.server", "http://127.0.0.1:8080/");
    private static DataHttpUtils instance;
    private static OkHttpClient mOkHttpClient;
    private IDataApi mDataApi;
    /**
     * Both timeouts are in milliseconds.
     */
    private static final int TIMEOUT_CONNECTION = 30000;
    private static final int TIMEOUT_READ = 30000;

    public static synchronized DataHttpUtils getInstance() {
        if (instance == null) {
            instance = new DataHttpUtils();
        }
        return instance;
    }

    /**
     * Built once, on first use, against BASEURL as it stands then.
     */
    public synchronized IDataApi getApi() {
        if (mDataApi == null) {
            mDataApi = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(BASEURL)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(IDataApi.class);
        }
        return mDataApi;
    }

    /**
     * The one OkHttp client that all three servers' clients share.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
                    .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
                    .build();
        }
        return mOkHttpClient;
    }
}
