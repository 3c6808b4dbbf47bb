package com.work.network;

import android.text.TextUtils;
import android.util.Log;
import com.work.Constants;
import com.work.model.BaseResp;
import com.work.model.bean.AddressBean;
import com.work.model.bean.AdverBean;
import com.work.model.bean.AuthInfoBean;
import com.work.model.bean.BalanceBean;
import com.work.model.bean.BankBean;
import com.work.model.bean.CallInfoBean;
import com.work.model.bean.CallWorkBean;
import com.work.model.bean.CallWorkDetailBean;
import com.work.model.bean.CollectBean;
import com.work.model.bean.ComplaintBean;
import com.work.model.bean.VersionBean;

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
 * Network request public methods
 */
public class IDataApiService {

    /**
     * Difference between factual bill and invoicing
     */
    public void differenceApplyInvoice(String work_id, String order_type, String user_id
            , String service_price, String invoice_price, String invoice_project, String taxation
            , String invoice_number, String invoice_comment, String invoice_remark
            , String model, String unit, String pic_url, String mobile, String contact_person
            , String address, String bank_card, String email, final IDataListener callback) {
        // Every argument is put into the map as given, so a null or empty value still occupies its
        // key. The body is one flat object with no nesting.
        Map<String, Object> map = new HashMap<>();
        map.put("work_id", work_id);
        map.put("order_type", order_type);
        map.put("user_id", user_id);
        map.put("service_price", service_price);
        map.put("invoice_price", invoice_price);
        map.put("invoice_project", invoice_project);
        map.put("taxation", taxation);
        map.put("invoice_number", invoice_number);
        map.put("invoice_comment", invoice_comment);
        map.put("invoice_remark", invoice_remark);
        map.put("unit", unit);
        map.put("model", model);
        map.put("contact_person", contact_person);
        map.put("address", address);
        map.put("pic_url", pic_url);
        map.put("mobile", mobile);
        map.put("bank_card", bank_card);
        map.put("email", email);

        // HashMap keeps no order, so the field order in the JSON text differs from the order of
        // the puts. The server has to match fields by name.
        String json = new JSONObject(map).toString();
        // The whole request body is written to the log at error level under this tag. That
        // includes mobile, bank_card, email, address and contact_person exactly as the caller
        // passed them.
        Log.e("differenceApplyInvoice", json);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance()
                .getApi()
                .differenceApplyInvoice(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            // string() reads the response to its end and closes it, so the body
                            // can be consumed only once. Parsing it into a JSONObject first means
                            // a body that is not a JSON object fails here and ends in the catch
                            // with a null result.
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            // callback may be null. The request is still sent and the response
                            // still read; only the delivery is skipped.
                            if (callback != null) {
                                // The whole response object is handed on as a BaseResp, not just a
                                // "result" field. The parse and toString round trip only ensures
                                // that the text is a JSON object before it is passed on.
                                callback.differenceApplyInvoice(getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            // Only JSON and read errors reach this handler. Each one is printed
                            // and then reported to the callback as null.
                            e.printStackTrace();
                            if (callback != null) {
                                callback.differenceApplyInvoice(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // Any failure of the request itself reports null, the same value a
                            // parse failure gives. The Throwable is dropped, so the callback
                            // cannot tell the two cases apart.
                            callback.differenceApplyInvoice(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 评价
     */
    public void evaluate(String work_id, String order_type, String eval_user, String user_id
            , String eval_level, String eval_content
            , final IDataListener callback) {
        // Same flat body as differenceApplyInvoice. Every argument goes in as given, and
        // eval_level is sent as a string.
        Map<String, Object> map = new HashMap<>();
        map.put("work_id", work_id);
        map.put("order_type", order_type);
        map.put("eval_user", eval_user);
        map.put("user_id", user_id);
        map.put("eval_level", eval_level);
        map.put("eval_content", eval_content);
        String json = new JSONObject(map).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance()
                .getApi()
                .evaluate(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            if (callback != null) {
                                callback.evaluate(getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.evaluate(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.evaluate(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * APP最新版本号
     */
    public void getAPPVersion(final IDataListener callback) {
        // No body is sent for this request; the version check takes no arguments.
        DataHttpUtils.getInstance()
                .getApi()
                .getAPPVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            if (callback != null) {
                                // VersionBean is built from the whole response object, not from a
                                // "result" field as the detail and list methods do.
                                callback.getAPPVersion(new VersionBean(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getAPPVersion(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getAPPVersion(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 可领取的券
     */
    public void getAcceptCard(String user_id, String page, String limit, final IDataListener callback) {
        // page and limit are forwarded as strings without any checks. Their meaning and valid
        // ranges are left to the server.
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("page", page);
        map.put("limit", limit);
        String json = new JSONObject(map).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance()
                .getApi()
                .getAcceptCard(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            // "result" must be a JSON array. If it is missing, null or another
                            // type, getJSONArray throws and the callback gets null. So null means
                            // the call failed, while an empty list means the server returned no
                            // items.
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<CollectBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Every element must be a JSON object. A single element of another
                                // type fails the whole page, and the callback gets null rather
                                // than the items read before it.
                                JSONObject obj = jsonArray.getJSONObject(i);
                                list.add(getGson().fromJson(obj.toString(), CollectBean.class));
                            }

                            if (callback != null) {
                                callback.getAcceptCard(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getAcceptCard(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getAcceptCard(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 地址列表
     */
    public void getAddressList(String user_id, final IDataListener callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        String json = new JSONObject(map).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance()
                .getApi()
                .getAddressList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<AddressBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                list.add(getGson().fromJson(obj.toString(), AddressBean.class));
                            }

                            if (callback != null) {
                                callback.getAddressList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getAddressList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getAddressList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 广告列表
     */
    public void getAdverList(final IDataListener callback) {
        DataHttpUtils.getInstance()
                .getApi()
                .getAdverList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            // The full advert response is logged at error level on every
                            // successful reply, before it is parsed.
                            Log.e("广告；", jsonObject.toString());
                            // Same rule as the other list methods: a missing or non-array "result"
                            // gives null, while an empty array gives an empty list.
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<AdverBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                list.add(getGson().fromJson(obj.toString(), AdverBean.class));
                            }

                            if (callback != null) {
                                callback.getAdverList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getAdverList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getAdverList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 用户认证信息
     */
    public void getAuthInfo(String user_id, final IDataListener callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        String json = new JSONObject(map).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance()
                .getApi()
                .getAuthInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            // "result" must be a JSON object here. An array, a null or a missing
                            // value throws, and the callback receives null.
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (callback != null) {
                                callback.getAuthInfo(getGson().fromJson(result.toString(), AuthInfoBean.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getAuthInfo(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getAuthInfo(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 百度token
     */
    public void getBaiduToken(final IDataListener callback) {
        DataHttpUtils.getInstance()
                .getApi()
                .getBaiduToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (callback != null) {
                                // If the "result" object or its "token" key is missing, execution
                                // ends in the catch. The callback then receives null rather than
                                // an empty token.
                                callback.getBaiduToken(result.getString("token"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getBaiduToken(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getBaiduToken(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 钱包明细
     */
    public void getBalanceList(String user_id, int type, String page, String limit, final IDataListener callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // type is an int but goes into the body as its decimal string, for example 2 becomes "2".
        // This matches the other fields, which are all strings.
        map.put("type", type + "");
        map.put("page", page);
        map.put("limit", limit);
        String json = new JSONObject(map).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance()
                .getApi()
                .getBalanceList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<BalanceBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                list.add(getGson().fromJson(obj.toString(), BalanceBean.class));
                            }

                            if (callback != null) {
                                callback.getBalanceList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getBalanceList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getBalanceList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 银行账户信息
     */
    public void getBankAccount(final IDataListener callback) {
        DataHttpUtils.getInstance()
                .getApi()
                .getBankAccount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            JSONObject result = jsonObject.getJSONObject("result");
                            // All three keys must be present in "result". If any one is missing,
                            // getString throws and the callback gets the empty-string triple
                            // instead of a partial account.
                            String bank = result.getString("bank");
                            String name = result.getString("name");
                            String account = result.getString("account");
                            if (callback != null) {
                                callback.getBankAccount(bank, name, account);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                // On a failed read the callback gets three empty strings, never
                                // null, and onError sends the same triple. A caller cannot tell a
                                // failed lookup from an account with empty fields by checking for
                                // null.
                                callback.getBankAccount("", "", "");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getBankAccount("", "", "");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 银行列表
     */
    public void getBankList(final IDataListener callback) {
        DataHttpUtils.getInstance()
                .getApi()
                .getBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<BankBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                list.add(getGson().fromJson(obj.toString(), BankBean.class));
                            }

                            if (callback != null) {
                                callback.getBankList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getBankList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getBankList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 被投诉列表
     */
    public void getBeComplaint(String user_id, String page, String limit, final IDataListener callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("page", page);
        map.put("limit", limit);
        String json = new JSONObject(map).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance()
                .getApi()
                .getBeComplaint(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<ComplaintBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                list.add(getGson().fromJson(obj.toString(), ComplaintBean.class));
                            }

                            if (callback != null) {
                                callback.getBeComplaint(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getBeComplaint(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getBeComplaint(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 可洽谈的工单列表
     */
    public void getCallInfoList(String user_id, String area, String work_type, String recruit_type
            , String page, String limit, final IDataListener callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // TextUtils.isEmpty is true for both null and "". An unset filter is therefore left out of
        // the body entirely instead of being sent as an empty value. Each of the three filters is
        // checked on its own, so any combination of them may be present.
        if (!TextUtils.isEmpty(area)) {
            map.put("area", area);
        }
        if (!TextUtils.isEmpty(work_type)) {
            map.put("work_type", work_type);
        }
        if (!TextUtils.isEmpty(recruit_type)) {
            map.put("recruit_type", recruit_type);
        }
        // Constants.Latitude and Constants.Longitude are read once, while this body is built. A
        // location change after this call does not reach a request that has already been made.
        map.put("latitude", Constants.Latitude);
        map.put("longitude", Constants.Longitude);
        map.put("page", page);
        map.put("limit", limit);
        String json = new JSONObject(map).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance()
                .getApi()
                .getCallInfoList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<CallInfoBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                list.add(getGson().fromJson(obj.toString(), CallInfoBean.class));
                            }

                            if (callback != null) {
                                callback.getCallInfoList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getCallInfoList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getCallInfoList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 工单详情
     */
    public void getCallWorkDetail(String user_id, String work_id, final IDataListener callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("work_id", work_id);
        String json = new JSONObject(map).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance()
                .getApi()
                .getCallWorkDetail(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            // As in getAuthInfo, "result" must be a JSON object. Any other shape
                            // delivers null to the callback.
                            JSONObject result = jsonObject.getJSONObject("result");
                            if (callback != null) {
                                callback.getCallWorkDetail(getGson().fromJson(result.toString(), CallWorkDetailBean.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getCallWorkDetail(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getCallWorkDetail(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 工单列表
     */
    public void getCallWorkList(String user_id, String order_status
            , String invoice_status, String order_type, String page, String limit
            , final IDataListener callback) {
        Map<String, Object> map = new HashMap<>();
        // Unlike getCallInfoList, every filter here is put unconditionally. An empty order_status,
        // invoice_status or order_type therefore reaches the server as "" rather than being
        // omitted.
        map.put("user_id", user_id);
        map.put("page", page);
        map.put("limit", limit);
        map.put("order_type", order_type);
        map.put("invoice_status", invoice_status);
        map.put("order_status", order_status);
        String json = new JSONObject(map).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance()
                .getApi()
                .getCallWorkList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody resultBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultBody.string());
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<CallWorkBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                list.add(getGson().fromJson(obj.toString(), CallWorkBean.class));
                            }

                            if (callback != null) {
                                callback.getCallWorkList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getCallWorkList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getCallWorkList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
