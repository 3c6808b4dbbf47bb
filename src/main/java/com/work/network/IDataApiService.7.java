package com.work.network;

import android.text.TextUtils;
import com.work.model.bean.CallWorkBean;
import com.work.model.bean.CallWorkDetailBean;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.MyTeamBean;
import com.work.model.bean.NearbyWorkBean;
import com.work.model.bean.PersonInvoiceBean;
import com.work.model.bean.RankBean;
import com.work.model.bean.RecruitBean;
import com.work.model.bean.TeamInfoBean;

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
 * @description API接口实现
 */

public class IDataApiService {

    //获取我的团队数据
    public void getMyTeamInfo(String userId, final IDataListener dataListener) {
        // Every request in this class follows the same shape. The parameters go into a map, the
        // map becomes a JSON body sent as application/json in UTF-8, and the reply's result member
        // is parsed. A parse failure and a stream error both hand the listener the same fallback
        // value.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getMyTeamInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // string() reads the whole body and closes it, so it can be called
                            // only once per response. A read failure throws IOException, which the
                            // catch below handles like a JSON error.
                            JSONObject responseObject = new JSONObject(value.string());
                            // result must be an object here. If it is missing or of another type,
                            // JSONException is thrown and the listener receives null.
                            JSONObject resultObject = responseObject.getJSONObject("result");
                            TeamInfoBean bean = new TeamInfoBean();

                            // Each field is copied only when its key is present, so an absent key
                            // leaves the bean's own default. getString also returns the text of a
                            // number, so a numeric 12 arrives as "12".
                            if (resultObject.has("share_count")) {
                                bean.share_count = resultObject.getString("share_count");
                            }
                            if (resultObject.has("next_level")) {
                                bean.next_level = resultObject.getString("next_level");
                            }
                            if (resultObject.has("total_people")) {
                                bean.total_people = resultObject.getString("total_people");
                            }
                            if (resultObject.has("workout_people")) {
                                bean.workout_people = resultObject.getString("workout_people");
                            }
                            if (resultObject.has("user_level")) {
                                bean.user_level = resultObject.getString("user_level");
                            }
                            if (resultObject.has("differ")) {
                                bean.differ = resultObject.getString("differ");
                            }
                            if (resultObject.has("pic_lock")) {
                                bean.pic_lock = resultObject.getString("pic_lock");
                            }
                            if (resultObject.has("is_get")) {
                                bean.is_get = resultObject.getString("is_get");
                            }
                            if (resultObject.has("is_team")) {
                                bean.is_team = resultObject.getString("is_team");
                            }
                            if (resultObject.has("team_integral")) {
                                bean.team_integral = resultObject.getString("team_integral");
                            }
                            if (resultObject.has("sign")) {
                                bean.sign = resultObject.getString("sign");
                            }
                            if (resultObject.has("rank")) {
                                bean.rank = resultObject.getString("rank");
                            }
                            if (resultObject.has("team_id")) {
                                bean.team_id = resultObject.getString("team_id");
                            }
                            if (resultObject.has("join_team_id")) {
                                bean.join_team_id = resultObject.getString("join_team_id");
                            }
                            if (resultObject.has("invite_code")) {
                                bean.invite_code = resultObject.getString("invite_code");
                            }
                            // The ratio object is read without a has() check, unlike every field
                            // above. A response without it throws JSONException, which discards
                            // the fields already copied and sends null to the listener instead of
                            // a partly filled bean.
                            JSONObject ratio = resultObject.getJSONObject("ratio");
                            TeamInfoBean.Ratio rratio = new TeamInfoBean.Ratio();
                            if (ratio.has("ratio")) {
                                rratio.ratio = ratio.getString("ratio");
                            }
                            bean.ratio = rratio;
                            // The listener may be null. The request still runs, and its result is
                            // simply dropped.
                            if (dataListener != null) {
                                dataListener.getMyTeamInfo(bean);
                            }
                        } catch (JSONException | IOException e) {
                            // The stack trace is only printed. The caller learns of the failure
                            // solely through the fallback value sent next.
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getMyTeamInfo(null);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is passed with the outer service instance as owner, not with
                        // the anonymous observer. Every request in this class hands its handle
                        // over in this same way.
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error reports the same null as a parse failure, so the listener
                        // has one value to check for either case.
                        if (dataListener != null) {
                            dataListener.getMyTeamInfo(null);
                        }
                    }
                });
    }

    //获取我的团队列表
    public void getMyTeamList(String userId, String page, String limit, final IDataListener dataListener) {

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // page and limit are passed through unchanged as strings. They are always put, even when
        // null or empty.
        params.put("page", page);
        params.put("limit", limit);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getMyTeamList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject responseObject = new JSONObject(value.string());
                            // result must be an array. An empty array yields an empty list rather
                            // than null, so null at the listener always means the request or the
                            // parse failed, never that there were no rows.
                            JSONArray resultArray = responseObject.getJSONArray("result");
                            List<MyTeamBean> teamList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                // Each element is turned back into text and mapped on its own. The
                                // list keeps the server's order, with one bean per array element.
                                teamList.add(getGson().fromJson(resultArray.getJSONObject(i).toString(), MyTeamBean.class));
                            }
                            if (dataListener != null) {
                                dataListener.getMyTeamList(teamList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getMyTeamList(null);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getMyTeamList(null);
                        }
                    }
                });
    }

    //获取我的钱包数据
    public void getMyWallet(String userId, final IDataListener dataListener) {

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getMyWallet(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject responseObject = new JSONObject(value.string());
                            JSONObject resultObject = responseObject.getJSONObject("result");
                            // All four wallet values are required. If any one is missing or not
                            // numeric, the catch reports 0, 0, 0, 0, the same values a wallet
                            // holding nothing would carry. getDouble also accepts a numeric
                            // string, so "12.50" reads as 12.5.
                            double balance = resultObject.getDouble("balance");
                            double cgb = resultObject.getDouble("cgb");
                            // bank_count is read as an int and the other three values as doubles.
                            // The listener receives them in the order balance, cgb, bank_count,
                            // cash.
                            int bank_count = resultObject.getInt("bank_count");
                            double cash = resultObject.getDouble("cash");
                            if (dataListener != null) {
                                dataListener.getMyWallet(balance, cgb, bank_count, cash);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                // These zeros mirror the onError branch below, so both failure
                                // paths give the listener identical values.
                                dataListener.getMyWallet(0, 0, 0, 0);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getMyWallet(0, 0, 0, 0);
                        }
                    }
                });
    }

    //获取附近的工人
    public void getNearbyWorkman(String userId, double longitude, double latitude, String work_type, final IDataListener dataListener) {


        Map<String, Object> params = new HashMap<>();
        params.put("user_id", userId);
        // Coordinates go out as JSON strings, not numbers. For example, 30.0 is sent as "30.0" and
        // 113.25 as "113.25".
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        // A null or empty work_type is left out of the body entirely rather than sent as "", so
        // the request has no work_type key at all.
        if (!TextUtils.isEmpty(work_type)) {
            params.put("work_type", work_type);
        }
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getNearbyWorkman(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject responseObject = new JSONObject(value.string());
                            JSONArray resultArray = responseObject.getJSONArray("result");
                            List<NearbyWorkBean> workBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                workBeanList.add(getGson().fromJson(resultArray.getJSONObject(i).toString(), NearbyWorkBean.class));
                            }
                            if (dataListener != null) {
                                dataListener.getNearbyWorkman(workBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getNearbyWorkman(null);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getNearbyWorkman(null);
                        }
                    }
                });
    }

    //获取最新企业
    public void getNewCompany(String user_id, String page, String limit, final IDataListener dataListener) {

        Map<String, Object> params = new HashMap<>();
        // page and limit are always put here, as in the other paged requests, so the server
        // receives them on every call.
        params.put("user_id", user_id);
        params.put("page", page);
        params.put("limit", limit);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getNewCompany(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject responseObject = new JSONObject(value.string());
                            JSONArray resultArray = responseObject.getJSONArray("result");
                            List<RankBean> rankBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                // getNewCompany and getNewPerson both map their rows into
                                // RankBean, so the two lists share one bean shape.
                                rankBeanList.add(getGson().fromJson(resultArray.getJSONObject(i).toString(), RankBean.class));
                            }
                            if (dataListener != null) {
                                dataListener.getNewCompany(rankBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getNewCompany(null);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getNewCompany(null);
                        }
                    }
                });
    }

    //获取最新个人
    public void getNewPerson(String user_id, String page, String limit, final IDataListener dataListener) {

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", page);
        params.put("limit", limit);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getNewPerson(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject responseObject = new JSONObject(value.string());
                            JSONArray resultArray = responseObject.getJSONArray("result");
                            List<RankBean> rankBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                rankBeanList.add(getGson().fromJson(resultArray.getJSONObject(i).toString(), RankBean.class));
                            }
                            if (dataListener != null) {
                                dataListener.getNewPerson(rankBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getNewPerson(null);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getNewPerson(null);
                        }
                    }
                });
    }

    //获取最新信息列表
    public void getNewestInfoList(String user_id, String longitude, String latitude, String area, String work_type,
                                  String recruit_type, String page,
                                  String limit, final IDataListener dataListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        // Unlike the coordinates in getNearbyWorkman, longitude and latitude arrive here as
        // strings and are put as given, even when empty. Only area, work_type and recruit_type are
        // dropped when null or empty.
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        if (!TextUtils.isEmpty(area)) {
            params.put("area", area);
        }
        if (!TextUtils.isEmpty(work_type)) {
            params.put("work_type", work_type);
        }
        if (!TextUtils.isEmpty(recruit_type)) {
            params.put("recruit_type", recruit_type);
        }
        params.put("page", page);
        params.put("limit", limit);
        // The map is turned into JSON only after every optional key has been decided, so the body
        // contains exactly the keys put above.
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getNewestInfoList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject responseObject = new JSONObject(value.string());
                            JSONArray resultArray = responseObject.getJSONArray("result");
                            List<RecruitBean> recruitBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                recruitBeanList.add(getGson().fromJson(resultArray.getJSONObject(i).toString(), RecruitBean.class));
                            }
                            if (dataListener != null) {
                                dataListener.getNewestInfoList(recruitBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getNewestInfoList(null);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getNewestInfoList(null);
                        }
                    }
                });
    }

    //获取最新推荐列表
    public void getNewestRecommend(String user_id, final IDataListener dataListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getNewestRecommend(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject responseObject = new JSONObject(value.string());
                            JSONArray resultArray = responseObject.getJSONArray("result");
                            List<CompanyBrandBeean> companyList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                // Each element is mapped into CompanyBrandBeean, using that class
                                // name exactly as it is spelled.
                                companyList.add(getGson().fromJson(resultArray.getJSONObject(i).toString(), CompanyBrandBeean.class));
                            }
                            if (dataListener != null) {
                                dataListener.getNewestRecommend(companyList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getNewestRecommend(null);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getNewestRecommend(null);
                        }
                    }
                });
    }

    //获取公告通知
    public void getNotice(String area, final IDataListener dataListener) {
        Map<String, Object> params = new HashMap<>();
        // area is always sent, even when empty. This differs from getNewestInfoList, which leaves
        // area out when it is empty.
        params.put("area", area);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getNotice(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject responseObject = new JSONObject(value.string());
                            JSONObject resultObject = responseObject.getJSONObject("result");

                            if (dataListener != null) {
                                // Both content and url are required. If either is absent, the
                                // catch sends "" and "", the same pair sent on a stream error, so
                                // an empty content string is the only failure signal the listener
                                // receives.
                                dataListener.getNotice(resultObject.getString("content"), resultObject.getString("url"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                // The empty pair here matches onError below, so the listener
                                // cannot tell a missing field from a failed request.
                                dataListener.getNotice("", "");
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getNotice("", "");
                        }
                    }
                });
    }

    //获取订单详情
    public void getOrderDetail(String user_id, String work_id, final IDataListener dataListener) {

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        // Both user_id and work_id are always put. No check here rejects an empty work_id before
        // the request is sent.
        params.put("work_id", work_id);

        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getOrderDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject responseObject = new JSONObject(value.string());
                            JSONObject resultObject = responseObject.getJSONObject("result");
                            if (dataListener != null) {
                                // This result is reported through getLookOrderDetail, not through
                                // a listener method named after this request. The whole result
                                // object is mapped into one CallWorkDetailBean.
                                dataListener.getLookOrderDetail(getGson().fromJson(resultObject.toString(), CallWorkDetailBean.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getLookOrderDetail(null);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getLookOrderDetail(null);
                        }
                    }
                });
    }

    //获取工单列表
    public void getOrderList(String user_id, final IDataListener dataListener) {

        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getOrderList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject responseObject = new JSONObject(value.string());
                            JSONArray resultArray = responseObject.getJSONArray("result");
                            List<CallWorkBean> workOrder = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                workOrder.add(getGson().fromJson(resultArray.getJSONObject(i).toString(), CallWorkBean.class));
                            }
                            if (dataListener != null) {
                                // The list is reported through getLookOrderList, not getOrderList.
                                // Callers must implement that listener method to see this result.
                                dataListener.getLookOrderList(workOrder);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getLookOrderList(null);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getLookOrderList(null);
                        }
                    }
                });
    }

    //获取个人发票列表
    public void getPersonInvoiceList(String user_id, String start_end_date, String date_type, String keyword, String page, String limit, final IDataListener dataListener) {
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", user_id);
        // The three optional filters are omitted when null or empty, while page and limit are
        // always put, whatever their value.
        if (!TextUtils.isEmpty(start_end_date)) {
            params.put("start_end_date", start_end_date);
        }
        if (!TextUtils.isEmpty(date_type)) {
            params.put("date_type", date_type);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        params.put("page", page);
        params.put("limit", limit);
        JSONObject jsonObject = new JSONObject(params);

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonObject.toString());
        DataHttpUtils.getInstance().getApi().getPersonInvoiceList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject responseObject = new JSONObject(value.string());
                            JSONArray resultArray = responseObject.getJSONArray("result");
                            // count is read from the top level of the response, beside result, not
                            // from inside it. If count is absent, the whole page is dropped and
                            // the listener gets null and 0 even when result held rows.
                            int count = responseObject.getInt("count");
                            List<PersonInvoiceBean> personInvoiceBeans = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                // Rows are mapped one by one into PersonInvoiceBean. A page with
                                // no rows still reports the server's count alongside an empty
                                // list.
                                personInvoiceBeans.add(getGson().fromJson(resultArray.getJSONObject(i).toString(), PersonInvoiceBean.class));
                            }
                            if (dataListener != null) {
                                dataListener.getPersonInvoiceList(personInvoiceBeans, count);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                // null and 0 are sent together, so a zero count paired with a null
                                // list marks failure rather than an empty page.
                                dataListener.getPersonInvoiceList(null, 0);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getPersonInvoiceList(null, 0);
                        }
                    }
                });
    }

}
