package com.work.network;

import android.text.TextUtils;
import com.work.model.bean.ComplaintBean;
import com.work.model.bean.CreditRuleBean;
import com.work.model.bean.EmployNew;
import com.work.model.bean.EmployTypeBean;
import com.work.model.bean.EvaluateBean;
import com.work.model.bean.HelpInfoBean;
import com.work.model.bean.PersonInvoiceBean;
import com.work.model.bean.RankBean;
import com.work.model.bean.RecruitBean;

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
 * Each public method sends one request through DataHttpUtils and reports the outcome to an
 * IDataListener. No method throws to its caller: a failure reaches the listener as null, 0, an
 * empty string or a fixed value, depending on the method.
 */
public class IDataApiService {

    /**
     * 获取企业招聘需求列表接口
     */
    public void getCompanyRecruitList(String user_id, String area, String work_type, String recruit_type, String page, String limit, IDataListener listener){
        // Requests one page of recruit entries for a user. area, work_type and recruit_type are
        // optional filters.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("user_id", user_id);
        // TextUtils.isEmpty is true for both null and "". An unset filter therefore leaves its key
        // out of the body instead of sending a blank value. user_id, page and limit are always
        // put.
        if (!TextUtils.isEmpty(area)){
            paramMap.put("area", area);
        }
        if (!TextUtils.isEmpty(work_type)){
            paramMap.put("work_type", work_type);
        }
        if (!TextUtils.isEmpty(recruit_type)){
            paramMap.put("recruit_type", recruit_type);
        }
        paramMap.put("page", page);
        paramMap.put("limit", limit);

        // Every value is a String, so numbers go out quoted, for example
        // {"user_id":"7","page":"1","limit":"10"}. Key order follows the HashMap, not the order of
        // the put calls.
        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        // The body is declared as JSON in UTF-8. Every request in this class uses the same media
        // type.
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getCompanyRecruitList(postBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription handle is passed to the static setDisposable together
                        // with this instance, before any result arrives.
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A ResponseBody can be read only once, so the text is kept in result
                            // and parsed from there. A read failure throws IOException, which ends
                            // in the catch below.
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            // A missing or non-array "result" throws JSONException, and the
                            // listener gets null. An empty array gives an empty list, not null, so
                            // an empty page stays distinct from a failure.
                            JSONArray resultArray = jsonObject.getJSONArray("result");
                            List<RecruitBean> recruitBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                // Each element is turned back into a JSON string and mapped with
                                // the Gson instance onto RecruitBean. List order follows the
                                // server's array order.
                                RecruitBean bean = getGson().fromJson(resultArray.getJSONObject(i).toString(), RecruitBean.class);
                                recruitBeanList.add(bean);
                            }
                            // With no listener the request still runs and its result is dropped.
                            if (listener != null){
                                listener.getCompanyRecruitList(recruitBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getCompanyRecruitList(null);
                            }
                        }
                    }

                    // A transport or server error gives the listener the same null as a parse
                    // failure, so the two cannot be told apart downstream.
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getCompanyRecruitList(null);
                        }
                    }

                    // This is left empty because every outcome is delivered from onNext or
                    // onError. The listener is called only from those two places.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取企业星级排行接口
     */
    public void getCompanyStar(String user_id, String page, String limit, IDataListener listener){
        // Requests one page of the star ranking. user_id, page and limit are always sent.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("user_id", user_id);
        paramMap.put("page", page);
        paramMap.put("limit", limit);

        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getCompanyStar(postBody)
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray resultArray = jsonObject.getJSONArray("result");
                            List<RankBean> rankBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                RankBean bean = getGson().fromJson(resultArray.getJSONObject(i).toString(), RankBean.class);
                                rankBeanList.add(bean);
                            }
                            if (listener != null){
                                listener.getCompanyStar(rankBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getCompanyStar(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getCompanyStar(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取投诉列表接口
     */
    public void getComplaint(String user_id, String page, String limit, IDataListener listener){
        // Requests one page of complaints for user_id.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("user_id", user_id);
        paramMap.put("page", page);
        paramMap.put("limit", limit);

        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getComplaint(postBody)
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray resultArray = jsonObject.getJSONArray("result");
                            List<ComplaintBean> complaintBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                ComplaintBean bean = getGson().fromJson(resultArray.getJSONObject(i).toString(), ComplaintBean.class);
                                complaintBeanList.add(bean);
                            }
                            if (listener != null){
                                listener.getComplaint(complaintBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getComplaint(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getComplaint(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取个人投诉信息条数接口
     */
    public void getComplaintNum(String user_id, IDataListener listener){
        // Sends only user_id and expects {"result":{"count":n}} back.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("user_id", user_id);

        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getComplaintNum(postBody)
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            if (listener != null){
                                // The count sits inside the "result" object. A failure reports 0,
                                // which the listener cannot tell from a real count of zero.
                                listener.getComplaintNum(resultObject.getInt("count"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getComplaintNum(0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getComplaintNum(0);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取配置信息
     */
    public void getConfigInfo(String type, IDataListener listener){
        // Sends only the type and expects the text under result.content. Failure reports null.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", type);

        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getConfigInfo(postBody)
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            if (listener != null){
                                // getString fails with JSONException when "content" is absent, and
                                // that routes the call to the null branch.
                                listener.getConfigInfo(resultObject.getString("content"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getConfigInfo(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getConfigInfo(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取合作协议
     */
    public void getContract(String work_id, String workout_user, String recruit_user, String industry, String work_type, String price, IDataListener listener){
        // All six fields are sent unconditionally, including null or empty ones, and no filter
        // check is made here.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("work_id", work_id);
        paramMap.put("workout_user", workout_user);
        paramMap.put("recruit_user", recruit_user);
        paramMap.put("industry", industry);
        paramMap.put("work_type", work_type);
        paramMap.put("price", price);

        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getContract(postBody)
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            if (listener != null){
                                // The work_id argument is echoed back on success and on both
                                // failure paths. This lets the listener match the PDF value, or
                                // the null, to the request that asked for it.
                                listener.getContract(resultObject.getString("contract_pdf"), work_id);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getContract(null, work_id);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getContract(null, work_id);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the credit rule list for the given type. Success gives a list, possibly empty;
     * failure gives null.
     */
    public void getCreditRule(String type, IDataListener listener){
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("type", type);

        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getCreditRule(postBody)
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray resultArray = jsonObject.getJSONArray("result");
                            List<CreditRuleBean> creditRuleBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                // A null element would be added as is. The list length always
                                // equals the length of the server array.
                                CreditRuleBean bean = getGson().fromJson(resultArray.getJSONObject(i).toString(), CreditRuleBean.class);
                                creditRuleBeanList.add(bean);
                            }
                            if (listener != null){
                                listener.getCreditRule(creditRuleBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getCreditRule(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getCreditRule(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取差异票信息列表接口
     */
    public void getDifferenceInvoiceList(String user_id, String start_end_date, String date_type, String keyword, String page, String limit, IDataListener listener){
        // start_end_date, date_type and keyword are optional and are left out when null or empty.
        // Paging fields are always sent.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("user_id", user_id);
        if (!TextUtils.isEmpty(start_end_date)){
            paramMap.put("start_end_date", start_end_date);
        }
        if (!TextUtils.isEmpty(date_type)){
            paramMap.put("date_type", date_type);
        }
        if (!TextUtils.isEmpty(keyword)){
            paramMap.put("keyword", keyword);
        }
        paramMap.put("page", page);
        paramMap.put("limit", limit);

        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getDifferenceInvoiceList(postBody)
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray resultArray = jsonObject.getJSONArray("result");
                            // The total is read from the top level of the response, beside
                            // "result", not from inside it. If either key is missing, the whole
                            // call reports (null, 0), so a page never arrives without its total.
                            int count = jsonObject.getInt("count");
                            List<PersonInvoiceBean> invoiceBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                PersonInvoiceBean bean = getGson().fromJson(resultArray.getJSONObject(i).toString(), PersonInvoiceBean.class);
                                invoiceBeanList.add(bean);
                            }
                            if (listener != null){
                                // The list and count come from one response, so both describe the
                                // same query.
                                listener.getDifferenceInvoiceList(invoiceBeanList, count);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                // On failure the list is null and the count is 0. An empty page
                                // also has count 0, so callers must check the list for null to
                                // tell the two apart.
                                listener.getDifferenceInvoiceList(null, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getDifferenceInvoiceList(null, 0);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取找活动态列表接口
     */
    public void getEmployNews(String area, String user_id, String page, String limit, IDataListener listener){
        // area is always put here, even when null or empty, unlike the optional filters in
        // getCompanyRecruitList.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("area", area);
        paramMap.put("user_id", user_id);
        paramMap.put("page", page);
        paramMap.put("limit", limit);

        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getEmployNews(postBody)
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray resultArray = jsonObject.getJSONArray("result");
                            List<EmployNew> employNewList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                EmployNew bean = getGson().fromJson(resultArray.getJSONObject(i).toString(), EmployNew.class);
                                employNewList.add(bean);
                            }
                            if (listener != null){
                                listener.getEmployNews(employNewList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getEmployNews(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getEmployNews(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取需求类别列表接口
     */
    public void getEmployType(IDataListener listener){
        // This request carries no parameters and no body. The reply is parsed the same way as the
        // other list calls.
        DataHttpUtils.getInstance().getApi().getEmployType()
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray resultArray = jsonObject.getJSONArray("result");
                            List<EmployTypeBean> employTypeBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                EmployTypeBean bean = getGson().fromJson(resultArray.getJSONObject(i).toString(), EmployTypeBean.class);
                                employTypeBeanList.add(bean);
                            }
                            if (listener != null){
                                listener.getEmployType(employTypeBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getEmployType(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getEmployType(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取订单评价信息
     */
    public void getEvaluateInfo(String order_type, IDataListener listener){
        // Sends only order_type and expects an array of evaluation entries under "result".
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("order_type", order_type);

        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getEvaluateInfo(postBody)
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray resultArray = jsonObject.getJSONArray("result");
                            List<EvaluateBean> evaluateBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                EvaluateBean bean = getGson().fromJson(resultArray.getJSONObject(i).toString(), EvaluateBean.class);
                                evaluateBeanList.add(bean);
                            }
                            if (listener != null){
                                // The order_type argument is passed back with the list, on success
                                // and on both failure paths, so one listener can serve several
                                // order types.
                                listener.getEvaluateInfo(evaluateBeanList, order_type);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getEvaluateInfo(null, order_type);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getEvaluateInfo(null, order_type);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取服务协议
     */
    public void getFwxy(String user_id, String company_name, String name, String mobile, String address, String card_id, IDataListener listener){
        // All identity fields are sent as given. The reply is expected to carry the document value
        // under result.fwxy_pdf.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("user_id", user_id);
        paramMap.put("company_name", company_name);
        paramMap.put("name", name);
        paramMap.put("mobile", mobile);
        paramMap.put("address", address);
        paramMap.put("card_id", card_id);

        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getFwxy(postBody)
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            if (listener != null){
                                listener.getFwxy(resultObject.getString("fwxy_pdf"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                // Failure here reports an empty string, not null, so the listener
                                // never receives null from this method.
                                listener.getFwxy("");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getFwxy("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取帮助信息（通过ID）
     */
    public void getHelpInfoByID(String id, IDataListener listener){
        // Sends the id and expects its text under result.content. The two failure paths report
        // different values.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", id);

        JSONObject jsonObject = new JSONObject(paramMap);
        String jsonStr = jsonObject.toString();
        RequestBody postBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
        DataHttpUtils.getInstance().getApi().getHelpInfoByID(postBody)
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            if (listener != null){
                                listener.getHelpInfoByID(resultObject.getString("content"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                // A missing "result" object or "content" key reports null.
                                listener.getHelpInfoByID(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            // A transport error yields an empty string here, while a parse failure
                            // above yields null. The listener has to treat both as "no content".
                            listener.getHelpInfoByID("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取帮助信息列表
     */
    public void getHelpInfoList(IDataListener listener){
        // This request carries no parameters. Success gives a list, possibly empty; failure gives
        // null.
        DataHttpUtils.getInstance().getApi().getHelpInfoList()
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
                            String result = responseBody.string();
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray resultArray = jsonObject.getJSONArray("result");
                            List<HelpInfoBean> helpInfoBeanList = new ArrayList<>();
                            for (int i = 0; i < resultArray.length(); i++) {
                                HelpInfoBean bean = getGson().fromJson(resultArray.getJSONObject(i).toString(), HelpInfoBean.class);
                                helpInfoBeanList.add(bean);
                            }
                            if (listener != null){
                                listener.getHelpInfoList(helpInfoBeanList);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getHelpInfoList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getHelpInfoList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取IP地址
     */
    public void getIP(int type, IDataListener listener){
        // The type argument is never sent to the server. It is only echoed back to the listener so
        // callers sharing one listener can tell their requests apart.
        DataHttpUtils.getInstance().getApi().getIP()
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
                            String result = responseBody.string();
                            // The address comes from result.ip. Anything else in the response is
                            // ignored.
                            JSONObject jsonObject = new JSONObject(result);
                            JSONObject resultObject = jsonObject.getJSONObject("result");
                            if (listener != null){
                                listener.getIP(type, resultObject.getString("ip"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null){
                                listener.getIP(type, "192.168.0.1");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null){
                            listener.getIP(type, "192.168.0.1");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
