/*
 * Sends requests to the invoice service and turns each JSON reply into a callback on an
 * IDataListener. The request types are buyer add, edit, delete and list, goods list, helper
 * search, invoice submit, delete and status change, invoice history, invoice types and seller
 * info. Each public method builds a parameter map from the shared credential fields and the
 * caller's arguments, or for invoice a Gson-serialized body, and passes it to the API from
 * DataHttpUtils with the token. The call runs on the IO scheduler and its result is delivered on
 * the Android main thread. Each new subscription replaces the stored Disposable, so unSubscribe
 * cancels only the most recent request.
 */
package com.work.networkInvoice;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.model.BaseInvoiceResp;
import com.work.model.invoiceBean.HelperBean;
import com.work.model.invoiceBean.InvoiceGoodBean;
import com.work.model.invoiceBean.InvoiceHeadBean;
import com.work.model.invoiceBean.InvoiceNoteBean;
import com.work.model.invoiceBean.InvoiceTypeBean;
import com.work.model.invoiceBean.SaleBean;
import com.work.model.invoiceBean.req.InvoiceReq;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

/**
 * Used as one shared instance obtained through getInstance, so the credential fields and the
 * stored Disposable are shared by every screen that sends requests through it.
 */
public class IDataApiService {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static IDataApiService instance;
    /**
     * One shared Gson, returned by getGson, maps each element of a reply's data set to its bean
     * type; one Gson instance can be reused for many conversions.
     */
    private static Gson gson = new Gson();
    /**
     * Holds only the Disposable of the latest subscription, because every onSubscribe overwrites
     * it through setDisposable.
     */
    private Disposable mDisposable;
    /**
     * Media type of the request body built in invoice, declaring JSON text encoded as UTF-8.
     */
    private static final String JSON = "application/json; charset=UTF-8";
    /**
     * appid, openid, agent_id and org_id are copied into the parameter map of requests; appid and
     * openid are not sent by invoiceNote or invoice.
     */
    private String appid = "YOUR_APP_ID";
    private String openid = "YOUR_OPEN_ID";
    private String agent_id = "10001";
    private String org_id = "717";
    /**
     * Sent as the first argument of every API call, separately from the parameter map or body.
     */
    private String token = "YOUR_ACCESS_TOKEN";


    /**
     * synchronized makes the null check and the creation one step, so two threads calling this at
     * the same time for the first time still share a single instance.
     */
    public synchronized static IDataApiService getInstance() {
        if (instance == null) {
            instance = new IDataApiService();
        }
        return instance;
    }

    /**
     * 新增购方信息
     */
    public void buyerAdd(String user_id,
                         String is_org,
                         String buyer_org_name,
                         String buyer_org_tax_id,
                         String buyer_org_address,
                         String buyer_org_bank,
                         String buyer_org_bank_account,
                         String buyer_org_phone,
                         String user_idcard,
                         String user_name,
                         final IDataListener listener) {
        // Object values let later maps mix String and int entries; here every argument is put as
        // given, even when null or empty.
        Map<String, Object> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openid);
        map.put("agent_id", agent_id);
        map.put("org_id", org_id);
        map.put("user_id", user_id);
        // Precondition: Constants.userInfoBean must be set before any request that reads mobile,
        // otherwise dereferencing it throws NullPointerException here, on the caller's thread,
        // before any request is sent.
        map.put("phone", Constants.userInfoBean.mobile);
        map.put("is_org", is_org);
        map.put("buyer_org_name", buyer_org_name);
        map.put("buyer_org_tax_id", buyer_org_tax_id);
        map.put("buyer_org_address", buyer_org_address);
        map.put("buyer_org_bank", buyer_org_bank);
        map.put("buyer_org_bank_account", buyer_org_bank_account);
        map.put("buyer_org_phone", buyer_org_phone);
        map.put("user_idcard", user_idcard);
        map.put("user_name", user_name);
        // Builds a JSONObject from the map only to log the outgoing parameters at error level
        // under the tag "invoice"; the request itself uses the map.
        Log.e("invoice","buyerAdd:"+new JSONObject(map).toString());
        // subscribeOn runs the HTTP call on the IO scheduler and observeOn moves onNext and
        // onError to the main thread, so listener callbacks may update views directly.
        DataHttpUtils.getInstance().getApi().buyerAdd(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored so unSubscribe can cancel this request, until the next request
                        // made through this instance replaces it.
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            // resp.string() reads the whole body into memory and can be read once;
                            // a read failure throws IOException, which the catch below turns into
                            // a failure callback.
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "buyerAdd:" + jsonObject.toString());
                            String error_code = jsonObject.getString("error_code");
                            // Example: the reply {"error_code":"31402"} yields buyerAdd("31402",
                            // null) without reading res_data. For any other code the buyer id is
                            // read, so code "0" with res_data {"buyer_id":"55"} yields
                            // buyerAdd("0", "55"). If res_data or buyer_id is absent, a
                            // JSONException leads to buyerAdd("", null).
                            if ("31402".equals(error_code)) {
                                if (listener != null) {
                                    listener.buyerAdd(error_code, null);
                                }
                            } else {
                                JSONObject objResData = jsonObject.getJSONObject("res_data");
                                if (listener != null) {
                                    listener.buyerAdd(error_code, objResData.getString("buyer_id"));
                                }
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                // An empty code separates an unreadable reply from any code sent
                                // by the server.
                                listener.buyerAdd("", null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport and HTTP errors end here and give the listener the same ("",
                        // null) as a parse failure, so the listener cannot tell the two apart.
                        Log.e("invoice", "buyerAdd:" + e.getMessage());
                        if (listener != null) {
                            listener.buyerAdd("", null);
                        }
                    }

                    // Left empty: the single reply is fully handled in onNext, and listeners are
                    // notified only from onNext or onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除收票信息
     */
    public void buyerDele(String user_id,
                          String buyer_id,
                          final IDataListener listener) {
        // All values here are Strings, so the map is typed Map<String, String>.
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openid);
        map.put("agent_id", agent_id);
        map.put("org_id", org_id);
        map.put("user_id", user_id);
        map.put("phone", Constants.userInfoBean.mobile);
        // Identifies the buyer record to remove, as returned in buyer_id by buyerAdd.
        map.put("buyer_id", buyer_id);
        Log.e("invoice", "buyerDele:" + new JSONObject(map).toString());
        DataHttpUtils.getInstance().getApi().buyerDele(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "buyerDele:" + jsonObject.toString());
                            if (listener != null) {
                                // The whole reply is wrapped in BaseInvoiceResp without checking
                                // error_code here, so the listener must inspect the result for the
                                // server's outcome.
                                listener.buyerDele(new BaseInvoiceResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                // null means the body could not be read or was not a JSON object,
                                // as opposed to a server error carried in the wrapped reply.
                                listener.buyerDele(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("invoice", "buyerDele:" + e.getMessage());
                        if (listener != null) {
                            // A network failure also reaches the listener as null, the same value
                            // used for an unreadable reply.
                            listener.buyerDele(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 编辑购方信息
     */
    public void buyerEdit(String user_id,
                          String buyer_id,
                          String is_org,
                          String buyer_org_name,
                          String buyer_org_tax_id,
                          String buyer_org_address,
                          String buyer_org_bank,
                          String buyer_org_bank_account,
                          String buyer_org_phone,
                          String user_idcard,
                          String user_name,
                          final IDataListener listener) {
        // Same fields as buyerAdd plus buyer_id, which selects the stored buyer record whose
        // values are replaced.
        Map<String, Object> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openid);
        map.put("agent_id", agent_id);
        map.put("org_id", org_id);
        map.put("user_id", user_id);
        map.put("phone", Constants.userInfoBean.mobile);
        map.put("buyer_id", buyer_id);
        map.put("is_org", is_org);
        map.put("buyer_org_name", buyer_org_name);
        map.put("buyer_org_tax_id", buyer_org_tax_id);
        map.put("buyer_org_address", buyer_org_address);
        map.put("buyer_org_bank", buyer_org_bank);
        map.put("buyer_org_bank_account", buyer_org_bank_account);
        map.put("buyer_org_phone", buyer_org_phone);
        map.put("user_idcard", user_idcard);
        map.put("user_name", user_name);
        Log.e("invoice", "buyerEdit:" + new JSONObject(map).toString());
        DataHttpUtils.getInstance().getApi().buyerEdit(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "buyerEdit:" + jsonObject.toString());
                            if (listener != null) {
                                // As with buyerDele, the server's error code is left inside the
                                // BaseInvoiceResp for the listener to check.
                                listener.buyerEdit(new BaseInvoiceResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.buyerEdit(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("invoice", "buyerEdit:" + e.getMessage());
                        if (listener != null) {
                            // Transport failures and unreadable replies both give null to the
                            // listener.
                            listener.buyerEdit(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 返回购方信息
     */
    public void buyerList(String user_id,
                          String keywords,
                          String page,
                          int page_size,
                          final IDataListener listener) {
        // page is put as a String and page_size as an int; the values reach the API as given, with
        // no paging arithmetic here.
        Map<String, Object> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openid);
        map.put("agent_id", agent_id);
        map.put("org_id", org_id);
        map.put("user_id", user_id);
        map.put("phone", Constants.userInfoBean.mobile);
        map.put("page", page);
        map.put("page_size", page_size);
        // keywords is added only when it is neither null nor empty, because TextUtils.isEmpty
        // covers both, so a blank search omits the key entirely.
        if (!TextUtils.isEmpty(keywords)) {
            map.put("keywords", keywords);
        }
        Log.e("invoice", "buyerList:" + new JSONObject(map).toString());
        DataHttpUtils.getInstance().getApi().buyerList(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "buyerList:" + jsonObject.toString());
                            // Expects res_data as an object holding a data_set array; if either is
                            // missing, the JSONException leads to a null list.
                            JSONObject resData = jsonObject.getJSONObject("res_data");
                            JSONArray dataSet = resData.getJSONArray("data_set");
                            List<InvoiceHeadBean> invoiceHeadBeanList = new ArrayList<>();
                            // Each element is turned back into text and parsed by Gson into an
                            // InvoiceHeadBean, keeping the server's order; an empty data_set gives
                            // an empty list, not null.
                            for (int i = 0; i < dataSet.length(); i++) {
                                InvoiceHeadBean bean = getGson().fromJson(dataSet.getJSONObject(i).toString(), InvoiceHeadBean.class);
                                invoiceHeadBeanList.add(bean);
                            }
                            if (listener != null) {
                                // A non-null list, even an empty one, signals success; null is
                                // reserved for failure.
                                listener.buyerList(invoiceHeadBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.buyerList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("invoice", "buyerList:" + e.getMessage());
                        if (listener != null) {
                            listener.buyerList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unlike buyerList, page and page_size are both Strings and no keyword filter is sent.
     */
    public void goodsList(String user_id,
                          String page,
                          String page_size,
                          final IDataListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openid);
        map.put("agent_id", agent_id);
        map.put("org_id", org_id);
        map.put("user_id", user_id);
        map.put("phone", Constants.userInfoBean.mobile);
        map.put("page", page);
        map.put("page_size", page_size);
        Log.e("invoice", "goodsList:" + new JSONObject(map).toString());
        DataHttpUtils.getInstance().getApi().goodsList(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "goodsList:" + jsonObject.toString());
                            JSONObject resData = jsonObject.getJSONObject("res_data");
                            JSONArray dataSet = resData.getJSONArray("data_set");
                            List<InvoiceGoodBean> invoiceGoodBeanList = new ArrayList<>();
                            for (int i = 0; i < dataSet.length(); i++) {
                                // Same mapping as buyerList: each data_set element becomes an
                                // InvoiceGoodBean through the shared Gson.
                                InvoiceGoodBean bean = getGson().fromJson(dataSet.getJSONObject(i).toString(), InvoiceGoodBean.class);
                                invoiceGoodBeanList.add(bean);
                            }
                            if (listener != null) {
                                listener.goodsList(invoiceGoodBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                // Any parse or read failure gives the listener a null list rather
                                // than a partial one, since the list is only delivered after the
                                // loop completes.
                                listener.goodsList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("invoice", "goodsList:" + e.getMessage());
                        if (listener != null) {
                            // Network failures also arrive as a null list.
                            listener.goodsList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void helper(String user_id,
                       String keywords,
                       String page,
                       String page_size,
                       final IDataListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openid);
        map.put("agent_id", agent_id);
        map.put("org_id", org_id);
        map.put("user_id", user_id);
        map.put("phone", Constants.userInfoBean.mobile);
        // Unlike buyerList, keywords is put without an emptiness check, so it is sent even when
        // empty.
        map.put("keywords", keywords);
        map.put("page", page);
        map.put("page_size", page_size);
        Log.e("invoice", "helper:" + new JSONObject(map).toString());
        DataHttpUtils.getInstance().getApi().helper(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "helper:" + jsonObject.toString());
                            JSONObject resData = jsonObject.getJSONObject("res_data");
                            JSONArray dataSet = resData.getJSONArray("data_set");
                            List<HelperBean> helperBeanList = new ArrayList<>();
                            for (int i = 0; i < dataSet.length(); i++) {
                                // Each data_set element is mapped to a HelperBean; the list is
                                // delivered only after every element has been converted.
                                HelperBean bean = getGson().fromJson(dataSet.getJSONObject(i).toString(), HelperBean.class);
                                helperBeanList.add(bean);
                            }
                            if (listener != null) {
                                listener.helper(helperBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                // A null list marks failure; an empty list means the server
                                // returned no matches.
                                listener.helper(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("invoice", "helper:" + e.getMessage());
                        if (listener != null) {
                            // Transport errors give the same null as an unreadable reply.
                            listener.helper(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The only request sent as a JSON body instead of a parameter map; no credential field of this
     * instance is added, and only the token travels alongside the body.
     */
    public void invoice(InvoiceReq invoiceReq,
                        final IDataListener listener) {
        // A new local Gson serializes the request; it shadows the shared static one, which is not
        // used here.
        Gson gson = new Gson();
        final String json = gson.toJson(invoiceReq);
        // RequestBody.create encodes the JSON text with the charset of the given media type, here
        // UTF-8.
        RequestBody body = RequestBody.create(MediaType.get(JSON), json);
        Log.e("invoice", "invoice:" + json);
        DataHttpUtils.getInstance().getApi().invoice(token, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "invoice:" + jsonObject.toString());
                            // The error code is not checked: success is judged by res_data.biz_id
                            // being present, and that id is what invoiceDele and invoiceEdit later
                            // take as biz_id.
                            JSONObject objResData = jsonObject.getJSONObject("res_data");
                            if (listener != null) {
                                listener.invoice(objResData.getString("biz_id"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                // A reply without res_data or biz_id, or an unreadable body, gives
                                // the listener null.
                                listener.invoice(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("invoice", "invoice:" + e.getMessage());
                        if (listener != null) {
                            // Network failures also give null, so a null biz_id means no invoice
                            // id was obtained.
                            listener.invoice(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除单据
     */
    public void invoiceDele(String user_id,
                            String biz_id,
                            final IDataListener listener) {
        // The map carries the credentials, user_id and biz_id; no phone entry is added, so this
        // request does not read Constants.userInfoBean.
        Map<String, Object> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openid);
        map.put("agent_id", agent_id);
        map.put("org_id", org_id);
        map.put("user_id", user_id);
        map.put("biz_id", biz_id);
        Log.e("invoice", "invoiceDele:" + new JSONObject(map).toString());
        DataHttpUtils.getInstance().getApi().invoiceDele(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "invoiceDele:" + jsonObject.toString());
                            if (listener != null) {
                                // The server's outcome stays inside BaseInvoiceResp; null is
                                // passed only when the body cannot be read as JSON.
                                listener.invoiceDele(new BaseInvoiceResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.invoiceDele(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("invoice", "invoiceDele:" + e.getMessage());
                        if (listener != null) {
                            // Transport errors and unreadable replies both reach the listener as
                            // null.
                            listener.invoiceDele(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 修改单据状态
     */
    public void invoiceEdit(String user_id,
                            String biz_id,
                            String invoice_status,
                            final IDataListener listener) {
        // invoice_status is forwarded as given, with no check here of which values are allowed.
        Map<String, Object> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openid);
        map.put("agent_id", agent_id);
        map.put("org_id", org_id);
        map.put("user_id", user_id);
        map.put("biz_id", biz_id);
        map.put("invoice_status", invoice_status);
        // The request log uses the label "invoiceStatus" while the reply and error logs use
        // "invoiceEdit", so searching the log for this request needs both labels.
        Log.e("invoice", "invoiceStatus:" + new JSONObject(map).toString());
        DataHttpUtils.getInstance().getApi().invoiceEdit(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "invoiceEdit:" + jsonObject.toString());
                            if (listener != null) {
                                // As with invoiceDele, the listener receives the wrapped reply and
                                // must read the error code itself.
                                listener.invoiceEdit(new BaseInvoiceResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.invoiceEdit(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("invoice", "invoiceEdit:" + e.getMessage());
                        if (listener != null) {
                            listener.invoiceEdit(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches one page of invoice history, filtered by the given type, status, date range and
     * optional extra and user_name, and reports the page together with data_count.
     */
    public void invoiceNote(String user_id,
                            int page,
                            int page_size,
                            int invoice_oper,
                            int invoice_type,
                            String extra,
                            String start_date,
                            String end_date,
                            int invoice_status,
                            String user_name,
                            final IDataListener listener) {
        // The map starts from agent_id and org_id, without appid or openid; the int arguments are
        // stored as Integer values.
        Map<String, Object> map = new HashMap<>();
        map.put("agent_id", agent_id);
        map.put("org_id", org_id);
        map.put("user_id", user_id);
        map.put("phone", Constants.userInfoBean.mobile);
        map.put("page", page);
        map.put("page_size", page_size);
        map.put("invoice_oper", invoice_oper);
        map.put("invoice_type", invoice_type);
        // start_date and end_date are always put, even when null or empty, unlike extra and
        // user_name below.
        map.put("start_date", start_date);
        map.put("end_date", end_date);
        map.put("invoice_status", invoice_status);
        // extra and user_name are added only when non-empty, so blank filters are omitted from the
        // request.
        if (!TextUtils.isEmpty(extra)) {
            map.put("extra", extra);
        }
        if (!TextUtils.isEmpty(user_name)) {
            map.put("user_name", user_name);
        }
        Log.e("invoice", "invoiceNote:" + new JSONObject(map).toString());
        DataHttpUtils.getInstance().getApi().invoiceNote(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "invoiceNote:" + jsonObject.toString());
                            JSONObject resData = jsonObject.getJSONObject("res_data");
                            // data_count is read as given from res_data and passed on separately;
                            // it is not derived from the number of items in data_set.
                            int dataCount = resData.getInt("data_count");
                            JSONArray dataSet = resData.getJSONArray("data_set");
                            List<InvoiceNoteBean> invoiceNoteBeanList = new ArrayList<>();
                            for (int i = 0; i < dataSet.length(); i++) {
                                InvoiceNoteBean bean = getGson().fromJson(dataSet.getJSONObject(i).toString(), InvoiceNoteBean.class);
                                invoiceNoteBeanList.add(bean);
                            }
                            if (listener != null) {
                                listener.invoiceNote(dataCount, invoiceNoteBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                // -1 with a null list marks failure, so it cannot be confused with
                                // a real count of 0.
                                listener.invoiceNote(-1, null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("invoice", "invoiceNote:" + e.getMessage());
                        if (listener != null) {
                            // Transport errors report the same -1 and null as a parse failure.
                            listener.invoiceNote(-1, null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the available invoice types for the user; only the credentials, user_id and phone
     * are sent.
     */
    public void invoiceType(String user_id,
                            final IDataListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openid);
        map.put("agent_id", agent_id);
        map.put("org_id", org_id);
        map.put("user_id", user_id);
        map.put("phone", Constants.userInfoBean.mobile);
        Log.e("invoice", "invoiceType:" + new JSONObject(map).toString());
        DataHttpUtils.getInstance().getApi().invoiceType(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "invoiceType:" + jsonObject.toString());
                            // Here res_data is itself the array, unlike the data_set lists above;
                            // a reply whose res_data is an object throws JSONException and gives
                            // the listener null.
                            JSONArray resData = jsonObject.getJSONArray("res_data");
                            List<InvoiceTypeBean> invoiceTypeBeanList = new ArrayList<>();
                            for (int i = 0; i < resData.length(); i++) {
                                InvoiceTypeBean bean = getGson().fromJson(resData.getJSONObject(i).toString(), InvoiceTypeBean.class);
                                invoiceTypeBeanList.add(bean);
                            }
                            if (listener != null) {
                                // A non-null list, possibly empty, signals success.
                                listener.invoiceType(invoiceTypeBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.invoiceType(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("invoice", "invoiceType:" + e.getMessage());
                        if (listener != null) {
                            // Transport failures also give null.
                            listener.invoiceType(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests the single seller record for the user and delivers it as one SaleBean.
     */
    public void sale(String user_id,
                     final IDataListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("appid", appid);
        map.put("openid", openid);
        map.put("agent_id", agent_id);
        map.put("org_id", org_id);
        map.put("user_id", user_id);
        map.put("phone", Constants.userInfoBean.mobile);
        Log.e("invoice", "sale:" + new JSONObject(map).toString());
        DataHttpUtils.getInstance().getApi().sale(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        setDisposable(disposable);
                    }

                    @Override
                    public void onNext(ResponseBody resp) {
                        try {
                            JSONObject jsonObject = new JSONObject(resp.string());
                            Log.e("invoice", "sale:" + jsonObject.toString());
                            JSONObject resData = jsonObject.getJSONObject("res_data");
                            if (listener != null) {
                                // The whole res_data object is mapped directly into one SaleBean,
                                // not a list; a missing res_data gives the listener null through
                                // the catch.
                                listener.sale(getGson().fromJson(resData.toString(), SaleBean.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.sale(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("invoice", "sale:" + e.getMessage());
                        if (listener != null) {
                            // Network errors reach the listener as null, the same as an unreadable
                            // reply.
                            listener.sale(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called from every onSubscribe, so the most recently started request always wins the field.
     */
    private void setDisposable(Disposable disposable) {
        mDisposable = disposable;
    }

    /**
     * Returns the single static Gson shared by all reply parsing.
     */
    private static Gson getGson() {

        return gson;
    }

    /**
     * Disposes only the Disposable stored last; once disposed, that request calls neither onNext
     * nor onError, so its listener is not called. Requests started earlier are not tracked and
     * still deliver their callbacks. The isDisposed check skips a second dispose, and a null
     * field, from no request yet, is ignored.
     */
    public void unSubscribe() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
