package com.work.network;

import android.text.TextUtils;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.CompanyBrandDetailBean;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.PraiseBean;
import com.work.model.bean.RankBean;
import com.work.model.bean.RechargeBean;
import com.work.model.bean.RecruiBean;
import com.work.model.bean.RecruitDetailBean;
import com.work.model.bean.RecruitNew;
import com.work.model.bean.RecruitTypeBean;
import com.work.model.bean.RongUserInfoBean;
import com.work.model.bean.SearchResultBean;
import com.work.model.bean.UploadImageBean;
import com.work.model.shopBean.SpuBean;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

/**
 * 网络数据接口调用，直接调用接口即可
 */
public class IDataApiService {

    /**
     * 个人明星列表
     */
    public void getPersonStar(String userId, String page, String limit, IDataListener listener){
        // Sends user_id, page and limit as JSON strings, not numbers. For example, ("12", "1",
        // "20") becomes {"user_id":"12","page":"1","limit":"20"}. The keys come out in whatever
        // order the HashMap yields, so the server must not depend on field order.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id",userId);
        hashMap.put("page",page);
        hashMap.put("limit",limit);
        // The map is serialized once here. Keys added after this line are not sent.
        String mapToJsonStr = new JSONObject(hashMap).toString();
        // Every method in this class that takes arguments posts a JSON body with this same content
        // type. Only getRecruitType sends no body.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        // The request is subscribed on the io scheduler and all callbacks below run on the Android
        // main thread. Listeners may therefore touch views directly.
        DataHttpUtils.getInstance().getApi().getPersonStar(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every request in this class hands its Disposable to setDisposable
                        // together with this instance. Keep the same call when adding a method so
                        // all subscriptions go the same way.
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body into memory and can be consumed only
                            // once per response. Read it a single time and parse from the
                            // resulting text.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // The response must carry a top-level "result" array. If the key is
                            // missing or holds a non-array value, a JSONException is thrown and
                            // the listener gets null instead of a list.
                            JSONArray dataArray = jsonObject.getJSONArray("result");
                            List<RankBean> list = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                // If any one element is not a JSON object, the whole response
                                // fails. The partly built list is dropped and null is reported,
                                // not the items read so far.
                                JSONObject object = dataArray.getJSONObject(i);
                                // Each element is turned back into text and parsed by Gson. Only
                                // JSONException and IOException are caught around this, so an
                                // exception thrown by Gson is not turned into a null callback
                                // here.
                                RankBean data = IDataApiService.getGson().fromJson(object.toString(), RankBean.class);
                                list.add(data);
                            }
                            // The same contract holds for every list method in this class. A list
                            // means success and is empty when "result" is []. Null means the body
                            // could not be read or parsed, or the request failed.
                            if (listener != null) {
                                listener.getPersonStar(list);
                            }
                        } catch (JSONException | IOException e) {
                            // The listener is still called after a parse failure, so a screen
                            // waiting on this callback is never left without an answer.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getPersonStar(null);
                            }
                        }
                    }

                    // Network and HTTP failures arrive here. The Throwable is not passed on, so
                    // the listener sees the same null as for a parse failure and cannot tell the
                    // two apart.
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getPersonStar(null);
                        }
                    }

                    // Completion reports nothing. The listener hears only from onNext or onError,
                    // so a stream that completes without emitting an item never calls it.
                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 图片列表
     */
    public void getPicList(String userId, IDataListener listener){
        // Only user_id is sent. The response is read like getPersonStar, and each "result" element
        // becomes an UploadImageBean.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id",userId);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        DataHttpUtils.getInstance().getApi().getPicList(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray dataArray = jsonObject.getJSONArray("result");
                            List<UploadImageBean> list = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                UploadImageBean data = IDataApiService.getGson().fromJson(object.toString(), UploadImageBean.class);
                                list.add(data);
                            }
                            if (listener != null) {
                                listener.getPicList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getPicList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getPicList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 点赞列表
     */
    public void getPraiseList(String trendsId, IDataListener listener){
        // The list is keyed by trends_id alone, with no user or paging fields. Each "result"
        // element becomes a PraiseBean.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("trends_id",trendsId);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        DataHttpUtils.getInstance().getApi().getPraiseList(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray dataArray = jsonObject.getJSONArray("result");
                            List<PraiseBean> list = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                PraiseBean data = IDataApiService.getGson().fromJson(object.toString(), PraiseBean.class);
                                list.add(data);
                            }
                            if (listener != null) {
                                listener.getPraiseList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getPraiseList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getPraiseList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }




    /**
     * 充值列表
     */
    public void getRechargeList(String userId, IDataListener listener){
        // Only user_id is sent and no paging fields. The full "result" array is returned as
        // RechargeBean items.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id",userId);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        DataHttpUtils.getInstance().getApi().getRechargeList(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray dataArray = jsonObject.getJSONArray("result");
                            List<RechargeBean> list = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                RechargeBean data = IDataApiService.getGson().fromJson(object.toString(), RechargeBean.class);
                                list.add(data);
                            }
                            if (listener != null) {
                                listener.getRechargeList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getRechargeList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getRechargeList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 推荐商品
     */
    public void getRecommendProduct(String area, String limit, IDataListener listener){
        // Sends area and limit as strings and no page. Every call therefore asks for the same
        // first batch, limited by limit.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("area",area);
        hashMap.put("limit",limit);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        DataHttpUtils.getInstance().getApi().getRecommendProduct(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // This response nests its payload differently from the rest of the
                            // class. It is read from data.list_more and data.rt, not from a
                            // top-level "result".
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // list_more is read before the array. A response without it fails as a
                            // whole and reports null, even when "rt" is present and valid.
                            String list_more = jsonObject1.getString("list_more");
                            JSONArray resultArray = jsonObject1.getJSONArray("rt");
                            List<SpuBean> list = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                JSONObject object = resultArray.getJSONObject(i);
                                SpuBean data = IDataApiService.getGson().fromJson(object.toString(), SpuBean.class);
                                list.add(data);
                            }
                            if (listener != null) {
                                // list_more is passed through as received. Its meaning is left to
                                // the listener.
                                listener.getRecommendProduct(list_more, list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                // On failure this method reports an empty string for list_more
                                // together with a null list. Listeners should test the list for
                                // null, not the string.
                                listener.getRecommendProduct("", null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getRecommendProduct("", null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 招聘详情
     */
    public void getRecruiDetail(String workId, IDataListener listener){
        // Sends work_id only and expects "result" to be a single object, not an array. An array or
        // missing value ends in a null callback.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("work_id",workId);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        DataHttpUtils.getInstance().getApi().getRecruiDetail(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONObject dataObj = jsonObject.getJSONObject("result");
                            // Gson runs only when a listener is present. With a null listener the
                            // body is still read and parsed as JSON, but no bean is built.
                            if (listener != null) {
                                HireDetailBean data = IDataApiService.getGson().fromJson(dataObj.toString(), HireDetailBean.class);
                                listener.getRecruiDetail(data);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getRecruiDetail(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getRecruiDetail(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 招聘列表
     */
    public void getRecruiList(String userId, String orderStatus,
                              String invoiceStatus, String page,String limit, IDataListener listener){
        // All five fields are always put in the map, whatever their values. Unlike the search
        // methods, nothing is skipped when empty.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id",userId);
        hashMap.put("order_status",orderStatus);
        hashMap.put("invoice_status",invoiceStatus);
        hashMap.put("page",page);
        hashMap.put("limit",limit);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        DataHttpUtils.getInstance().getApi().getRecruiList(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray dataArray = jsonObject.getJSONArray("result");
                            List<RecruiBean> list = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                RecruiBean data = IDataApiService.getGson().fromJson(object.toString(), RecruiBean.class);
                                list.add(data);
                            }
                            if (listener != null) {
                                listener.getRecruiList(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getRecruiList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getRecruiList(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 职位详情
     */
    public void getRecruitDetail(String userId, String dataId,
                                 String longitude, String latitude, IDataListener listener){
        // dataId goes out under the key work_id, the same key getRecruiDetail uses. Longitude and
        // latitude are sent as the strings passed in, for example "113.26" and "23.13", with no
        // parsing or rounding here.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id",userId);
        hashMap.put("work_id",dataId);
        hashMap.put("longitude",longitude);
        hashMap.put("latitude",latitude);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        DataHttpUtils.getInstance().getApi().getRecruitDetail(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONObject dataObj = jsonObject.getJSONObject("result");
                            // As in getRecruiDetail, the bean is built only when a listener
                            // exists. A "result" that is not an object reports null.
                            if (listener != null) {
                                RecruitDetailBean data = IDataApiService.getGson().fromJson(dataObj.toString(), RecruitDetailBean.class);
                                listener.getRecruitDetail(data);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getRecruitDetail(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getRecruitDetail(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 公司品牌列表
     */
    public void getRecruitInfo(String userId, String page,String limit, IDataListener listener){
        // Sends user_id with page and limit as strings, the same body shape as getPersonStar and
        // getRecruitNews.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id",userId);
        hashMap.put("page",page);
        hashMap.put("limit",limit);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        DataHttpUtils.getInstance().getApi().getRecruitInfo(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray dataArray = jsonObject.getJSONArray("result");
                            List<CompanyBrandDetailBean.CompanyBrandDetail> list = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                // Elements are parsed into the nested
                                // CompanyBrandDetailBean.CompanyBrandDetail type, not into
                                // CompanyBrandDetailBean itself.
                                CompanyBrandDetailBean.CompanyBrandDetail data = IDataApiService.getGson().fromJson(object.toString(), CompanyBrandDetailBean.CompanyBrandDetail.class);
                                list.add(data);
                            }
                            if (listener != null) {
                                listener.getRecruitInfo(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getRecruitInfo(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getRecruitInfo(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 招聘资讯
     */
    public void getRecruitNews(String userId, String page, String limit, IDataListener listener){
        // The same paging body and list handling as getPersonStar. Each "result" element becomes a
        // RecruitNew.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id",userId);
        hashMap.put("page",page);
        hashMap.put("limit",limit);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        DataHttpUtils.getInstance().getApi().getRecruitNews(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray dataArray = jsonObject.getJSONArray("result");
                            List<RecruitNew> list = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                RecruitNew data = IDataApiService.getGson().fromJson(object.toString(), RecruitNew.class);
                                list.add(data);
                            }
                            if (listener != null) {
                                listener.getRecruitNews(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getRecruitNews(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getRecruitNews(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 招聘职位类型
     */
    public void getRecruitType(IDataListener listener){
        // Takes no arguments and builds no request body, so nothing is serialized before the call.
        DataHttpUtils.getInstance().getApi().getRecruitType().
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray dataArray = jsonObject.getJSONArray("result");
                            List<RecruitTypeBean> list = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                // The full "result" array is returned in server order as
                                // RecruitTypeBean items, with no filtering or sorting here.
                                RecruitTypeBean data = IDataApiService.getGson().fromJson(object.toString(), RecruitTypeBean.class);
                                list.add(data);
                            }
                            if (listener != null) {
                                listener.getRecruitType(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getRecruitType(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getRecruitType(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 融云个人信息
     */
    public void getRongUserInfo(String userId, IDataListener listener){
        // Only user_id is sent. The bean comes from a nested object, not from "result" directly.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id",userId);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        DataHttpUtils.getInstance().getApi().getRongUserInfo(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // The user data sits one level down, at result.user. A result without
                            // "user", or with a non-object value there, fails the call and the
                            // listener gets null.
                            JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                            JSONObject jsonObject2 = jsonObject1.getJSONObject("user");
                            if (listener != null) {
                                // Only the "user" object is handed to Gson. Any sibling fields
                                // under "result" are not read.
                                RongUserInfoBean data = IDataApiService.getGson().fromJson(jsonObject2.toString(), RongUserInfoBean.class);
                                listener.getRongUserInfo(data);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getRongUserInfo(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getRongUserInfo(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * 全部搜索结果列表
     */
    public void getSearchAllResult(String userId, String keyword, String type, String page, String limit, IDataListener listener){
        // keyword is left out of the body when null or empty, so an empty search sends no keyword
        // field at all rather than "keyword":"". type, page and limit are always put in the map.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id",userId);
        if (!TextUtils.isEmpty(keyword)) {
            hashMap.put("keyword", keyword);
        }
        hashMap.put("type",type);
        hashMap.put("page",page);
        hashMap.put("limit",limit);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        // This shares the getSearchResult endpoint with getSearchCompanyBrandResult. The two
        // differ only in the fields they send and in how each result element is parsed.
        DataHttpUtils.getInstance().getApi().getSearchResult(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray dataArray = jsonObject.getJSONArray("result");
                            List<SearchResultBean> list = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                // Elements here are built by the SearchResultBean constructor from
                                // the JSONObject itself. This path does not go through Gson.
                                SearchResultBean data = new SearchResultBean(object);
                                list.add(data);
                            }
                            if (listener != null) {
                                listener.getSearchAllResult(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getSearchAllResult(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getSearchAllResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 搜索公司品牌结果
     */
    public void getSearchCompanyBrandResult(String userId, String keyword, String type, String order,
                                            String area, String industry, String page, String limit, IDataListener listener){
        // keyword, order and industry are each dropped when null or empty. type, area, page and
        // limit are always put in the map. For example, keyword "" with order "1" sends order but
        // no keyword field.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("user_id",userId);
        if (!TextUtils.isEmpty(keyword)) {
            hashMap.put("keyword", keyword);
        }
        hashMap.put("type",type);
        if (!TextUtils.isEmpty(order)) {
            hashMap.put("order", order);
        }
        // Unlike keyword, order and industry, area is put in the map even when empty.
        hashMap.put("area",area);
        if (!TextUtils.isEmpty(industry)) {
            hashMap.put("industry", industry);
        }
        hashMap.put("page",page);
        hashMap.put("limit",limit);
        String mapToJsonStr = new JSONObject(hashMap).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), mapToJsonStr);
        DataHttpUtils.getInstance().getApi().getSearchResult(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray dataArray = jsonObject.getJSONArray("result");
                            List<CompanyBrandBeean> list = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                // Results from the shared search endpoint are parsed here with
                                // Gson into CompanyBrandBeean, not through the SearchResultBean
                                // constructor used by getSearchAllResult.
                                CompanyBrandBeean data = IDataApiService.getGson().fromJson(object.toString(), CompanyBrandBeean.class);
                                list.add(data);
                            }
                            if (listener != null) {
                                listener.getSearchCompanyBrandResult(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getSearchCompanyBrandResult(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getSearchCompanyBrandResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


}
