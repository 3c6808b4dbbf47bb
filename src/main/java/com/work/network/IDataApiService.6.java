package com.work.network;

import android.text.TextUtils;
import android.util.Log;
import com.work.model.BaseResp;
import com.work.model.bean.CateBean;
import com.work.model.bean.ChatBean;
import com.work.model.bean.CollectBean;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.LongCompanyBean;
import com.work.model.bean.MessageBean;
import com.work.model.bean.MyBankBean;
import com.work.model.invoiceBean.InvoiceGoodBean;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;

/**
 * Every public method follows one pattern. It builds a flat JSON request body, makes one call
 * through DataHttpUtils, and reports through IDataListener. On success the result comes from
 * onNext. The catch block and onError both call the same listener method with a fallback value
 * (null, "", 0.0 or false), so callers handle a single callback shape for both outcomes. A null
 * listener is allowed: the request still runs, and the result is dropped.
 */
public class IDataApiService {

    /**
     * Fetches the invoice project list for the given type. On success the listener receives one
     * InvoiceGoodBean per element of "result", in the order the server sent them.
     */
    public void getInvoiceProject(String type, IDataListener mListener) {
        Map param = new HashMap();
        param.put("type", type);

        // The parameter map is serialized with org.json, so the body is a single JSON object whose
        // keys are exactly the keys put above. The content-type literal declares UTF-8 JSON.
        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getInvoiceProject(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // d is passed to setDisposable with this service as the owner. Every
                        // method here does the same, so all requests started by one instance go
                        // through that one call.
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            // string() reads the whole body into memory and can be consumed only
                            // once per response. It may throw IOException, which the catch below
                            // handles like a parse failure.
                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            // getJSONArray throws JSONException when "result" is missing or is not
                            // an array, and the listener then gets a null list. An empty array
                            // yields an empty list, not null. So null means the request or the
                            // parse failed, and an empty list means there are no items.
                            JSONArray array = jsonObject.getJSONArray("result");

                            List<InvoiceGoodBean> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                InvoiceGoodBean bean = getGson().fromJson(array.getJSONObject(i).toString(), InvoiceGoodBean.class);
                                list.add(bean);
                            }
                            // The listener is checked for null only after parsing, so a null
                            // listener still costs the full request and the parse.
                            if (mListener != null) {
                                mListener.getInvoiceProject(list);
                            }

                        } catch (JSONException | IOException e) {
                            // Only JSONException and IOException are caught here. Any other
                            // exception thrown inside the try is not turned into a null callback
                            // by this block.
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getInvoiceProject(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getInvoiceProject(null);
                        }
                    }

                    // Nothing is reported on completion. Results reach the listener only from
                    // onNext and from the two failure paths.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same response handling as getInvoiceProject, but keyed by id and reported through
     * getInvoiceProjectByWorkType.
     */
    public void getInvoiceProjectByWorkType(String id, IDataListener mListener) {
        Map param = new HashMap();
        param.put("id", id);

        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getInvoiceProjectByWorkType(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            JSONArray array = jsonObject.getJSONArray("result");

                            List<InvoiceGoodBean> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                InvoiceGoodBean bean = getGson().fromJson(array.getJSONObject(i).toString(), InvoiceGoodBean.class);
                                list.add(bean);
                            }
                            if (mListener != null) {
                                mListener.getInvoiceProjectByWorkType(list);
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getInvoiceProjectByWorkType(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getInvoiceProjectByWorkType(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends no request body, because this call takes no parameters. The list is built from
     * "result" with one IndustryAndWorkBean per element, and failure reports null.
     */
    public void getIndustryAndWorkType(IDataListener mListener) {

        DataHttpUtils.getInstance()
                .getApi()
                .getIndustryAndWorkType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            JSONArray array = jsonObject.getJSONArray("result");

                            List<IndustryAndWorkBean> list = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                IndustryAndWorkBean bean = getGson().fromJson(array.getJSONObject(i).toString(), IndustryAndWorkBean.class);
                                list.add(bean);
                            }
                            if (mListener != null) {
                                mListener.getIndustryAndWorkType(list);
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getIndustryAndWorkType(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getIndustryAndWorkType(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends both user_id and login_user. The listener gets the collect_id string from "result", or
     * "" on any failure.
     */
    public void getIsCollect(String user_id, String login_user, IDataListener mListener) {
        Map param = new HashMap();
        param.put("user_id", user_id);
        param.put("login_user", login_user);

        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getIsCollect(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            // collect_id is read from the "result" object. getString throws when
                            // the key is missing, and that case reports an empty string, just like
                            // a network error.
                            JSONObject mJsonObject = jsonObject.getJSONObject("result");

                            if (mListener != null) {
                                mListener.getIsCollect(mJsonObject.getString("collect_id"));
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                // This method reports "" rather than null on both failure paths,
                                // unlike the list methods, so callers must test for an empty
                                // string, not for null.
                                mListener.getIsCollect("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getIsCollect("");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends team_id and passes the raw response through as a BaseResp. Failure reports null.
     */
    public void getIsNewMessage(String team_id, IDataListener mListener) {
        Map param = new HashMap();
        param.put("team_id", team_id);

        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getIsNewMessage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            if (mListener != null) {
                                // The whole response object is handed to BaseResp without reading
                                // "result". Only unreadable or unparseable JSON gives null here,
                                // and any status field inside the body is left to BaseResp and the
                                // listener.
                                mListener.getIsNewMessage(new BaseResp(jsonObject));
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getIsNewMessage(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getIsNewMessage(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Pages through LongCompanyBean results. Optional filters are sent only when non-empty, and
     * failure reports a null list.
     */
    public void getLongCompanyList(String user_id, String area, String work_type, String industry, String order,
                                   String page, String limit, IDataListener mListener) {
        Map param = new HashMap();
        param.put("user_id", user_id);
        // TextUtils.isEmpty is true for both null and "", so an absent filter is left out of the
        // JSON body rather than sent as an empty value. For example, area "" and industry null
        // with work_type "3" and order "" yield only the keys user_id, work_type, page and limit.
        if (!TextUtils.isEmpty(area)) {
            param.put("area", area);
        }
        if (!TextUtils.isEmpty(work_type)) {
            param.put("work_type", work_type);
        }
        if (!TextUtils.isEmpty(industry)) {
            param.put("industry", industry);
        }
        if (!TextUtils.isEmpty(order)) {
            param.put("order", order);
        }
        // page and limit, like user_id, are always put, even when they are empty or null. Only the
        // four filters above are optional.
        param.put("page", page);
        param.put("limit", limit);


        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getLongCompanyList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            JSONArray mJsonObject = jsonObject.getJSONArray("result");

                            List<LongCompanyBean> list = new ArrayList<>();
                            for (int i = 0; i < mJsonObject.length(); i++) {
                                LongCompanyBean bean = getGson().fromJson(mJsonObject.getJSONObject(i).toString(), LongCompanyBean.class);
                                list.add(bean);
                            }
                            if (mListener != null) {
                                mListener.getLongCompanyList(list);
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getLongCompanyList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getLongCompanyList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reads result.cash as a double and reports it to the listener, never below zero.
     */
    public void getMayCash(String user_id, IDataListener mListener) {
        Map param = new HashMap();
        param.put("user_id", user_id);

        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getMayCash(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            JSONObject mJsonObject = jsonObject.getJSONObject("result");
                            // getDouble also accepts a numeric string such as "30.5". A missing
                            // key or a non-numeric value throws JSONException and lands in the
                            // catch below.
                            double result = mJsonObject.getDouble("cash");
                            // A negative cash value from the server is clamped to zero before it
                            // reaches the listener, so the listener never receives a negative
                            // amount. For example, cash -12.5 is reported as 0.0, while cash 30.0
                            // is passed on unchanged.
                            if (result < 0) {
                                result = 0;
                            }
                            if (mListener != null) {
                                mListener.getMayCash(result);
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                // Both the parse-failure path and onError report 0.0. That is the
                                // same value a zero balance produces, so the listener cannot tell
                                // a failed request from an empty balance.
                                mListener.getMayCash(0.0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getMayCash(0.0);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Pages through ChatBean results for one team. Failure reports a null list.
     */
    public void getMessageContentList(String team_id, String page, String limit, IDataListener mListener) {
        Map param = new HashMap();
        param.put("team_id", team_id);
        param.put("page", page);
        param.put("limit", limit);

        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        // The full request JSON, holding team_id, page and limit, is written to the log at error
        // level on every call.
        Log.e("getMessageContentList", jsonStr);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getMessageContentList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            JSONArray mJsonObject = jsonObject.getJSONArray("result");

                            List<ChatBean> list = new ArrayList<>();
                            for (int i = 0; i < mJsonObject.length(); i++) {
                                ChatBean bean = getGson().fromJson(mJsonObject.getJSONObject(i).toString(), ChatBean.class);
                                list.add(bean);
                            }
                            if (mListener != null) {
                                mListener.getMessageContentList(list);
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getMessageContentList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getMessageContentList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Pages through MessageBean results for one user. Failure reports a null list.
     */
    public void getMessageList(String user_id, String page, String limit, IDataListener mListener) {
        Map param = new HashMap();
        param.put("user_id", user_id);
        param.put("page", page);
        param.put("limit", limit);

        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getMessageList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            JSONArray mJsonObject = jsonObject.getJSONArray("result");

                            List<MessageBean> list = new ArrayList<>();
                            for (int i = 0; i < mJsonObject.length(); i++) {
                                MessageBean bean = getGson().fromJson(mJsonObject.getJSONObject(i).toString(), MessageBean.class);
                                list.add(bean);
                            }
                            if (mListener != null) {
                                mListener.getMessageList(list);
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getMessageList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getMessageList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reports a boolean derived from result.is_read. A missing field, a parse failure or a network
     * error all report false.
     */
    public void getMessageStatus(String message_id, IDataListener mListener) {
        Map param = new HashMap();
        param.put("message_id", message_id);

        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getMessageStatus(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            JSONObject mJsonObject = jsonObject.getJSONObject("result");

                            // getString throws when is_read is absent, which routes to the false
                            // callback in the catch below.
                            String is_read = mJsonObject.getString("is_read");

                            if (mListener != null) {
                                mListener.getMessageStatus("1".endsWith(is_read));
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getMessageStatus(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getMessageStatus(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Exchanges token for a mobile number taken from result.mobile. Both failure paths report
     * null. The log lines record only start, success and failure, not the token or the number.
     */
    public void getMobileByToken(String token, IDataListener mListener) {

        Log.e("一键登录", "启动getMobileByToken");

        Map param = new HashMap();
        param.put("token", token);

        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getMobileByToken(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            JSONObject mJsonObject = jsonObject.getJSONObject("result");

                            if (mListener != null) {
                                mListener.getMobileByToken(mJsonObject.getString("mobile"));
                            }
                            // This log line runs after the listener call. It is reached only when
                            // parsing succeeded, whether or not a listener was supplied.
                            Log.e("一键登录", "getMobileByToken成");
                        } catch (JSONException | IOException e) {
                            Log.e("一键登录", "getMobileByToken失败" + e.getMessage());
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getMobileByToken(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.e("一键登录", "getMobileByToken失败");
                        if (mListener != null) {
                            mListener.getMobileByToken(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends class_type and builds one CateBean per element of "result". Failure reports a null
     * list.
     */
    public void getMoreClass(String class_type, IDataListener mListener) {
        Map param = new HashMap();
        param.put("class_type", class_type);

        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getMoreClass(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            JSONArray mJsonObject = jsonObject.getJSONArray("result");

                            List<CateBean> list = new ArrayList<>();
                            for (int i = 0; i < mJsonObject.length(); i++) {
                                CateBean bean = getGson().fromJson(mJsonObject.getJSONObject(i).toString(), CateBean.class);
                                list.add(bean);
                            }
                            if (mListener != null) {
                                mListener.getMoreClass(list);
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getMoreClass(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getMoreClass(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends user_id and builds one MyBankBean per element of "result". Failure reports a null
     * list.
     */
    public void getMyBankCard(String user_id, IDataListener mListener) {
        Map param = new HashMap();
        param.put("user_id", user_id);

        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getMyBankCard(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            JSONArray mJsonObject = jsonObject.getJSONArray("result");

                            List<MyBankBean> list = new ArrayList<>();
                            for (int i = 0; i < mJsonObject.length(); i++) {
                                MyBankBean bean = getGson().fromJson(mJsonObject.getJSONObject(i).toString(), MyBankBean.class);
                                list.add(bean);
                            }
                            if (mListener != null) {
                                mListener.getMyBankCard(list);
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getMyBankCard(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getMyBankCard(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends user_id and builds one CollectBean per element of "result". Failure reports a null
     * list.
     */
    public void getMyCollectList(String user_id, IDataListener mListener) {
        Map param = new HashMap();
        param.put("user_id", user_id);

        JSONObject jsonObject = new JSONObject(param);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance()
                .getApi()
                .getMyCollectList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody baseRespResultResponseInfo) {
                        try {

                            JSONObject jsonObject = new JSONObject(baseRespResultResponseInfo.string());
                            JSONArray mJsonObject = jsonObject.getJSONArray("result");

                            List<CollectBean> list = new ArrayList<>();
                            for (int i = 0; i < mJsonObject.length(); i++) {
                                CollectBean bean = getGson().fromJson(mJsonObject.getJSONObject(i).toString(), CollectBean.class);
                                list.add(bean);
                            }
                            if (mListener != null) {
                                mListener.getMyCollectList(list);
                            }

                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (mListener != null) {
                                mListener.getMyCollectList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mListener != null) {
                            mListener.getMyCollectList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
