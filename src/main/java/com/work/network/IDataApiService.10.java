package com.work.network;
import com.work.model.bean.RecruiBean;
import com.work.model.bean.TeamDynamicBean;
import com.work.model.bean.TeamIncomeDetailBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.bean.VideoBean;
import com.work.model.bean.VirtualBalanceBean;
import com.work.model.bean.WagesUnitBean;
import com.work.model.bean.WorkOutBean;
import com.work.model.bean.WorkOutDetailBean;
import com.work.model.bean.WorkOutInfoBean;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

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

// Network calls that post JSON requests, parse the responses into beans and report the
// results to a listener.
public class IDataApiService {

    /**
     * Posts user_id, page and limit as JSON and delivers the "result" array as TeamDynamicBean
     * items. Success gives a list, empty when the array is empty. Any parse or transport failure
     * gives null, so null, not emptiness, marks a failure.
     */
    public void getTeamDynamic(String user_id,String page,String limit,IDataListener callback){
        // Every value goes out as a JSON string. With page "1" and limit "10" the body holds
        // "page":"1","limit":"10", not numbers. Key order follows the HashMap, not the order of
        // the put calls.
        Map map = new HashMap();
        map.put("user_id", user_id);


        map.put("page", page);
        map.put("limit", limit);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        // The body text is sent with a JSON content type declared as UTF-8.
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        // The request is subscribed on the background scheduler. Every observer method below,
        // including the parsing in onNext, runs on the UI thread scheduler.
        DataHttpUtils.getInstance().getApi().getTeamDynamic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Each request passes its own subscription handle to setDisposable on this
                        // instance.
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            // string() consumes the response body, which can be read only once.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray jsonArray =null;
                            // getJSONArray throws JSONException when "result" is missing or is not
                            // an array. That lands in the catch below.
                            jsonArray = jsonObject.getJSONArray("result");

                            List<TeamDynamicBean> list = new ArrayList<>();
                            // If any element is not a JSON object, getJSONObject throws. One bad
                            // item turns the whole page into null rather than a partial list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                TeamDynamicBean objectItem = getGson().fromJson(jsonArray.getJSONObject(i).toString(), TeamDynamicBean.class);
                                list.add(objectItem);
                            }
                            // The callback is optional. Without it the response is still parsed
                            // and then dropped.
                            if (callback != null) {
                                callback.getTeamDynamic(list);
                            }
                        } catch (JSONException | IOException e) {
                            // Read and parse failures are reported exactly like the network errors
                            // in onError.
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getTeamDynamic(null);
                            }

                        }

                    }

                    // Transport and HTTP errors end here. The Throwable is not passed on, so the
                    // caller only sees the failure value.
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getTeamDynamic(null);
                        }
                    }

                    // Left empty because the result is always delivered from onNext or onError.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reads three totals as doubles from the "result" object and hands them to the callback in the
     * order all, service, shop.
     */
    public void getTeamIncome(String user_id,String type,IDataListener callback){
        Map map = new HashMap();
        map.put("user_id", user_id);


        map.put("type", type);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getTeamIncome(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONObject result = jsonObject.getJSONObject("result");
                            // These defaults are overwritten below. They never reach the callback,
                            // because a failed read jumps to the catch.
                            double all_income=0;
                            double service_income=0;
                            double shop_income=0;
                            // All three fields are required. If any one is missing or not numeric,
                            // the values already read are discarded and the callback gets 0,0,0.
                            all_income = result.getDouble("all_income");
                            service_income = result.getDouble("service_income");
                            shop_income = result.getDouble("shop_income");

                            if (callback != null) {
                                callback.getTeamIncome(all_income,service_income,shop_income);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                // Failure is reported as three zeros. A zero total therefore means
                                // either no income or a failed request.
                                callback.getTeamIncome(0,0,0);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getTeamIncome(0,0,0);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends user_id, income_type and type, all as strings, and delivers TeamIncomeDetailBean
     * items. Empty and null results mean the same as in getTeamDynamic.
     */
    public void getTeamIncomeDetail(String user_id,String income_type,String type,IDataListener callback){


        Map map = new HashMap();
        map.put("user_id", user_id);


        map.put("income_type", income_type);
        map.put("type", type);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getTeamIncomeDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray jsonArray =null;
                            jsonArray = jsonObject.getJSONArray("result");

                            List<TeamIncomeDetailBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                TeamIncomeDetailBean objectItem = getGson().fromJson(jsonArray.getJSONObject(i).toString(), TeamIncomeDetailBean.class);
                                list.add(objectItem);
                            }
                            if (callback != null) {
                                callback.getTeamIncomeDetail(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getTeamIncomeDetail(null);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getTeamIncomeDetail(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends five filter and paging fields and delivers the "result" array as RecruiBean items.
     * Returns null on any failure and an empty list when nothing matches.
     */
    public void getTeamRecruitList(String user_id,String order_status,String invoice_status,String page,String limit,IDataListener callback){
        Map map = new HashMap();
        map.put("user_id", user_id);

        map.put("order_status", order_status);

        map.put("invoice_status", invoice_status);

        map.put("page", page);
        map.put("limit", limit);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getTeamRecruitList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray jsonArray =null;
                            jsonArray = jsonObject.getJSONArray("result");

                            List<RecruiBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                RecruiBean objectItem = getGson().fromJson(jsonArray.getJSONObject(i).toString(), RecruiBean.class);
                                list.add(objectItem);
                            }
                            if (callback != null) {
                                callback.getTeamRecruitList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getTeamRecruitList(null);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getTeamRecruitList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Uses the same WorkOutBean item type and paging fields as getWorkOutList; only the endpoint
     * differs.
     */
    public void getTeamWorkOutList(String user_id,String page,String limit,IDataListener callback){


        Map map = new HashMap();
        map.put("user_id", user_id);


        map.put("page", page);
        map.put("limit", limit);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getTeamWorkOutList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray jsonArray =null;
                            jsonArray = jsonObject.getJSONArray("result");

                            List<WorkOutBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                WorkOutBean objectItem = getGson().fromJson(jsonArray.getJSONObject(i).toString(), WorkOutBean.class);
                                list.add(objectItem);
                            }
                            if (callback != null) {
                                callback.getTeamWorkOutList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getTeamWorkOutList(null);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getTeamWorkOutList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends user_id, name and portrait and reads a single string, "token", from the "result"
     * object.
     */
    public void getTokens(String user_id,String name,String portrait,IDataListener callback){
        Map map = new HashMap();
        map.put("user_id", user_id);

        map.put("name", name);

        map.put("portrait", portrait);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getTokens(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONObject result = jsonObject.getJSONObject("result");
                            // Overwritten below. The catch reports its own value, so this initial
                            // value never reaches the callback.
                            String token="";
                            // getString throws JSONException when "token" is absent, which sends
                            // control to the catch.
                            token = result.getString("token");

                            if (callback != null) {
                                callback.getTokens(token);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                // Here failure arrives as an empty string rather than null, unlike
                                // the bean and list calls in this class.
                                callback.getTokens("");
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getTokens("");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Reads four unread counters from the "result" object, keyed only by user_id.
     */
    public void getUnreadMessageeNum(String user_id,IDataListener callback){
        Map map = new HashMap();
        map.put("user_id", user_id);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getUnreadMessageeNum(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONObject result = jsonObject.getJSONObject("result");
                            int card_message_count=0;
                            int message_count=0;
                            int callwork_message_count=0;
                            int reply_message_count=0;
                            // All four counters are required. One missing or non-numeric field
                            // makes every counter report 0.
                            card_message_count = result.getInt("card_message_count");
                            message_count = result.getInt("message_count");
                            callwork_message_count = result.getInt("callwork_message_count");
                            reply_message_count = result.getInt("reply_message_count");

                            if (callback != null) {
                                // The argument order is card, callwork, message, reply, which
                                // differs from the read order above. Keep both in step when adding
                                // or moving a counter.
                                callback.getUnreadMessageeNum(card_message_count,callwork_message_count,message_count,reply_message_count);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                // Failure is reported as all zeros, the same as an account with
                                // nothing unread.
                                callback.getUnreadMessageeNum(0,0,0,0);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getUnreadMessageeNum(0,0,0,0);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Maps the single "result" object to a UserInfoBean. The callback gets null on any failure.
     */
    public void getUserInfo(String user_id,IDataListener callback){
        Map map = new HashMap();
        map.put("user_id", user_id);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());

                            JSONObject result = jsonObject.getJSONObject("result");

                            // The "result" object is turned back into text before conversion, so
                            // only that object, not the outer response, feeds the bean.
                            UserInfoBean userInfoBean = getGson().fromJson(result.toString(),UserInfoBean.class);

                            if (callback != null) {
                                callback.getUserInfo(userInfoBean);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getUserInfo(null);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getUserInfo(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Looks up one video by video_id and maps the "result" object to a VideoBean, or null on
     * failure.
     */
    public void getVideoInfo(String video_id,IDataListener callback){
        Map map = new HashMap();
        map.put("video_id", video_id);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getVideoInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());

                            JSONObject result = jsonObject.getJSONObject("result");

                            VideoBean videoBean = getGson().fromJson(result.toString(),VideoBean.class);

                            if (callback != null) {
                                callback.getVideoInfo(videoBean);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getVideoInfo(null);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getVideoInfo(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends only area, with no page or limit. The whole "result" array comes back as VideoBean
     * items.
     */
    public void getVideoList(String area,IDataListener callback){
        Map map = new HashMap();
        map.put("area", area);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getVideoList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray jsonArray =null;
                            jsonArray = jsonObject.getJSONArray("result");

                            List<VideoBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                VideoBean objectItem = getGson().fromJson(jsonArray.getJSONObject(i).toString(), VideoBean.class);
                                list.add(objectItem);
                            }
                            if (callback != null) {
                                callback.getVideoList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getVideoList(null);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getVideoList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Paged like getTeamDynamic, and delivers VirtualBalanceBean items, or null on failure.
     */
    public void getVirtualBalanceList(String user_id,String page,String limit,IDataListener callback){
        Map map = new HashMap();
        map.put("user_id", user_id);

        map.put("page", page);
        map.put("limit", limit);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getVirtualBalanceList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray jsonArray =null;
                            jsonArray = jsonObject.getJSONArray("result");

                            List<VirtualBalanceBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                VirtualBalanceBean objectItem = getGson().fromJson(jsonArray.getJSONObject(i).toString(), VirtualBalanceBean.class);
                                list.add(objectItem);
                            }
                            if (callback != null) {
                                callback.getVirtualBalanceList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getVirtualBalanceList(null);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getVirtualBalanceList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The only call here that sends no request body. The endpoint is called without parameters,
     * and the list semantics match the other list calls.
     */
    public void getWagesUnit(IDataListener callback){
        // No user or paging value is involved, so every caller receives the same WagesUnitBean
        // list.
        DataHttpUtils.getInstance().getApi().getWagesUnit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray jsonArray =null;
                            jsonArray = jsonObject.getJSONArray("result");

                            List<WagesUnitBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                WagesUnitBean objectItem = getGson().fromJson(jsonArray.getJSONObject(i).toString(), WagesUnitBean.class);
                                list.add(objectItem);
                            }
                            if (callback != null) {
                                callback.getWagesUnit(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getWagesUnit(null);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getWagesUnit(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Maps the "result" object to a WorkOutInfoBean for user_id, or null on failure.
     */
    public void getWorkOut(String user_id,IDataListener callback){


        Map map = new HashMap();
        map.put("user_id", user_id);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getWorkOut(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // Unlike getWorkOutList, "result" must be an object here. An array
                            // makes getJSONObject throw, and the callback then gets null.
                            JSONObject resultObject = jsonObject.getJSONObject("result");

                            WorkOutInfoBean objectItem = getGson().fromJson(resultObject.toString(), WorkOutInfoBean.class);

                            if (callback != null) {
                                callback.getWorkOut(objectItem);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getWorkOut(null);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getWorkOut(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends user_id together with work_id and maps the "result" object to a WorkOutDetailBean, or
     * null on failure.
     */
    public void getWorkOutDetail(String user_id,String work_id,IDataListener callback){

        Map map = new HashMap();
        map.put("user_id", user_id);

        map.put("work_id", work_id);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getWorkOutDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {

                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONObject resultObject = jsonObject.getJSONObject("result");

                            WorkOutDetailBean objectItem = getGson().fromJson(resultObject.toString(), WorkOutDetailBean.class);

                            if (callback != null) {
                                callback.getWorkOutDetail(objectItem);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getWorkOutDetail(null);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getWorkOutDetail(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Paged list of WorkOutBean items. It shares the item type with getTeamWorkOutList, so changes
     * to WorkOutBean affect both screens' data.
     */
    public void getWorkOutList(String user_id,String page,String limit,IDataListener callback){
        Map map = new HashMap();
        map.put("user_id", user_id);

        map.put("page", page);
        map.put("limit", limit);


        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody body =RequestBody.create(
                MediaType.get("application/json; charset=UTF-8"),
                jsonStr);

        DataHttpUtils.getInstance().getApi().getWorkOutList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray jsonArray =null;
                            // Same rule as the other lists: a missing or non-array "result" is
                            // reported as null, not as an empty list.
                            jsonArray = jsonObject.getJSONArray("result");

                            List<WorkOutBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                WorkOutBean objectItem = getGson().fromJson(jsonArray.getJSONObject(i).toString(), WorkOutBean.class);
                                list.add(objectItem);
                            }
                            if (callback != null) {
                                callback.getWorkOutList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.getWorkOutList(null);
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.getWorkOutList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
