package com.work.networkshop;

import com.google.gson.Gson;
import com.work.networkshop.converter.GsonConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The Retrofit client of the shop server. BASEURL, the shop's address under the app's one server
 * setting (com.work.network.DataHttpUtils.BASEURL), is also the shop's web page.
 */
public class DataHttpUtils {
    public static String BASEURL = com.work.network.DataHttpUtils.BASEURL + "shop/";
    private static DataHttpUtils instance;
    private IDataApi mDataApi;

    public static synchronized DataHttpUtils getInstance() {
        if (instance == null) {
            instance = new DataHttpUtils();
        }
        return instance;
    }

    public synchronized IDataApi getApi() {
        if (mDataApi == null) {
            mDataApi = new Retrofit.Builder()
                    .client(com.work.network.DataHttpUtils.getOkHttpClient())
                    .baseUrl(BASEURL)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(IDataApi.class);
        }
        return mDataApi;
    }
}
