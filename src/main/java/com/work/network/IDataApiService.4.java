package com.work.network;

import com.work.model.BaseResp;
import com.work.model.bean.CallWorkBean;
import com.work.model.bean.CardMessageDetailBean;
import com.work.model.bean.CardNumBean;
import com.work.model.bean.CashBean;
import com.work.model.bean.CateHomeBean;
import com.work.model.bean.CommentBean;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.CompanyBrandDetailBean;
import com.work.model.bean.CompanyCallWorkDetailBean;
import com.work.model.bean.UserInfoBean;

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
 * Every method here posts one request through DataHttpUtils and answers each response, and each
 * error, with one listener call. That call carries the parsed value on success, or null when the
 * request fails or the body cannot be read or parsed in the expected shape. The listener may be
 * null; the response is then still read, and the result is dropped. A network failure and a
 * malformed body both arrive as null, so callers cannot tell them apart.
 */
public class IDataApiService {
    //卡包信息明细
    public void getCardMessageDetail(String userId, String messageId, final IDataListener listener) {
        // The body is {"user_id":...,"message_id":...}. A HashMap does not keep insertion order,
        // so field order in the JSON is unspecified and nothing should depend on it.
        Map<String,String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("message_id", messageId);
        // Every value goes out as a JSON string because the map is String to String.
        String strJson = new JSONObject(map).toString();
        // Every request in this class sends its body as UTF-8 JSON with this same content type.
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getCardMessageDetail(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        // Each request in this class passes its own subscription here together
                        // with this service instance.
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            // string() reads the whole body into memory, and a body can be
                            // consumed only once. getJSONObject throws JSONException when "result"
                            // is missing, null or not an object, and that path reports null just
                            // like a failed request. The object is turned back into text because
                            // Gson parses from a String here.
                            result = new JSONObject(responseBody.string()).getJSONObject("result").toString();
                            if (null != listener)
                                listener.getCardMessageDetail(getGson().fromJson(result, CardMessageDetailBean.class));
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            // Only JSONException and IOException are turned into a null callback
                            // here; the trace is printed and the listener still gets exactly one
                            // call.
                            if (null != listener)
                                listener.getCardMessageDetail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getCardMessageDetail(null);
                    }

                    // Results are delivered only from onNext or onError, so completion needs no
                    // action.
                    @Override
                    public void onComplete() { }
                });
    }

    //卡包使用数量
    public void getCardUseNum(final IDataListener listener) {
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getCardUseNum()
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    // This request carries no body; the API call takes no parameters.
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            // "result" must be a JSON array. An empty array gives an empty list,
                            // which differs from the null sent on failure. For example,
                            // {"result":[]} yields an empty list, while {"result":null} or a
                            // missing key yields null.
                            result = new JSONObject(responseBody.string()).getJSONArray("result").toString();
                            List<CardNumBean> list = new ArrayList<>();
                            // The array is printed and reparsed only so its elements can be
                            // walked. Each element is then printed again so Gson can map it.
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // getJSONObject(i) throws if an element is not an object, such as
                                // a bare number or null. One such element discards the whole list
                                // rather than just that entry. List order follows the response
                                // array.
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(), CardNumBean.class));
                            }
                            if (null != listener)
                                listener.getCardUseNum(list);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getCardUseNum(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getCardUseNum(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //提现记录
    public void getCashList(String userId, String page, String limit, final IDataListener listener) {
        // Paging values are sent as strings, not numbers. For example, page "2" and limit "20" go
        // out as "page":"2","limit":"20".
        Map<String,String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("page", page);
        map.put("limit", limit);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getCashList(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            result = new JSONObject(responseBody.string()).getJSONArray("result").toString();
                            List<CashBean> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(), CashBean.class));
                            }
                            if (null != listener)
                                listener.getCashList(list);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getCashList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getCashList(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //获取认证
    public void getCertificate(String userId, final IDataListener listener) {
        // The body holds only user_id.
        Map<String,String> map = new HashMap<>();
        map.put("user_id", userId);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getCertificate(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            // This is the only method that maps the whole response, rather than
                            // its "result" field, into BaseResp. Parsing it into a JSONObject
                            // first makes a body that is not a JSON object fail here with
                            // JSONException and report null.
                            result = new JSONObject(responseBody.string()).toString();
                            if (null != listener)
                                listener.getCertificate(getGson().fromJson(result, BaseResp.class));
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getCertificate(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getCertificate(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //聊天用户列表
    public void getChatPerson(String userId, String city, final IDataListener listener) {
        // The body is {"user_id":...,"city":...}. The reply is a UserInfoBean list, parsed the
        // same way as in getClassPerson.
        Map<String,String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("city", city);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getChatPerson(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            result = new JSONObject(responseBody.string()).getJSONArray("result").toString();
                            List<UserInfoBean> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(), UserInfoBean.class));
                            }
                            if (null != listener)
                                listener.getChatPerson(list);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getChatPerson(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getChatPerson(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //获取聊天用户信息
    public void getChatPersonInfo(String userId, final int position, final IDataListener listener) {
        // position is never sent to the server. It is only handed back in the callback so the
        // caller can tell which item a reply belongs to, since several of these requests can be in
        // flight at once. It is final so the anonymous observer can capture it.
        Map<String,String> map = new HashMap<>();
        map.put("user_id", userId);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getChatPersonInfo(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            // The reply is parsed as a list even though one user_id is sent. The
                            // whole list goes to the listener, with no check that it holds exactly
                            // one entry.
                            result = new JSONObject(responseBody.string()).getJSONArray("result").toString();
                            List<UserInfoBean> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(), UserInfoBean.class));
                            }
                            if (null != listener)
                                listener.getChatPersonInfo(list, position);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getChatPersonInfo(null, position);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getChatPersonInfo(null, position);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //分类中心
    public void getClassHomePage(String area, final IDataListener listener) {
        // The body holds only area.
        Map<String,String> map = new HashMap<>();
        map.put("area", area);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getClassHomePage(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            // An empty "result" array gives an empty CateHomeBean list, not null.
                            result = new JSONObject(responseBody.string()).getJSONArray("result").toString();
                            List<CateHomeBean> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(), CateHomeBean.class));
                            }
                            if (null != listener)
                                listener.getClassHomePage(list);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getClassHomePage(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getClassHomePage(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //分类中心 - 列表
    public void getClassPerson(String classId, final IDataListener listener) {
        // The body holds only class_id. The reply uses the same UserInfoBean list shape as
        // getChatPerson but goes to a different listener method.
        Map<String,String> map = new HashMap<>();
        map.put("class_id", classId);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getClassPerson(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            result = new JSONObject(responseBody.string()).getJSONArray("result").toString();
                            List<UserInfoBean> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(), UserInfoBean.class));
                            }
                            if (null != listener)
                                listener.getClassPerson(list);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getClassPerson(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getClassPerson(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //评论列表
    public void getCommentList(String trendsId, String page, String limit, final IDataListener listener) {
        // Comments are paged by trends_id, with page and limit sent as strings.
        Map<String,String> map = new HashMap<>();
        map.put("trends_id", trendsId);
        map.put("page", page);
        map.put("limit", limit);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getCommentList(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            result = new JSONObject(responseBody.string()).getJSONArray("result").toString();
                            List<CommentBean> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(), CommentBean.class));
                            }
                            if (null != listener)
                                listener.getCommentList(list);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getCommentList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getCommentList(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //品牌公司列表
    public void getCompanyBrand(String userId, final IDataListener listener) {
        // The element type, CompanyBrandBeean, is the same one getCompanyList uses. Only the
        // request fields and the listener method differ.
        Map<String,String> map = new HashMap<>();
        map.put("user_id", userId);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getCompanyBrand(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            result = new JSONObject(responseBody.string()).getJSONArray("result").toString();
                            List<CompanyBrandBeean> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(), CompanyBrandBeean.class));
                            }
                            if (null != listener)
                                listener.getCompanyBrand(list);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getCompanyBrand(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getCompanyBrand(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //品牌公司详情
    public void getCompanyBrandDetail(String companyId, final IDataListener listener) {
        // The body holds only company_id.
        Map<String,String> map = new HashMap<>();
        map.put("company_id", companyId);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getCompanyBrandDetail(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            // "result" must be a single object, as in getCardMessageDetail. An
                            // array or a missing key reports null.
                            result = new JSONObject(responseBody.string()).getJSONObject("result").toString();
                            if (null != listener)
                                listener.getCompanyBrandDetail(getGson().fromJson(result, CompanyBrandDetailBean.class));
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getCompanyBrandDetail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getCompanyBrandDetail(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //品牌公司接单详情
    public void getCompanyCallWorkDetail(String userId, String workId, final IDataListener listener) {
        // The body is {"user_id":...,"work_id":...}. The single "result" object is mapped to
        // CompanyCallWorkDetailBean.
        Map<String,String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("work_id", workId);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getCompanyCallWorkDetail(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            result = new JSONObject(responseBody.string()).getJSONObject("result").toString();
                            if (null != listener)
                                listener.getCompanyCallWorkDetail(getGson().fromJson(result, CompanyCallWorkDetailBean.class));
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getCompanyCallWorkDetail(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getCompanyCallWorkDetail(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //品牌公司接单列表
    public void getCompanyCallWorkList(String userId, String orderStatus, String invoiceStatus,
                                       String orderType, String page, String limit, final IDataListener listener) {
        // All six filters are sent as strings exactly as passed. For example, page "1" and limit
        // "10" go out as "page":"1","limit":"10" alongside order_status, invoice_status and
        // order_type.
        Map<String,String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("order_status", orderStatus);
        map.put("invoice_status", invoiceStatus);
        map.put("order_type", orderType);
        map.put("page", page);
        map.put("limit", limit);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getCompanyCallWorkList(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            // An empty array gives an empty CallWorkBean list, which the listener
                            // can treat as "no orders" rather than as a failure.
                            result = new JSONObject(responseBody.string()).getJSONArray("result").toString();
                            List<CallWorkBean> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(), CallWorkBean.class));
                            }
                            if (null != listener)
                                listener.getCompanyCallWorkList(list);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getCompanyCallWorkList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getCompanyCallWorkList(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    //品牌公司列表
    public void getCompanyList(String userId, String page, String limit, final IDataListener listener) {
        // Same paging fields as getCashList: user_id, page and limit, all as strings.
        Map<String,String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("page", page);
        map.put("limit", limit);
        String strJson = new JSONObject(map).toString();
        RequestBody requestBody=RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strJson);
        //调用数据处理类，获取Rxjava
        DataHttpUtils.getInstance().getApi().getCompanyList(requestBody)
                //将网络请求设置在子线程
                .subscribeOn(Schedulers.io())
                //将请求到的数据设置在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                //注册观察者
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) { //保存订阅
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        String result = null;
                        try {
                            result = new JSONObject(responseBody.string()).getJSONArray("result").toString();
                            List<CompanyBrandBeean> list = new ArrayList<>();
                            JSONArray jsonArray = new JSONArray(result);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Elements map to CompanyBrandBeean, as in getCompanyBrand, but
                                // the list is delivered through getCompanyList.
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(), CompanyBrandBeean.class));
                            }
                            if (null != listener)
                                listener.getCompanyList(list);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (null != listener)
                                listener.getCompanyList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //返回null标识网络访问失败
                        if (null != listener)
                            listener.getCompanyList(null);
                    }

                    @Override
                    public void onComplete() { }
                });
    }

}
