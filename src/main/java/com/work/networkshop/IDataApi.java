package com.work.networkshop;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The shop server's calls, under DataHttpUtils.BASEURL. Each posts its fields as a JSON object and
 * gets the reply envelope {"code":0,"msg":"...","data":{...}}; the converters turn any other code
 * into an ApiException.
 */
public interface IDataApi {
    //首页推荐商家
    @POST("recommend")
    Observable<JsonObject> recommend(@Body Map<String, String> body);

    //商家已推荐的商品
    @POST("merchantlist")
    Observable<JsonObject> merchantlist(@Body Map<String, String> body);

    //商家商品，按关键字分页
    @POST("merchantKeywordlist")
    Observable<JsonObject> merchantKeywordlist(@Body Map<String, String> body);

    //全部商品，按关键字分页
    @POST("allgoods")
    Observable<JsonObject> allgoods(@Body Map<String, String> body);

    //保存商家推荐的商品
    @POST("merchantSave")
    Observable<JsonObject> merchantSave(@Body Map<String, String> body);
}
