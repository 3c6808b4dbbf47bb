package com.work.networkInvoice;

import com.google.gson.Gson;
import com.work.networkInvoice.converter.RDConverterFactory;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The Retrofit client behind the invoice IDataApi. Its address is the app's one server setting,
 * com.work.network.DataHttpUtils.BASEURL; the paths in IDataApi sit under it.
 */
public class DataHttpUtils {
    public static String BASEURL = com.work.network.DataHttpUtils.BASEURL;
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
                    .addConverterFactory(RDConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(IDataApi.class);
        }
        return mDataApi;
    }
}
