package com.work.networkInvoice;

import f7.g_2;

import java.util.Map;

import oa.a_2;
import oa.b_2;
import oa.f_2;
import oa.i_2;
import oa.k_2;
import oa.o_2;
import oa.p_2;
import oa.u_2;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 接口
 **/
public interface IDataApi {

    //用户登入
    @f_2("user/login/org")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> loginOrg(@i_2("access-token") String token, @u_2 Map<String, String> map);

    //用户登入
    @o_2("user/login/phone")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> loginPhone(@u_2 Map<String, String> map);

    //购买方列表,新增,修改，删除
    @f_2("invoice/buyer")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> buyerList(@i_2("access-token") String token, @u_2 Map<String, Object> map);

    /**
     * Same path as buyerList. Only the method annotation tells list, add, edit and delete apart,
     * so changing it changes the operation.
     */
    @o_2("invoice/buyer")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> buyerAdd(@i_2("access-token") String token, @u_2 Map<String, Object> map);

    @p_2("invoice/buyer")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> buyerEdit(@i_2("access-token") String token, @u_2 Map<String, Object> map);

    /**
     * Delete takes string-only values, unlike add and edit.
     */
    @b_2("invoice/buyer")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> buyerDele(@i_2("access-token") String token, @u_2 Map<String, String> map);

    //字典
    @f_2("invoice/helper")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> helper(@i_2("access-token") String token, @u_2 Map<String, Object> map);

    //销售方
    @f_2("invoice/sale")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> sale(@i_2("access-token") String token, @u_2 Map<String, Object> map);

    //发票规则列表
    @f_2("invoice/type")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> invoiceType(@i_2("access-token") String token, @u_2 Map<String, String> map);

    //发票列表
    @f_2("invoice")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> invoiceNote(@i_2("access-token") String token, @u_2 Map<String, Object> map);

    /**
     * The only call that takes a prebuilt RequestBody instead of a map, and the only one declaring
     * application/json. The caller must build the body.
     */
    @o_2("invoice")
    @k_2("Content-Type: application/json")
    g_2<ResponseBody> invoice(@i_2("access-token") String token, @a_2 RequestBody request);

    /**
     * Shares the "invoice" path with invoiceNote and invoice. The annotation alone selects this
     * call.
     */
    @b_2("invoice")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> invoiceDele(@i_2("access-token") String token, @u_2 Map<String, Object> map);

    @p_2("invoice")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> invoiceEdit(@i_2("access-token") String token, @u_2 Map<String, Object> map);

    //商品列表
    @f_2("invoice/goods")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> goodsList(@i_2("access-token") String token, @u_2 Map<String, Object> map);

    //商品新增，修改，删除
    @o_2("invoice/goods")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> goodsAdd(@i_2("access-token") String token, @u_2 Map<String, String> map);

    /**
     * Goods add, delete and edit take Map<String, String>, so values must be strings before the
     * call.
     */
    @b_2("invoice/goods")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> goodsDele(@i_2("access-token") String token, @u_2 Map<String, String> map);

    /**
     * Every call here except loginPhone passes the token in the access-token header.
     */
    @p_2("invoice/goods")
    @k_2("Content-Type: application/x-www-form-urlencoded")
    g_2<ResponseBody> goodsEdit(@i_2("access-token") String token, @u_2 Map<String, String> map);

}
