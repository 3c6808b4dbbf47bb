/*
 * Declares the Retrofit endpoints of the invoice service, each returning an RxJava Observable of
 * the raw ResponseBody, so callers parse results themselves. Most calls send an access-token
 * header; loginPhone, getUser and addUser send none. Every endpoint except invoice passes its
 * arguments through @QueryMap, so they travel in the URL query string whatever the HTTP verb. A
 * null map, or a null key or value in it, makes Retrofit throw IllegalArgumentException when the
 * call is built.
 */
package com.work.networkInvoice;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 接口
 **/
public interface IDataApi {

    //用户登入
    @GET("user/login/org")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> loginOrg(@Header("access-token") String token, @QueryMap Map<String, String> map);

    //用户登入
    @POST("user/login/phone")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> loginPhone(@QueryMap Map<String, String> map);

    //购买方列表,新增,修改，删除
    @GET("invoice/buyer")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> buyerList(@Header("access-token") String token, @QueryMap Map<String, Object> map);

    /**
     * Same path as buyerList; the verb selects the action, here a create with the buyer fields as
     * query parameters.
     */
    @POST("invoice/buyer")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> buyerAdd(@Header("access-token") String token, @QueryMap Map<String, Object> map);

    /**
     * PUT on the buyer path performs the edit; Object map values are written out through their
     * string form.
     */
    @PUT("invoice/buyer")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> buyerEdit(@Header("access-token") String token, @QueryMap Map<String, Object> map);

    /**
     * Deletion takes a String-valued map, unlike the Object-valued list, add and edit calls on
     * this path.
     */
    @DELETE("invoice/buyer")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> buyerDele(@Header("access-token") String token, @QueryMap Map<String, String> map);

    //字典
    @GET("invoice/helper")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> helper(@Header("access-token") String token, @QueryMap Map<String, Object> map);

    //销售方
    @GET("invoice/sale")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> sale(@Header("access-token") String token, @QueryMap Map<String, Object> map);

    //发票规则列表
    @GET("invoice/type")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> invoiceType(@Header("access-token") String token, @QueryMap Map<String, String> map);

    //发票列表
    @GET("invoice")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> invoiceNote(@Header("access-token") String token, @QueryMap Map<String, Object> map);

    /**
     * The only call sending a request body; the caller builds it, and this is the only endpoint
     * declaring a JSON Content-Type.
     */
    @POST("invoice")
    @Headers("Content-Type: application/json")
    Observable<ResponseBody> invoice(@Header("access-token") String token, @Body RequestBody request);

    /**
     * DELETE and PUT on the invoice path keep the query-map style rather than the JSON body that
     * creation uses.
     */
    @DELETE("invoice")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> invoiceDele(@Header("access-token") String token, @QueryMap Map<String, Object> map);

    @PUT("invoice")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> invoiceEdit(@Header("access-token") String token, @QueryMap Map<String, Object> map);

    //商品列表
    @GET("invoice/goods")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> goodsList(@Header("access-token") String token, @QueryMap Map<String, Object> map);

    //商品新增，修改，删除
    @POST("invoice/goods")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> goodsAdd(@Header("access-token") String token, @QueryMap Map<String, String> map);

    /**
     * Goods add, delete and edit take String-valued maps, so numeric fields have to be turned into
     * strings by the caller first.
     */
    @DELETE("invoice/goods")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> goodsDele(@Header("access-token") String token, @QueryMap Map<String, String> map);

    @PUT("invoice/goods")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> goodsEdit(@Header("access-token") String token, @QueryMap Map<String, String> map);

    //发票用户：按手机号查询，新增（IDataUserApiService）
    @GET("invoice/user/getUser")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> getUser(@QueryMap Map<String, String> map);

    /**
     * Carries no access-token header; like getUser, it sends only its query parameters.
     */
    @POST("invoice/user/addUser")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Observable<ResponseBody> addUser(@QueryMap Map<String, String> map);

}
