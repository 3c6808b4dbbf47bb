/*
 * Retrofit endpoints that fetch a user token and check online status; each posts a body the caller
 * builds and emits the raw reply.
 */
package com.work.rong.network;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRongDataApi {
    @POST("user/getToken.json")
    Observable<ResponseBody> getToken(@Body RequestBody body);

    @POST("/user/checkOnline.json")
    Observable<ResponseBody> checkOnline(@Body RequestBody body);
}
