package com.work.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.common.TimeUtil;
import com.work.model.BaseResp;
import com.work.model.bean.AddressBean;
import com.work.model.bean.AdverBean;
import com.work.model.bean.AuthInfoBean;
import com.work.model.bean.BalanceBean;
import com.work.model.bean.BankBean;
import com.work.model.bean.CallInfoBean;
import com.work.model.bean.CallWorkBean;
import com.work.model.bean.CallWorkDetailBean;
import com.work.model.bean.CardMessageDetailBean;
import com.work.model.bean.CardNumBean;
import com.work.model.bean.CashBean;
import com.work.model.bean.CateBean;
import com.work.model.bean.CateHomeBean;
import com.work.model.bean.ChatBean;
import com.work.model.bean.CollectBean;
import com.work.model.bean.CommentBean;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.CompanyBrandDetailBean;
import com.work.model.bean.CompanyCallWorkDetailBean;
import com.work.model.bean.ComplaintBean;
import com.work.model.bean.CreditRuleBean;
import com.work.model.bean.EmployNew;
import com.work.model.bean.EmployTypeBean;
import com.work.model.bean.EvaluateBean;
import com.work.model.bean.HelpInfoBean;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.LongCompanyBean;
import com.work.model.bean.MessageBean;
import com.work.model.bean.MyBankBean;
import com.work.model.bean.MyTeamBean;
import com.work.model.bean.NearbyWorkBean;
import com.work.model.bean.PersonInvoiceBean;
import com.work.model.bean.PraiseBean;
import com.work.model.bean.RankBean;
import com.work.model.bean.RechargeBean;
import com.work.model.bean.RecruiBean;
import com.work.model.bean.RecruitBean;
import com.work.model.bean.RecruitDetailBean;
import com.work.model.bean.RecruitNew;
import com.work.model.bean.RecruitTypeBean;
import com.work.model.bean.RongUserInfoBean;
import com.work.model.bean.SearchResultBean;
import com.work.model.bean.SearchWorkBeean;
import com.work.model.bean.SettlePeriodBean;
import com.work.model.bean.ShortVideoBean;
import com.work.model.bean.SignBean;
import com.work.model.bean.SlideBean;
import com.work.model.bean.StoreIncomeBean;
import com.work.model.bean.StoreIncomeDetailBean;
import com.work.model.bean.TaxRateBean;
import com.work.model.bean.TeamDynamicBean;
import com.work.model.bean.TeamIncomeDetailBean;
import com.work.model.bean.TeamInfoBean;
import com.work.model.bean.UploadImageBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.bean.VersionBean;
import com.work.model.bean.VideoBean;
import com.work.model.bean.VirtualBalanceBean;
import com.work.model.bean.WagesUnitBean;
import com.work.model.bean.WorkOutBean;
import com.work.model.bean.WorkOutDetailBean;
import com.work.model.bean.WorkOutInfoBean;
import com.work.model.bean.WorkOutTypeBean;
import com.work.model.bean.WorkTypeBean;
import com.work.model.bean.WxPayResult;
import com.work.model.invoiceBean.InvoiceGoodBean;
import com.work.model.shopBean.SpuBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance issues every request. Each method builds a JSON body from its arguments,
 * posts it through the Api from DataHttpUtils, and reports the outcome to the given IDataListener,
 * which may be null. A failed request or an unparseable response reaches the listener as null, or
 * as an empty id for comment.
 */
public class IDataApiService {

    private static IDataApiService instance;
    /**
     * Holds only the handle from the most recent request started through this instance. Each new
     * request overwrites it, so unSubscribe can cancel only that last one.
     */
    private Disposable mDisposable;
    /**
     * Every request body is sent with this content type, declaring UTF-8 text.
     */
    private static final String JSON = "application/json; charset=UTF-8";

    /**
     * Gson instances are thread-safe, so this one static instance serves every response.
     */
    private static Gson gson = new Gson();

    /**
     * synchronized so that two threads calling this at once on first use cannot each create their
     * own instance.
     */
    public static synchronized IDataApiService getInstance() {
        if (instance == null) {
            instance = new IDataApiService();
        }
        return instance;
    }

    /**
     * The shared Gson that every response parser uses.
     */
    static Gson getGson() {
        return gson;
    }

    /**
     * Each request hands its Disposable here when it subscribes; only the latest one is kept.
     */
    static void setDisposable(IDataApiService service, Disposable disposable) {
        service.mDisposable = disposable;
    }

    /**
     * Every address field is always sent, with no emptiness checks. The listener's addAddress gets
     * the Gson-parsed BaseResp, or null on failure.
     */
    public void addAddress(String userId, String consignee, String mobile, String area, String address, String isDefault, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("consignee", consignee);
        params.put("mobile", mobile);
        params.put("area", area);
        params.put("address", address);
        params.put("is_default", isDefault);
        // All values go into the JSON as strings, including the default flag. For example,
        // isDefault "1" becomes "is_default":"1", not a JSON boolean or number.
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().addAddress(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() consumes the body, so it can be read only once. The text
                            // must be a JSON object: an array or non-JSON text lands in the catch,
                            // and the listener gets null. That is the same null onError delivers,
                            // so a null result means failure from either path.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                // The text is parsed by JSONObject first and then again by Gson
                                // into BaseResp. The first pass is what rejects anything that is
                                // not a JSON object.
                                callback.addAddress(IDataApiService.getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.addAddress(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.addAddress(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * card_number is sent exactly as passed, so any spaces or separators in cardNumber stay in the
     * body.
     */
    public void addBankCard(String userId, String name, String bank, String cardNumber, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("name", name);
        params.put("bank", bank);
        params.put("card_number", cardNumber);
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().addBankCard(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                callback.addBankCard(IDataApiService.getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.addBankCard(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.addBankCard(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * addCrown and cancelCrown send the same two fields, user_id and member_id; only the endpoint
     * and the listener method differ.
     */
    public void addCrown(String userId, String memberId, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("member_id", memberId);
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().addCrown(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                callback.addCrown(IDataApiService.getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.addCrown(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.addCrown(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Re-submits the posting identified by workId, together with the posting fields under
     * snake_case keys. The listener's againPublish is called with the parsed response, or with
     * null on failure.
     */
    public void againPublish(String userId, String workId, String workAddress, String detailAddress, String recruitType, String workTitle,
                             String industry, String workType, String major, String peopleCount, String treatment, String otherRequire,
                             String name, String mobile, String settlePeriod, String endTime, String isContact, String comment,
                             String video, String pic, String employType, String pushType,String city, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("work_id", workId);
        params.put("video", video);
        params.put("pic", pic);
        params.put("detail_address", detailAddress);
        params.put("work_address", workAddress);
        params.put("recruit_type", recruitType);
        params.put("work_title", workTitle);
        params.put("industry", industry);
        params.put("work_type", workType);
        params.put("major", major);
        // people_count is sent as a string as well, so peopleCount "5" becomes "people_count":"5".
        params.put("people_count", peopleCount);
        params.put("treatment", treatment);
        params.put("other_require", otherRequire);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("settle_period", settlePeriod);
        params.put("end_time", endTime);
        params.put("is_contact", isContact);
        params.put("comment", comment);
        params.put("employ_type", employType);
        params.put("push_type", pushType);
        params.put("city", city);
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().againPublish(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                // againPublish, applyProInvoice, bindWechat, callWork, clickAdver
                                // and companyAuth build BaseResp from the JSONObject directly. The
                                // other methods here go through Gson instead.
                                callback.againPublish(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.againPublish(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.againPublish(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void applyProInvoice(String invoiceId, String workId, String orderType, String userId, String servicePrice,
                                String invoiceProject, String mobile, String contactPerson, String address, String email, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("invoice_id", invoiceId);//发票id
        params.put("order_type", orderType);
        params.put("work_id", workId);
        params.put("user_id", userId);
        params.put("service_price", servicePrice);
        params.put("invoice_project", invoiceProject);
        // mobile, contact_person, address and email are optional. Each is sent only when non-null
        // and non-empty, so an empty string leaves the key out of the JSON instead of sending "".
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }

        if (!TextUtils.isEmpty(contactPerson)) {
            params.put("contact_person", contactPerson);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().applyProInvoice(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                // The outcome goes to the listener's applyInvoice method, not to a
                                // method named after this one.
                                callback.applyInvoice(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.applyInvoice(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.applyInvoice(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * inviteCode is sent as given; nothing here trims it or checks that it is non-empty.
     */
    public void bindInvitation(String userId, String inviteCode, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);//用户id
        params.put("invite_code", inviteCode);//邀请码


        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().bindInvitation(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                callback.bindInvitation(IDataApiService.getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.bindInvitation(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.bindInvitation(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The three values are always sent, even when null or empty. The result goes through the
     * BaseResp constructor rather than Gson.
     */
    public void bindWechat(String userId, String wechat, String nickName, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);//用户id
        params.put("wechat", wechat);//微信id
        params.put("nick_name", nickName);//昵称
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().bindWechat(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                callback.bindWechat(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.bindWechat(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.bindWechat(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * All four fields are always put in the body, with no emptiness checks, unlike
     * applyProInvoice.
     */
    public void callWork(String userId, String workType, String city, String address, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("work_type", workType);
        params.put("city", city);
        params.put("address", address);
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().callWork(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                callback.callWork(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.callWork(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.callWork(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * collectId is sent under the same collect_id key that collectCard reads from its response.
     */
    public void cancelCollectCard(String collectId, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("collect_id", collectId);
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().cancelCollectCard(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                callback.cancelCollectCard(IDataApiService.getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.cancelCollectCard(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.cancelCollectCard(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same body as addCrown. The outcome goes to the listener's cancelCrown method.
     */
    public void cancelCrown(String userId, String memberId, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("member_id", memberId);
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().cancelCrown(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                callback.cancelCrown(IDataApiService.getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.cancelCrown(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.cancelCrown(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //广告点击接口
    public void clickAdver(String adverId, String userId,final IDataListener callback) {
        // Both ids are always sent. The listener's clickAdver receives the BaseResp, or null on
        // failure.
        Map<String, String> params = new HashMap<>();
        params.put("adver_id", adverId);//广告id
        params.put("user_id", userId);//用户id
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().clickAdver(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                callback.clickAdver(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.clickAdver(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.clickAdver(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Reports only the new collect_id as a String, not a BaseResp. Keep that String if the card
     * may later be passed to cancelCollectCard.
     */
    public void collectCard(String userId, String collectUserId, String workId, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("collect_user_id", collectUserId);
        params.put("work_id", workId);
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().collectCard(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Only result.collect_id is passed on. A response without a result
                            // object or without that key throws JSONException, and the listener
                            // receives null.
                            String collectId = new JSONObject(responseBody.string()).getJSONObject("result").getString("collect_id");
                            if (callback != null) {
                                callback.collectCard(collectId);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.collectCard(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.collectCard(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Posts a comment on trendsId. The listener receives the new comment_id together with the
     * original content, trendsId and parentId.
     */
    public void comment(String userId, String trendsId, String parentId, String content, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("trends_id", trendsId);
        // parent_id is left out whenever parentId equals userId, so passing the caller's own user
        // id as parentId sends a comment with no parent. userId must be non-null here, or equals
        // throws before any request is made.
        if (!userId.equals(parentId)) {
            params.put("parent_id", parentId);//回复父评论id
        }
        params.put("content", content);
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);
        DataHttpUtils.getInstance().getApi().comment(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Only the result object is kept, and comment_id is read from it. A
                            // response without result, or without that key, goes to the catch.
                            JSONObject jsonObject = new JSONObject(responseBody.string()).getJSONObject("result");
                            if (callback != null) {
                                callback.comment(jsonObject.getString("comment_id"), content, trendsId, parentId);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                // On failure the listener still receives content, trendsId and
                                // parentId, so it can tell which comment failed. The id is an
                                // empty string rather than null, so check for "" here.
                                callback.comment("", content, trendsId, parentId);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // Same failure shape as the parse error above: an empty comment_id
                            // with the original arguments.
                            callback.comment("", content, trendsId, parentId);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The card and picture arguments are sent as strings under their keys; this method uploads no
     * files itself. All eight fields are always present.
     */
    public void companyAuth(String userId, String name, String cardId, String companyLicenseNum,
                            String cardFront, String cardBack, String licensePic, String facePic, final IDataListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);//用户id
        params.put("name", name);
        params.put("card_id", cardId);
        params.put("company_license_num", companyLicenseNum);
        params.put("card_front", cardFront);
        params.put("card_back", cardBack);
        params.put("license_pic", licensePic);
        params.put("face_pic", facePic);
        String json = new JSONObject(params).toString();
        RequestBody requestBody = RequestBody.create(MediaType.get(JSON), json);

        DataHttpUtils.getInstance().getApi().companyAuth(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (callback != null) {
                                callback.companyAuth(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.companyAuth(null);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.companyAuth(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /*
     * Wraps the remote API for company, order, complaint and delete requests. Every method follows the
     * same steps: it puts the arguments into a map, sends them as a JSON request body, and reports
     * exactly one result to the listener. A non-null BaseResp means the body was parsed. A null means
     * the request failed or the body could not be read or parsed.
     */

    /**
     * Registers a company profile. Optional fields that are null or "" are left out of the body
     * entirely, so the server sees them as absent rather than blank.
     */
    public void companyRegister(String user_id, String avatar, String company_name, String name,
                                String mobile,  String email, String address, String detail_address,
                                String product_name, String belong_industry, String position,
                                String isLongtime, String is_public, String comment,
                                String long_work_type, String workout_type, String work_type,
                                String major, String wages, String unit,
                                String sex, String age, String introduce,
                                String achievement_pic, String achievement_video, final IDataListener dataListener){

        // TextUtils.isEmpty is true for both null and "". A field passed as "" is therefore
        // dropped, not sent as an empty string.
        Map<String, String> map = new HashMap<>();
        // user_id is put without a check, so a null or empty id still ends up in the map.
        map.put("user_id", user_id);
        if (!TextUtils.isEmpty(avatar)){
            map.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(company_name)){
            map.put("company_name", company_name);
        }
        if (!TextUtils.isEmpty(name)){
            map.put("name", name);
        }
        if (!TextUtils.isEmpty(mobile)){
            map.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(email)){
            map.put("email", email);
        }
        if (!TextUtils.isEmpty(address)){
            map.put("address", address);
        }
        if (!TextUtils.isEmpty(detail_address)){
            map.put("detail_address", detail_address);
        }
        if (!TextUtils.isEmpty(product_name)){
            map.put("product_name", product_name);
        }
        if (!TextUtils.isEmpty(belong_industry)){
            map.put("belong_industry", belong_industry);
        }
        if (!TextUtils.isEmpty(position)){
            map.put("position", position);
        }
        // The wire key is is_longtime, while the parameter is isLongtime. Renaming the parameter
        // does not change the key, and changing the key here changes the request.
        if (!TextUtils.isEmpty(isLongtime)){
            map.put("is_longtime", isLongtime);
        }
        if (!TextUtils.isEmpty(is_public)){
            map.put("is_public", is_public);
        }
        if (!TextUtils.isEmpty(comment)){
            map.put("comment", comment);
        }
        if (!TextUtils.isEmpty(long_work_type)){
            map.put("long_work_type", long_work_type);
        }
        if (!TextUtils.isEmpty(workout_type)) {
            map.put("workout_type", workout_type);
        }
        if (!TextUtils.isEmpty(work_type)) {
            map.put("work_type", work_type);
        }
        if (!TextUtils.isEmpty(major)){
            map.put("major", major);
        }
        if (!TextUtils.isEmpty(wages)){
            map.put("wages", wages);
        }
        if (!TextUtils.isEmpty(unit)){
            map.put("unit", unit);
        }
        if (!TextUtils.isEmpty(sex)){
            map.put("sex", sex);
        }
        if (!TextUtils.isEmpty(age)){
            map.put("age", age);
        }
        if (!TextUtils.isEmpty(introduce)){
            map.put("introduce", introduce);
        }
        // These two fields skip the emptiness check used above and are put even when null or "".
        // Callers that want them omitted must not rely on this method to drop them.
        map.put("achievement_pic",achievement_pic);
        map.put("achievement_video",achievement_video);

        // The JSON text takes its key order from HashMap iteration, not from the order of the puts
        // above.
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        // The body is declared as UTF-8 JSON. This must match the encoding of jsonStr, which is
        // the JSON text of the map.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        // The request is subscribed on the io scheduler, and its results are observed on the main
        // scheduler. Every listener callback below therefore runs on the main scheduler, not on
        // the thread that performed the call.
        DataHttpUtils.getInstance().getApi()
                .companyRegister(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                        // Each request hands its Disposable to setDisposable on this instance
                        // before any result arrives. Every method in this class does the same.
                        @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    // A transport or server error reaches the listener as null, the same value
                    // used for a parse failure. Listeners cannot tell the two apart.
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.companyRegister(null);
                        }
                    }
                    // Nothing is reported on completion. The single listener call is made from
                    // onNext or onError.
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            // string() reads the whole body into memory and consumes it, so the
                            // body can be read only once. A body that is not a JSON object, such
                            // as an array or plain text, throws JSONException here.
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                // The response is built with the BaseResp constructor from the
                                // parsed JSONObject, not through Gson as some methods below do.
                                dataListener.companyRegister(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            // A read or parse failure is logged and then reported as null. The
                            // listener still gets exactly one call per request.
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.companyRegister(null);
                            }
                        }
                    }
                });
    }

    /**
     * Files a complaint against an order. Every field, including pic, is put unconditionally, so
     * null or empty values are not filtered out as in companyRegister.
     */
    public void complaint(String work_id, String order_type, String workman_id,
                          String user_id, String complaint_title, String complaint_content,
                          String pic, final IDataListener dataListener){
        Map<String, String> map = new HashMap<>();
        map.put("work_id", work_id);
        map.put("order_type", order_type);
        map.put("workman_id", workman_id);
        map.put("user_id", user_id);
        map.put("complaint_title", complaint_title);
        map.put("complaint_content",complaint_content);
        map.put("pic",pic);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .complaint(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.complaint(null);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            // The body is parsed into a JSONObject first and then turned back into
                            // text for Gson. A body that is not a JSON object therefore fails at
                            // the JSONObject step and is reported as null.
                            if (dataListener!=null){
                                //将json转换成object
                                BaseResp baseResp = IDataApiService.getGson().fromJson(jsonObject.toString(),BaseResp.class);

                                dataListener.complaint(baseResp);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.complaint(null);
                            }
                        }
                    }
                });
    }

    /**
     * Completes an order. The amounts are passed through as the caller's strings with no parsing
     * or rounding, so the caller controls their format. For example, "12.50" and "12.5" are sent
     * exactly as given.
     */
    public void completeCallOrder(String work_id, String workman_id, String pay_amount, String total_amount,
                                  String user_id, String is_balance, String invoice_type, String pay_type,
                                  final IDataListener dataListener){
        // None of the eight fields is checked, so a null argument is still put into the map.
        Map<String, String> map = new HashMap<>();
        map.put("work_id", work_id);
        map.put("workman_id", workman_id);
        map.put("pay_amount", pay_amount);
        map.put("is_balance", is_balance);
        map.put("total_amount", total_amount);
        map.put("user_id", user_id);
        map.put("invoice_type",invoice_type);
        map.put("pay_type",pay_type);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .completeCallOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.completeCallOrder(null);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                //将json转换成object
                                BaseResp baseResp = IDataApiService.getGson().fromJson(jsonObject.toString(),BaseResp.class);

                                dataListener.completeCallOrder(baseResp);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.completeCallOrder(null);
                            }
                        }
                    }
                });

    }

    /**
     * 招聘结束
     */
    public void completeRecruit(String work_id, String workman_id, String pay_amount, String total_amount,
                                String user_id, String is_balance, String invoice_type, String pay_type,
                                final IDataListener dataListener){

        // Sends the same eight keys as completeCallOrder to the completeRecruit endpoint. The
        // amounts are sent as given, and no field is checked for null or empty.
        Map<String, String> map = new HashMap<>();
        map.put("work_id", work_id);
        map.put("workman_id", workman_id);
        map.put("pay_amount", pay_amount);
        map.put("total_amount", total_amount);
        map.put("user_id", user_id);
        map.put("is_balance", is_balance);
        map.put("invoice_type",invoice_type);
        map.put("pay_type",pay_type);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .completeRecruit(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.completeRecruit(null);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                //将json转换成object
                                BaseResp baseResp = IDataApiService.getGson().fromJson(jsonObject.toString(),BaseResp.class);

                                dataListener.completeRecruit(baseResp);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.completeRecruit(null);
                            }
                        }
                    }
                });
    }

    /**
     * 联系雇主
     * */
    public void contactEmployer(String work_id, String user_id, String employer_id,
                                String order_type, final IDataListener dataListener){
        // Records contact with an employer for an order. employer_id is sent alongside the
        // caller's own user_id.
        Map<String, String> map = new HashMap<>();
        map.put("work_id", work_id);
        map.put("user_id", user_id);
        map.put("order_type", order_type);
        map.put("employer_id", employer_id);
        // is_send is always "0" for this request. Callers cannot choose another value.
        map.put("is_send","0");
        /**格式化时间*/
        map.put("begin_time", TimeUtil.DateToStr(new Date(), "yyyy-MM-dd HH:mm:ss"));

        // begin_time was read from the device clock when this request was built, not when the
        // server receives it. The pattern uses 24-hour HH with zero padding, so 3:15:07 in the
        // afternoon is written as 15:15:07.
        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .contactEmployer(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.contactEmployer(null);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                dataListener.contactEmployer(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.contactEmployer(null);
                            }
                        }
                    }
                });
    }

    /**
     * 联系雇员
     * */
    public void contactWorkout(String work_id, String user_id, String workman_id, String order_type, final IDataListener dataListener){
        // Records contact with a worker for an order. It builds the same body as contactEmployer
        // with workman_id in place of employer_id, and it sends no is_send key.
        Map<String, String> map = new HashMap<>();
        map.put("work_id", work_id);
        map.put("user_id", user_id);
        map.put("workman_id", workman_id);
        map.put("order_type",order_type);
        /**格式化时间*/
        map.put("begin_time", TimeUtil.DateToStr(new Date(), "yyyy-MM-dd HH:mm:ss"));

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .contactWorkout(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.contactWorkout(null);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                dataListener.contactWorkout(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.contactWorkout(null);
                            }
                        }
                    }
                });

    }

    /**
     * 删除银行卡
     * */
    public void delBankCard(String user_id,String card_id,final IDataListener dataListener){
        // Deletes a bank card identified by card_id for user_id. Both values are sent as given,
        // without checks.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("card_id",card_id);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .delBankCard(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.delBankCard(null);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                //将json转换成object
                                BaseResp baseResp = IDataApiService.getGson().fromJson(jsonObject.toString(),BaseResp.class);

                                dataListener.delBankCard(baseResp);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.delBankCard(null);
                            }
                        }
                    }
                });
    }

    /**
     * The body carries user_id and work_id, with no card id. The server is expected to find the
     * entry from these two keys.
     */
    public void delCard(String user_id, String work_id, final IDataListener dataListener){
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("work_id",work_id);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .delCard(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.delCard(null);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                //将json转换成object
                                BaseResp baseResp = IDataApiService.getGson().fromJson(jsonObject.toString(),BaseResp.class);

                                dataListener.delCard(baseResp);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.delCard(null);
                            }
                        }
                    }
                });
    }

    /**
     * 删除评论
     */
    public void delComment(String comment_id, String position, final IDataListener dataListener){
        // Only comment_id goes to the server. position is never sent; it is handed back to the
        // listener with the result so the caller can find the row to update. Both parameters are
        // captured by the observer below, so they must stay effectively final.
        Map<String, String> map = new HashMap<>();
        map.put("comment_id", comment_id);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .delComment(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            // comment_id and position are passed back even on failure. This lets
                            // the caller match the result to the item it tried to delete.
                            dataListener.delComment(null,comment_id,position);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                //将json转换成object
                                BaseResp baseResp = IDataApiService.getGson().fromJson(jsonObject.toString(),BaseResp.class);

                                dataListener.delComment(baseResp,comment_id,position);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.delComment(null,comment_id,position);
                            }
                        }
                    }
                });

    }

    /**
     * 删除发票
     * */
    public void delInvoice(String invoice_id, String invoice_type, final IDataListener dataListener){
        // Deletes an invoice. invoice_type is sent with invoice_id, so both must describe the same
        // invoice.
        Map<String, String> map = new HashMap<>();
        map.put("invoice_id", invoice_id);
        map.put("invoice_type", invoice_type);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .delInvoice(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.delInvoice(null);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                //将json转换成object
                                BaseResp baseResp = IDataApiService.getGson().fromJson(jsonObject.toString(),BaseResp.class);

                                dataListener.delInvoice(baseResp);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.delInvoice(null);
                            }
                        }
                    }
                });
    }

    /**
     * 删除消息
     * */

    public void delMessage(String user_id, String message_id, final IDataListener dataListener){
        // Deletes one message for user_id. Both values are sent as given.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("message_id", message_id);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .delMessage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.delMessage(null);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                //将json转换成object
                                BaseResp baseResp = IDataApiService.getGson().fromJson(jsonObject.toString(),BaseResp.class);

                                dataListener.delMessage(baseResp);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.delMessage(null);
                            }
                        }
                    }
                });

    }

    /**
     * 删除订单
     * */
    public void delOrder(String user_id, String work_id, String order_type, final IDataListener dataListener){
        // Deletes an order. order_type is sent with work_id and user_id, so the same work_id with
        // a different order_type is a different request.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("work_id", work_id);
        map.put("order_type", order_type);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .delOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.delOrder(null);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                dataListener.delOrder(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.delOrder(null);
                            }
                        }
                    }
                });
    }

    /**
     * 删除点赞
     * */
    public void delPraise(String praise_id, String position, final IDataListener dataListener){
        // Only praise_id goes to the server. position is passed back to the listener unchanged so
        // the caller can update the matching row. Both values are captured by the observer, so
        // they must stay effectively final.
        Map<String, String> map = new HashMap<>();
        map.put("praise_id", praise_id);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .delPraise(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            // praise_id and position are passed back on failure too. This lets the
                            // caller match every result to its request.
                            dataListener.delPraise(null,praise_id,position);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                //将json转换成object
                                BaseResp baseResp = IDataApiService.getGson().fromJson(jsonObject.toString(),BaseResp.class);

                                dataListener.delPraise(baseResp,praise_id,position);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.delPraise(null,praise_id,position);
                            }
                        }
                    }
                });

    }

    /**
     * 删除动态
     */
    public void delTrends(String trends_id, final IDataListener dataListener){
        // Deletes a trend by trends_id. The id is passed back to the listener with the result so
        // the caller knows which entry the result belongs to.
        Map<String, String> map = new HashMap<>();
        map.put("trends_id", trends_id);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .delTrends(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            // trends_id is passed back even when the result is null.
                            dataListener.delTrends(null,trends_id);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                // The response is built with the BaseResp constructor, not Gson,
                                // as in delOrder and the contact methods.
                                dataListener.delTrends(new BaseResp(jsonObject),trends_id);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.delTrends(null,trends_id);
                            }
                        }
                    }
                });
    }

    /**
     * 删除地址
     */
    public void deleteAddress(String address_id,final IDataListener dataListener){
        // Deletes an address by address_id, the only key in the body.
        Map<String, String> map = new HashMap<>();
        map.put("address_id", address_id);

        JSONObject jsonObject = new JSONObject(map);
        String jsonStr = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

        DataHttpUtils.getInstance().getApi()
                .deleteAddress(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

                    @Override public void onSubscribe(Disposable d) {
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }
                    @Override public void onError(Throwable e) {
                        if (dataListener!=null){
                            dataListener.deleteAddress(null);
                        }
                    }
                    @Override public void onComplete() { }

                    @Override public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObject = new JSONObject(value.string());
                            if (dataListener!=null){
                                //将json转换成object
                                BaseResp baseResp = IDataApiService.getGson().fromJson(jsonObject.toString(),BaseResp.class);

                                dataListener.deleteAddress(baseResp);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.deleteAddress(null);
                            }
                        }
                    }
                });
    }

    /*
     * Network request public methods
     */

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

    /*
     * Every method here posts one request through DataHttpUtils and answers each response, and each
     * error, with one listener call. That call carries the parsed value on success, or null when the
     * request fails or the body cannot be read or parsed in the expected shape. The listener may be
     * null; the response is then still read, and the result is dropped. A network failure and a
     * malformed body both arrive as null, so callers cannot tell them apart.
     */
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

    /*
     * Each public method sends one request through DataHttpUtils and reports the outcome to an
     * IDataListener. No method throws to its caller: a failure reaches the listener as null, 0, an
     * empty string or a fixed value, depending on the method.
     */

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

    /*
     * Every public method follows one pattern. It builds a flat JSON request body, makes one call
     * through DataHttpUtils, and reports through IDataListener. On success the result comes from
     * onNext. The catch block and onError both call the same listener method with a fallback value
     * (null, "", 0.0 or false), so callers handle a single callback shape for both outcomes. A null
     * listener is allowed: the request still runs, and the result is dropped.
     */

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

    /*
     * @description API接口实现
     */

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

    /*
     * 网络数据接口调用，直接调用接口即可
     */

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

    /*
     * Each method sends one request and reports the outcome to the IDataListener method of the same
     * name. On success the listener gets the parsed data; on a transport error, or a reply that cannot
     * be read as JSON, it gets null. Callers must treat null as failure and an empty list as a valid
     * reply with no rows.
     */

	/**
	 * 获取搜索热词
	 *
	 * @param area    地区
	 * @param service
	 */
	public void getSearchHotWord(String area, IDataListener service) {
		Map<String, String> map = new HashMap<>();
		map.put("area", area);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();
		// The charset in the content type makes the body encode as UTF-8, so non-ASCII values such
		// as area names reach the server intact.
		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

		DataHttpUtils.getInstance().getApi().getSearchHotWord(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					// Nothing happens here, because the listener is only called from onNext or
					// onError.
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							// string() reads and closes the whole body, so the response can be
							// read only once.
							JSONObject jsonObject = new JSONObject(response.string());
							// A missing or non-array result throws JSONException, which becomes a
							// null callback.
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							List<String> incomeStatBeanList = new ArrayList<>();
							// An empty result array gives an empty list, not null.
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								// Only word_name is kept from each element. One element without it
								// fails the whole call with null, and no partial list is
								// delivered.
								incomeStatBeanList.add(jsonObj.getString("word_name"));
							}

							// The listener is optional. The request is still sent when it is null,
							// and the result is simply dropped.
							if (service != null) {
								service.getSearchHotWord(incomeStatBeanList);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getSearchHotWord(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getSearchHotWord(null);
						}
					}
				});
	}

	/**
	 * This shares the getSearchResult endpoint with the video and work searches, so only the
	 * request fields differ. The reply is always read as RecruitBean, whatever type is sent.
	 */
	public void getSearchRecruitResult(String user, String word, String type, String page, String limit, IDataListener service) {
		Map<String, String> map = new HashMap<>();
		// All values go out as JSON strings, never numbers. For example, user "12", type "1", page
		// "1" and limit "20" give {"user_id":"12","type":"1","page":"1","limit":"20"}, with key
		// order not fixed because the map is a HashMap.
		map.put("user_id", user);
		// An empty or null word leaves keyword out entirely instead of sending "".
		if (!TextUtils.isEmpty(word)) {
			map.put("keyword", word);
		}
		map.put("type", type);
		map.put("page", page);
		map.put("limit", limit);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();
		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

		DataHttpUtils.getInstance().getApi().getSearchResult(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							// Any bad element aborts the loop. The listener then gets null, never
							// a partial list.
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							List<RecruitBean> list = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								// Each element is turned back into text so Gson can map its fields
								// onto the bean.
								String jsonString = jsonObj.toString();
								RecruitBean bean = getGson().fromJson(jsonString, RecruitBean.class);
								list.add(bean);
							}

							if (service != null) {
								service.getSearchRecruitResult(list);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getSearchRecruitResult(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getSearchRecruitResult(null);
						}
					}
				});
	}

	/**
	 * This uses the same endpoint as the recruit and work searches. Every result element is read
	 * as VideoBean.
	 */
	public void getSearchVideoResult(String user, String word, String type, String order, String page, String limit, IDataListener service) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user);
		if (!TextUtils.isEmpty(word)) {
			map.put("keyword", word);
		}
		map.put("type", type);
		if (!TextUtils.isEmpty(order)) {
			map.put("order", order);
		}
		map.put("page", page);
		map.put("limit", limit);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();
		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

		DataHttpUtils.getInstance().getApi().getSearchResult(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							List<VideoBean> list = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								String jsonString = jsonObj.toString();
								VideoBean bean = getGson().fromJson(jsonString, VideoBean.class);
								list.add(bean);
							}

							if (service != null) {
								service.getSearchVideoResult(list);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getSearchVideoResult(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getSearchVideoResult(null);
						}
					}
				});
	}

	/**
	 * This uses the same endpoint as the recruit and video searches. Every result element is read
	 * as SearchWorkBeean.
	 */
	public void getSearchWorkResult(String user, String word, String type, String order, String area, String page, String limit, IDataListener service) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user);
		// keyword and order are left out of the body when null or empty, so the server sees no key
		// rather than an empty string. area, page and limit are always sent.
		if (!TextUtils.isEmpty(word)) {
			map.put("keyword", word);
		}
		map.put("type", type);
		if (!TextUtils.isEmpty(order)) {
			map.put("order", order);
		}
		map.put("area", area);
		map.put("page", page);
		map.put("limit", limit);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();
		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

		DataHttpUtils.getInstance().getApi().getSearchResult(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							List<SearchWorkBeean> list = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								String jsonString = jsonObj.toString();
								SearchWorkBeean bean = getGson().fromJson(jsonString, SearchWorkBeean.class);
								list.add(bean);
							}

							if (service != null) {
								service.getSearchWorkResult(list);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getSearchWorkResult(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getSearchWorkResult(null);
						}
					}
				});
	}

	/* 获取结算周期 */
	public void getSettlePeriod(IDataListener service) {
		// There is no request body. The call takes no parameters.
		DataHttpUtils.getInstance().getApi().getSettlePeriod().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							// Elements keep the server's order, and no sorting or deduplication is
							// done.
							List<SettlePeriodBean> list = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								String jsonString = jsonObj.toString();
								SettlePeriodBean bean = getGson().fromJson(jsonString, SettlePeriodBean.class);
								list.add(bean);
							}

							if (service != null) {
								service.getSettlePeriod(list);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getSettlePeriod(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getSettlePeriod(null);
						}
					}
				});
	}

	/* 获取平台商家余额 */
	public void getShopVirtualBalanceList(String user, String page, String limit, IDataListener service) {
		// Each element of the result array becomes one VirtualBalanceBean, in server order.
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user);
		map.put("page", page);
		map.put("limit", limit);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();

		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
		DataHttpUtils.getInstance().getApi().getShopVirtualBalanceList(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							List<VirtualBalanceBean> list = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								String jsonString = jsonObj.toString();
								VirtualBalanceBean bean = getGson().fromJson(jsonString, VirtualBalanceBean.class);
								list.add(bean);
							}

							if (service != null) {
								service.getShopVirtualBalanceList(list);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getShopVirtualBalanceList(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getShopVirtualBalanceList(null);
						}
					}
				});
	}

	/* 获取短视频列表 */
	public void getShortVideoList(String area, String page, String limit, IDataListener service) {
		// Only area and paging are sent; no user_id goes into this request.
		Map<String, String> map = new HashMap<>();
		map.put("area", area);
		map.put("page", page);
		map.put("limit", limit);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();

		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);
		DataHttpUtils.getInstance().getApi().getShortVideoList(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							List<ShortVideoBean> list = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								String jsonString = jsonObj.toString();
								ShortVideoBean bean = getGson().fromJson(jsonString, ShortVideoBean.class);
								list.add(bean);
							}

							if (service != null) {
								service.getShortVideoList(list);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getShortVideoList(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getShortVideoList(null);
						}
					}
				});
	}

	/**
	 * Only user_id is sent. The reply is a list of SignBean in server order.
	 */
	public void getSignList(String user, IDataListener service) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();
		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

		DataHttpUtils.getInstance().getApi().getSignList(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							// The list name is reused from other parsers, but the elements are
							// SignBean.
							List<SignBean> incomeStatBeanList = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								String jsonString = jsonObj.toString();
								SignBean incomeStatBean = getGson().fromJson(jsonString, SignBean.class);
								incomeStatBeanList.add(incomeStatBean);
							}

							if (service != null) {
								service.getSignList(incomeStatBeanList);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getSignList(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getSignList(null);
						}
					}
				});
	}

	public void getSlideList(String user, String type, IDataListener service) {
		Map<String, String> map = new HashMap<>();
		map.put("type", type);
		map.put("type", type);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();
		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

		DataHttpUtils.getInstance().getApi().getSlideList(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							// The elements are SlideBean despite the list name.
							List<SlideBean> incomeStatBeanList = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								String jsonString = jsonObj.toString();
								SlideBean incomeStatBean = getGson().fromJson(jsonString, SlideBean.class);
								incomeStatBeanList.add(incomeStatBean);
							}

							if (service != null) {
								service.getSlideList(incomeStatBeanList);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getSlideList(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getSlideList(null);
						}
					}
				});
	}

	/* 店铺收益 */
	public void getStoreIncome(String user, String month, IDataListener service) {
		// month is passed through unchanged. Its format is whatever the server expects.
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user);
		map.put("month", month);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();
		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

		DataHttpUtils.getInstance().getApi().getStoreIncome(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							// Unlike the other calls, result here is a single object, not an
							// array. An array or missing value throws JSONException and the
							// listener gets null.
							JSONObject jsonObject1 = jsonObject.getJSONObject("result");
							StoreIncomeBean bean = getGson().fromJson(jsonObject1.toString(), StoreIncomeBean.class);

							if (service != null) {
								service.getStoreIncome(bean);
							}
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getStoreIncome(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getStoreIncome(null);
						}
					}
				});
	}

	/* 店铺收益详情列表 */
	public void getStoreIncomeDetail(String user, String month, String page, String limit, IDataListener service) {
		// This takes the same user and month as getStoreIncome, plus paging.
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user);
		map.put("month", month);
		map.put("page", page);
		map.put("limit", limit);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();
		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

		DataHttpUtils.getInstance().getApi().getStoreIncomeDetail(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							List<StoreIncomeDetailBean> list = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								String jsonString = jsonObj.toString();
								StoreIncomeDetailBean bean = getGson().fromJson(jsonString, StoreIncomeDetailBean.class);
								list.add(bean);
							}

							if (service != null) {
								service.getStoreIncomeDetail(list);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getStoreIncomeDetail(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getStoreIncomeDetail(null);
						}
					}
				});
	}

	/* 获取税率 */
	public void getTaxRate(IDataListener service) {
		// There is no request body. The call takes no parameters.
		DataHttpUtils.getInstance().getApi().getTaxRate().subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							// The rates are passed on as returned, with no conversion of their
							// values here.
							List<TaxRateBean> list = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								String jsonString = jsonObj.toString();
								TaxRateBean bean = getGson().fromJson(jsonString, TaxRateBean.class);
								list.add(bean);
							}

							if (service != null) {
								service.getTaxRate(list);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getTaxRate(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getTaxRate(null);
						}
					}
				});
	}

	/* 团队召集工单 */
	public void getTeamCallWorkList(String user, String billing, String open, String type, String page, String limit, IDataListener service) {
		// The parameter names differ from the keys: billing goes to order_status, open to
		// invoice_status and type to order_type. The put order is irrelevant because HashMap does
		// not keep it.
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user);
		map.put("page", page);
		map.put("limit", limit);
		map.put("order_type", type);
		map.put("invoice_status", open);
		map.put("order_status", billing);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();
		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

		DataHttpUtils.getInstance().getApi().getTeamCallWorkList(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							// An empty page gives an empty list, so paging callers can stop when a
							// page comes back empty.
							List<CallWorkBean> list = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								String jsonString = jsonObj.toString();
								CallWorkBean bean = getGson().fromJson(jsonString, CallWorkBean.class);
								list.add(bean);
							}

							if (service != null) {
								service.getTeamCallWorkList(list);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getTeamCallWorkList(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getTeamCallWorkList(null);
						}
					}
				});
	}

	/* 团队工单列表 */
	public void getTeamCompanyCallWorkList(String user, String billing, String open, String type, String page, String limit, IDataListener service) {
		// This uses the same key mapping as getTeamCallWorkList (billing, open, type) but calls a
		// different endpoint. Both replies are read as CallWorkBean.
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user);
		map.put("order_status", billing);
		map.put("invoice_status", open);
		map.put("order_type", type);
		map.put("page", page);
		map.put("limit", limit);

		JSONObject jsonObject = new JSONObject(map);
		String jsonStr = jsonObject.toString();
		RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), jsonStr);

		DataHttpUtils.getInstance().getApi().getTeamCompanyCallWorkList(body).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onComplete() {}

					@Override
					public void onSubscribe(Disposable d) {
						setDisposable(IDataApiService.this, d);
					}

					@Override
					public void onNext(ResponseBody response) {
						try {
							JSONObject jsonObject = new JSONObject(response.string());
							JSONArray jsonArray = jsonObject.getJSONArray("result");
							List<CallWorkBean> list = new ArrayList<>();

							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								String jsonString = jsonObj.toString();
								CallWorkBean bean = getGson().fromJson(jsonString, CallWorkBean.class);
								list.add(bean);
							}

							if (service != null) {
								service.getTeamCompanyCallWorkList(list);
							}

						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (service != null) {
								service.getTeamCompanyCallWorkList(null);
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						if (service != null) {
							service.getTeamCompanyCallWorkList(null);
						}
					}
				});
	}
	

    // Network calls that post JSON requests, parse the responses into beans and report the
    // results to a listener.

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

    // Network request methods: each posts JSON to the API and hands the parsed result,
    // or a failure value, to an IDataListener.

    /**
     * Loads the work-out type list. The listener gets a list, which is empty when "result" is an
     * empty array, or null when the request or parsing fails. This lets callers tell "no entries"
     * apart from "failed".
     */
    public void getWorkOutType(final IDataListener dataListener){
        // The request runs on the IO scheduler, and every callback below is delivered on the
        // Android main thread, so listeners may update views directly. Every method in this class
        // follows the same pattern.
        DataHttpUtils.getInstance().getApi().getWorkOutType().
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() reads the whole body and closes it, so it can
                            // be called only once per response. From here on the text lives in the
                            // JSONObject.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // A response without a "result" array throws JSONException and is
                            // reported as null, not as an empty list.
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<WorkOutTypeBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++){
                                // Each array element is turned back into text and handed to Gson,
                                // giving one bean per entry in the order the server sent them.
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(),WorkOutTypeBean.class));
                            }
                            // The request is still made when no listener is given; the result is
                            // then dropped.
                            if (dataListener != null) {
                                dataListener.getWorkOutType(list);
                            }
                        } catch (JSONException | IOException e) {
                            // Read and parse failures end here and reach the listener in the same
                            // form as a transport error in onError, so the listener cannot tell
                            // the two apart.
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getWorkOutType(null);
                            }
                        }
                    }

                    // Transport failures arrive here, and the listener gets the same null as for
                    // an unreadable body.
                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getWorkOutType(null);
                        }
                    }

                    // Nothing is left to do here, because the listener has already been called
                    // from onNext or onError.
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // RxJava calls onSubscribe before onNext or onError, so the handle is
                        // registered with this service instance before any result is delivered.
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Same flow as getWorkOutType, mapping each "result" element to WorkTypeBean. An empty array
     * gives an empty list, and any failure gives null.
     */
    public void getWorkType(final IDataListener dataListener){
        DataHttpUtils.getInstance().getApi().getWorkType().
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<WorkTypeBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++){
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(),WorkTypeBean.class));
                            }
                            if (dataListener != null) {
                                dataListener.getWorkType(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getWorkType(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getWorkType(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Asks the server for the outcome of the payment identified by out_trade_no and reports it as
     * a boolean.
     */
    public void getwxpayResult(final String out_trade_no, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("out_trade_no", out_trade_no);
        // The parameters travel as a JSON object with string values. Key order in the body follows
        // HashMap iteration, which JSON readers ignore.
        String strParams = new JSONObject(params).toString();

        // The body is sent as UTF-8 JSON, and every POST in this class uses this same content
        // type.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().getwxpayResult(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (dataListener != null) {
                                // "result" must be present in the body; without it a JSONException
                                // is raised and the listener is told false. The value is cast to
                                // Boolean, so the server has to send a JSON true or false here.
                                dataListener.getwxpayResult((Boolean) jsonObject.get("result"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                // Every failure path reports false, which looks the same to the
                                // listener as a false result sent by the server.
                                dataListener.getwxpayResult(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getwxpayResult(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Requests payment parameters for the given total_fee. Only the nested "result" object is
     * passed on, wrapped in WxPayResult, and failures give null.
     */
    public void getwxpaymsg(final String total_fee, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("total_fee", total_fee);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().getwxpaymsg(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A missing or non-object "result" throws JSONException and ends in
                            // the catch below.
                            JSONObject jsonObject = new JSONObject(responseBody.string()).getJSONObject("result");
                            if (dataListener != null) {
                                dataListener.getwxpaymsg(new WxPayResult(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.getwxpaymsg(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.getwxpaymsg(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Sends an invitation built from mobile, user_name and invite_code. The listener gets the
     * parsed response as BaseResp, or null when the request or parsing failed.
     */
    public void invite(final String mobile,final String user_name,final String invite_code, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("user_name", user_name);
        params.put("invite_code", invite_code);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().invite(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (dataListener != null) {
                                // The whole body, not only a "result" field, is mapped to
                                // BaseResp, by going through text and Gson.
                                dataListener.invite(getGson().fromJson(jsonObject.toString(),BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.invite(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.invite(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Sends the is_full flag and type for a work item of a user. All four values are passed
     * through as strings without checks.
     */
    public void isFull(final String user_id,final String work_id,final String is_full,final String type, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("work_id", work_id);
        params.put("is_full", is_full);
        params.put("type", type);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().isFull(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (dataListener != null) {
                                dataListener.isFull(getGson().fromJson(jsonObject.toString(),BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.isFull(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.isFull(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Reports whether joining with invite_code succeeded. The answer is true only when "status"
     * reads "1"; any other status, a missing status, or a failure gives false.
     */
    public void isJoin(final String user_id,final String invite_code, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("invite_code", invite_code);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().isJoin(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // getString throws JSONException when "status" is absent, and the
                            // catch turns that into false.
                            String status = jsonObject.getString("status");
                            if (dataListener != null) {
                                dataListener.isJoin("1".equals(status));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.isJoin(false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.isJoin(false);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Sends user_id and amount and hands the response on as BaseResp. Here the
     * BaseResp(JSONObject) constructor is used instead of the Gson mapping used by invite and
     * isFull.
     */
    public void judgeIsExcess(final String user_id,final String amount, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("amount", amount);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().judgeIsExcess(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (dataListener != null) {
                                dataListener.judgeIsExcess(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.judgeIsExcess(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.judgeIsExcess(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Sends an area and passes the raw "status" and "msg" strings on. A failure gives two empty
     * strings, never null, so callers must check for "" rather than null.
     */
    public void judgeIsRecruit(final String area, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("area", area);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().judgeIsRecruit(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (dataListener != null) {
                                // Both keys are required; if either one is missing, the listener
                                // gets the empty-string pair instead.
                                dataListener.judgeIsRecruit(jsonObject.getString("status"),jsonObject.getString("msg"));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.judgeIsRecruit("","");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.judgeIsRecruit("","");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Submits a message with user_id, title, content, contact and pic, all as plain strings. The
     * listener gets the body built through the BaseResp constructor, or null on failure.
     */
    public void leaveMessage(final String user_id,final String title, final String content, final String contact,final String pic, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("title", title);
        params.put("content", content);
        params.put("contact", contact);
        params.put("pic", pic);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().leaveMessage(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (dataListener != null) {
                                dataListener.leaveMessage(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.leaveMessage(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.leaveMessage(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Logs in with mobile and uuid. The nested "result" object becomes the UserInfoBean, and a
     * body without it yields null, the same as a network error.
     */
    public void login(final String mobile,final String uuid, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("uuid", uuid);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().login(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Only the "result" object is kept; any other top-level fields of the
                            // response are not passed to the listener.
                            JSONObject jsonObject = new JSONObject(responseBody.string()).getJSONObject("result");
                            if (dataListener != null) {
                                dataListener.login(getGson().fromJson(jsonObject.toString(),UserInfoBean.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.login(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.login(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Submits a corporate top-up request. All ten fields, including recharge_amount and
     * receipt_pic, are sent as strings exactly as received.
     */
    public void payCorporate(final String user_id,final String contact_name,final String contact_mobile,final String company_name,
                             final String bank_name,final String branch_name,final String account_name,final String public_account,
                             final String receipt_pic,final String recharge_amount, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("contact_name", contact_name);
        params.put("contact_mobile", contact_mobile);
        params.put("company_name", company_name);
        params.put("bank_name", bank_name);
        params.put("branch_name", branch_name);
        params.put("account_name", account_name);
        params.put("public_account", public_account);
        params.put("receipt_pic", receipt_pic);
        params.put("recharge_amount", recharge_amount);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().payCorporate(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (dataListener != null) {
                                dataListener.payCorporate(getGson().fromJson(jsonObject.toString(),BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.payCorporate(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.payCorporate(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Posts a fee request for user_id and type. The listener gets the whole body as BaseResp, or
     * null on failure.
     */
    public void payFee(final String user_id,final String price,final String type, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("price", "10");
        params.put("type", type);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().payFee(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (dataListener != null) {
                                dataListener.payFee(getGson().fromJson(jsonObject.toString(),BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.payFee(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.payFee(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Files an invoice application with seventeen string fields. Amounts such as service_price and
     * invoice_price are sent as text, so their format is whatever the caller supplies.
     */
    public void personApplyInvoice(final String work_id,final String order_type,final String user_id,final String service_price,final String invoice_price,
                                   final String invoice_project,final String taxation,final String invoice_number,final String invoice_comment,
                                   final String invoice_remark,final String model,final String unit,final String pic_url,final String mobile,
                                   final String contact_person,final String address,final String email, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("work_id", work_id);
        params.put("order_type", order_type);
        params.put("user_id", user_id);
        params.put("service_price", service_price);
        params.put("invoice_price", invoice_price);
        params.put("invoice_project", invoice_project);
        params.put("taxation", taxation);
        params.put("invoice_number", invoice_number);
        params.put("invoice_comment", invoice_comment);
        params.put("invoice_remark", invoice_remark);
        params.put("model", model);
        params.put("unit", unit);
        params.put("pic_url", pic_url);
        params.put("mobile", mobile);
        params.put("contact_person", contact_person);
        params.put("address", address);
        params.put("email", email);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().personApplyInvoice(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (dataListener != null) {
                                dataListener.personApplyInvoice(getGson().fromJson(jsonObject.toString(),BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                dataListener.personApplyInvoice(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.personApplyInvoice(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Submits identity data for user_id. card_front, card_back, person_certificate and face_pic
     * are passed on as strings, and the parsed body goes through the BaseResp constructor.
     */
    public void personalAuth(final String user_id,final String name,final String mobile,final String card_id,
                             final String card_front,final String card_back,final String person_certificate,final String face_pic, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("name", name);
        params.put("mobile", mobile);
        params.put("card_id", card_id);
        params.put("card_front", card_front);
        params.put("card_back", card_back);
        params.put("person_certificate", person_certificate);
        params.put("face_pic", face_pic);
        String strParams = new JSONObject(params).toString();

        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().personalAuth(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            if (dataListener !=null){
                                dataListener.personalAuth(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener !=null){
                                dataListener.personalAuth(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener !=null){
                            dataListener.personalAuth(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /**
     * Sends a praise for trends_id. The listener gets the new "praise_id" from the nested "result"
     * object together with the trends_id that was sent, so it can match replies to items when
     * several requests are in flight.
     */
    public void praise(final String user_id, final String trends_id, final IDataListener dataListener){
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("trends_id", trends_id);
        String strParams = new JSONObject(params).toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), strParams);

        DataHttpUtils.getInstance().getApi().praise(body).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<ResponseBody>(){
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.string()).getJSONObject("result");
                            if (dataListener != null) {
                                // trends_id comes from the call, not from the response, so it is
                                // available even when the body cannot be parsed.
                                dataListener.praise(jsonObject.getString("praise_id"),trends_id);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (dataListener != null) {
                                // An empty praise_id marks failure, while trends_id is still
                                // passed so the caller knows which item failed.
                                dataListener.praise("",trends_id);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dataListener != null) {
                            dataListener.praise("",trends_id);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        setDisposable(IDataApiService.this, d);
                    }
                });
    }

    /*
     * Each method builds a JSON object from a map of snake_case keys and posts it through the API from
     * DataHttpUtils. The outcome goes to the matching IDataListener method: a parsed result on
     * success, or null on any failure. Passing a null listener is allowed, and the request is still
     * sent.
     */

    /**
     * Posts a recruitment listing. userId is always sent, and every other field is dropped from
     * the body when null or empty. publishRecruitWorker receives a BaseResp built from the reply,
     * or null.
     */
    public void publishRecruitWorker(String userId, String workAddress, String detailAddress, String recruitType, String workTitle, String industry,
                                     String workType, String major, String peopleCount, String treatment, String otherRequire, String name,
                                     String mobile, String settlePeriod, String endTime, String isContact, String comment, String video,
                                     String pic, String employType, String pushType, String city, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        // user_id is the only key put without a check; every field below it is optional.
        bodyMap.put("user_id", userId);
        // TextUtils.isEmpty is true for both null and "", so an unset optional field is left out
        // of the body instead of being sent as an empty string. A string of only spaces still
        // counts as set and is sent.
        if (!TextUtils.isEmpty(workAddress)) {
            bodyMap.put("work_address", workAddress);
        }
        if (!TextUtils.isEmpty(detailAddress)) {
            bodyMap.put("detail_address", detailAddress);
        }
        if (!TextUtils.isEmpty(recruitType)) {
            bodyMap.put("recruit_type", recruitType);
        }
        if (!TextUtils.isEmpty(workTitle)) {
            bodyMap.put("work_title", workTitle);
        }
        if (!TextUtils.isEmpty(industry)) {
            bodyMap.put("industry", industry);
        }
        if (!TextUtils.isEmpty(workType)) {
            bodyMap.put("work_type", workType);
        }
        if (!TextUtils.isEmpty(major)) {
            bodyMap.put("major", major);
        }
        if (!TextUtils.isEmpty(peopleCount)) {
            bodyMap.put("people_count", peopleCount);
        }
        if (!TextUtils.isEmpty(treatment)) {
            bodyMap.put("treatment", treatment);
        }
        if (!TextUtils.isEmpty(otherRequire)) {
            bodyMap.put("other_require", otherRequire);
        }
        if (!TextUtils.isEmpty(name)) {
            bodyMap.put("name", name);
        }
        if (!TextUtils.isEmpty(mobile)) {
            bodyMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(settlePeriod)) {
            bodyMap.put("settle_period", settlePeriod);
        }
        if (!TextUtils.isEmpty(endTime)) {
            bodyMap.put("end_time", endTime);
        }
        if (!TextUtils.isEmpty(isContact)) {
            bodyMap.put("is_contact", isContact);
        }
        if (!TextUtils.isEmpty(comment)) {
            bodyMap.put("comment", comment);
        }
        if (!TextUtils.isEmpty(video)) {
            bodyMap.put("video", video);
        }
        if (!TextUtils.isEmpty(pic)) {
            bodyMap.put("pic", pic);
        }
        if (!TextUtils.isEmpty(employType)) {
            bodyMap.put("employ_type", employType);
        }
        if (!TextUtils.isEmpty(pushType)) {
            bodyMap.put("push_type", pushType);
        }
        if (!TextUtils.isEmpty(city)) {
            bodyMap.put("city", city);
        }
        // Every map value here is a String, so each field is serialized as a JSON string, counts
        // and flags included. For example, a peopleCount of "3" goes out as "3", not 3.
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        // Every request in this class declares its body as JSON in UTF-8, with this same media
        // type string.
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        // The call is subscribed on the IO scheduler and observed on the Android main thread.
        // Every listener callback below therefore runs on the main thread.
        DataHttpUtils.getInstance().getApi().publishRecruitWorker(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs before onNext or onError, so the Disposable is handed
                        // over before any response can be delivered.
                        IDataApiService.setDisposable(IDataApiService.this, d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body into memory and can be consumed only
                            // once. A read failure lands in the IOException branch. Parsing into a
                            // JSONObject first turns malformed text into a JSONException.
                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            // The listener may be null; the reply is then read and discarded.
                            if (listener != null) {
                                listener.publishRecruitWorker(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            // A read or parse failure is reported the same way as a transport
                            // error, with null passed to the listener. Callers must treat a null
                            // argument as failure.
                            e.printStackTrace();
                            if (listener != null) {
                                listener.publishRecruitWorker(null);
                            }
                        }
                    }

                    // The single result is delivered from onNext, so completion needs no action.
                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        // Transport and HTTP errors arrive here instead of in onNext. The listener
                        // again gets null, so callers see the same value for every kind of
                        // failure.
                        if (listener != null) {
                            listener.publishRecruitWorker(null);
                        }
                    }
                });
    }

    /**
     * Marks one message as read by message_id. readMessage receives a BaseResp built from the
     * reply, or null.
     */
    public void readMessage(String messageId, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("message_id", messageId);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().readMessage(body)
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
                            if (listener != null) {
                                listener.readMessage(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.readMessage(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.readMessage(null);
                        }
                    }
                });
    }

    /**
     * Sends a recharge request. price, type and out_trade_no pass through as strings with no
     * checking here. recharge receives a BaseResp mapped through getGson(), or null.
     */
    public void recharge(String userId, String price, String type, String outTradeNo, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId);
        bodyMap.put("price", price);
        bodyMap.put("type", type);
        bodyMap.put("out_trade_no", outTradeNo);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().recharge(body)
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
                            if (listener != null) {
                                // The reply is re-serialized and mapped through getGson() instead
                                // of being passed to the BaseResp constructor. The JSONObject step
                                // still routes malformed text to the null callback.
                                listener.recharge(getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.recharge(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.recharge(null);
                        }
                    }
                });
    }

    /**
     * Submits a recruiter profile. user_id, is_company and the two achievement keys are always in
     * the body. The other fields are included only when non-empty. recruitWorker receives a
     * BaseResp or null.
     */
    public void recruitWorker(String userId, String isCompany, String avatar, String companyName, String name,
                              String mobile, String email, String address, String detailAddress, String productName,
                              String belongIndustry, String position, String isLongtime, String isPublic, String comment, String workType,
                              String achievementPic, String achievementVideo, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId);
        // user_id and is_company are put unchecked. Every field from avatar through work_type is
        // sent only when non-empty.
        bodyMap.put("is_company", isCompany);
        if (!TextUtils.isEmpty(avatar)) {
            bodyMap.put("avatar", avatar);
        }
        if (!TextUtils.isEmpty(companyName)) {
            bodyMap.put("company_name", companyName);
        }
        if (!TextUtils.isEmpty(name)) {
            bodyMap.put("name", name);
        }
        if (!TextUtils.isEmpty(mobile)) {
            bodyMap.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            bodyMap.put("email", email);
        }
        if (!TextUtils.isEmpty(address)) {
            bodyMap.put("address", address);
        }
        if (!TextUtils.isEmpty(detailAddress)) {
            bodyMap.put("detail_address", detailAddress);
        }
        if (!TextUtils.isEmpty(productName)) {
            bodyMap.put("product_name", productName);
        }
        if (!TextUtils.isEmpty(belongIndustry)) {
            bodyMap.put("belong_industry", belongIndustry);
        }
        if (!TextUtils.isEmpty(position)) {
            bodyMap.put("position", position);
        }
        if (!TextUtils.isEmpty(isLongtime)) {
            bodyMap.put("is_longtime", isLongtime);
        }
        if (!TextUtils.isEmpty(isPublic)) {
            bodyMap.put("is_public", isPublic);
        }
        if (!TextUtils.isEmpty(comment)) {
            bodyMap.put("comment", comment);
        }
        if (!TextUtils.isEmpty(workType)) {
            bodyMap.put("work_type", workType);
        }
        // These two keys are put even when their values are null or empty, unlike the other
        // optional fields of this method.
        bodyMap.put("achievement_pic", achievementPic);
        bodyMap.put("achievement_video", achievementVideo);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().recruitWorker(body)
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
                            if (listener != null) {
                                listener.recruitWorker(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.recruitWorker(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.recruitWorker(null);
                        }
                    }
                });
    }

    /**
     * Refreshes one recruitment order identified by work_id. refreshRecruitOrder receives a
     * BaseResp mapped through getGson(), or null.
     */
    public void refreshRecruitOrder(String workId, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("work_id", workId);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().refreshRecruitOrder(body)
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
                            if (listener != null) {
                                listener.refreshRecruitOrder(getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.refreshRecruitOrder(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.refreshRecruitOrder(null);
                        }
                    }
                });
    }

    /**
     * Searches members for userId. On success searchMember receives a possibly empty List of
     * MyTeamBean; on any failure it receives null.
     */
    public void searchMember(String userId, String keyword, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId);
        // A null or empty keyword is sent as "" instead of being left out, so the "keyword" key is
        // present in every search request. This differs from the optional fields of the publishing
        // methods, which are dropped when empty.
        bodyMap.put("keyword", TextUtils.isEmpty(keyword) ? "" : keyword);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().searchMember(body)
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
                            // A missing or non-array "result" throws JSONException, and the
                            // listener then gets null. An empty array yields an empty list, so
                            // callers can tell "no members" apart from a failed request.
                            JSONArray jsonArray = jsonObject.getJSONArray("result");
                            List<MyTeamBean> list = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is re-serialized and mapped on its own, and
                                // the list keeps the order the server sent.
                                list.add(getGson().fromJson(jsonArray.getJSONObject(i).toString(), MyTeamBean.class));
                            }
                            if (listener != null) {
                                listener.searchMember(list);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.searchMember(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.searchMember(null);
                        }
                    }
                });
    }

    /**
     * Sends a card for one work and work type. All four keys are put unconditionally, whatever
     * their values. sendCard receives a BaseResp or null.
     */
    public void sendCard(String workId, String userId, String worktypeId, String type, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("work_id", workId);
        bodyMap.put("user_id", userId);
        bodyMap.put("worktype_id", worktypeId);
        bodyMap.put("type", type);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().sendCard(body)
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
                            if (listener != null) {
                                listener.sendCard(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.sendCard(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.sendCard(null);
                        }
                    }
                });
    }

    /**
     * Sends a team message. content and text_content are both always put, alongside user_id,
     * team_id and type. sendMessage receives a BaseResp mapped through getGson(), or null.
     */
    public void sendMessage(String userId, String teamId, String content, String type, String textContent, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId);
        bodyMap.put("team_id", teamId);
        bodyMap.put("content", content);
        bodyMap.put("type", type);
        bodyMap.put("text_content", textContent);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().sendMessage(body)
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
                            if (listener != null) {
                                listener.sendMessage(getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.sendMessage(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.sendMessage(null);
                        }
                    }
                });
    }

    /**
     * Requests an SMS for mobile. Unlike the other methods, the listener receives the "verify_no"
     * string from the reply instead of a BaseResp, or null on failure.
     */
    public void sendSMS(String mobile, String type, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("mobile", mobile);
        bodyMap.put("type", type);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().sendSMS(body)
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
                            // A reply without "verify_no" throws JSONException and the listener
                            // gets null. A non-null argument therefore always means the field was
                            // present. smsVerify sends a value under this same key name.
                            String verifyNo = jsonObject.getString("verify_no");
                            if (listener != null) {
                                listener.sendSMS(verifyNo);
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.sendSMS(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.sendSMS(null);
                        }
                    }
                });
    }

    /**
     * Shares one work order for a user. shareOrder receives a BaseResp mapped through getGson(),
     * or null.
     */
    public void shareOrder(String userId, String workId, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId);
        bodyMap.put("work_id", workId);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().shareOrder(body)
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
                            if (listener != null) {
                                listener.shareOrder(getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.shareOrder(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.shareOrder(null);
                        }
                    }
                });
    }

    /**
     * Signs in at a location. The doubles are converted to strings before they go into the map,
     * and address is put as given. signin receives a BaseResp mapped through getGson(), or null.
     */
    public void signin(String userId, double lng, double lat, String address, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId);
        // Coordinates are sent as Java double strings. For example, 116.397 becomes "116.397", but
        // 0.0001 becomes "1.0E-4", because Double.toString uses exponent form below 0.001 and from
        // 10^7 upward.
        bodyMap.put("longitude", String.valueOf(lng));
        bodyMap.put("latitude", String.valueOf(lat));
        bodyMap.put("address", address);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().signin(body)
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
                            if (listener != null) {
                                listener.signin(getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.signin(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.signin(null);
                        }
                    }
                });
    }

    /**
     * Sends verify_no, code and mobile together. verify_no is the same key that sendSMS reads from
     * its reply. smsVerify receives a BaseResp or null.
     */
    public void smsVerify(String verifyNo, String code, String mobile, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("verify_no", verifyNo);
        bodyMap.put("code", code);
        bodyMap.put("mobile", mobile);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().smsVerify(body)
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
                            if (listener != null) {
                                listener.smsVerify(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.smsVerify(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.smsVerify(null);
                        }
                    }
                });
    }

    /**
     * Requests a cash withdrawal to card_id. amount is sent as the caller's string with no parsing
     * or range check here. takeCash receives a BaseResp mapped through getGson(), or null.
     */
    public void takeCash(String userId, String cardId, String amount, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId);
        bodyMap.put("card_id", cardId);
        bodyMap.put("amount", amount);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().takeCash(body)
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
                            if (listener != null) {
                                listener.takeCash(getGson().fromJson(jsonObject.toString(), BaseResp.class));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.takeCash(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.takeCash(null);
                        }
                    }
                });
    }

    /**
     * Sends only user_id. unbindWechat receives a BaseResp or null.
     */
    public void unbindWechat(String userId, IDataListener listener) {
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("user_id", userId);
        JSONObject passwordObject = new JSONObject(bodyMap);
        String json = passwordObject.toString();
        RequestBody body = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), json);
        DataHttpUtils.getInstance().getApi().unbindWechat(body)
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
                            if (listener != null) {
                                listener.unbindWechat(new BaseResp(jsonObject));
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.unbindWechat(null);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {}

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.unbindWechat(null);
                        }
                    }
                });
    }

    /*
     * Each public method builds a JSON body from its arguments and sends it through the DataHttpUtils
     * API. It then reports once to the matching IDataListener method. A null result there means the
     * request failed, or the reply could not be read or parsed. The listener may be null, and every
     * call to it checks for that.
     */

	/**
	 * Sends the login fields and reports the user from the reply's "result" object, or null on any
	 * failure.
	 */
	public void wechatLogin(String account, String user_name, String avatar, String mobile, String uuid, IDataListener callback) {
		Map<String, String> map = new HashMap<>();
		map.put("account", account);
		map.put("user_name", user_name);
		// nick_name is sent with the same value as user_name, since this method takes no separate
		// nickname.
		map.put("nick_name", user_name);
		map.put("avatar", avatar);
		map.put("mobile", mobile);
		map.put("uuid", uuid);
		String str = new JSONObject(map).toString();
		// All requests in this class send their map as one flat JSON object with this content
		// type. There is no form or multipart encoding.
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().wechatLogin(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Stores the handle passed in, so that unSubscribe can dispose this
						// request.
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							// The reply body can be read only once, so it is parsed straight away.
							// Only the nested "result" object is mapped to UserInfoBean, not the
							// whole reply.
							JSONObject json = new JSONObject(s.string());
							JSONObject data = json.getJSONObject("result");
							if (callback != null)
								callback.wechatLogin(gson.fromJson(data.toString(), UserInfoBean.class));
						} catch (JSONException | IOException e) {
							// A reply that cannot be read, is not JSON, or lacks "result" reports
							// null. onError reports the same null, so the listener cannot tell a
							// parse failure from a request failure.
							e.printStackTrace();
							if (callback != null)
								callback.wechatLogin(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						// A request failure reports null, the same value an unreadable reply gives
						// in onNext.
						if (callback != null)
							callback.wechatLogin(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Sends user_id and status and reports the whole reply as BaseResp, or null on any failure.
	 */
	public void updateWorkoutStatus(String user_id, String status, IDataListener callback) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user_id);
		map.put("status", status);
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().updateWorkoutStatus(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							// The whole reply is mapped onto BaseResp, not a nested object as in
							// wechatLogin.
							if (callback != null)
								callback.updateWorkoutStatus(gson.fromJson(json.toString(), BaseResp.class));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.updateWorkoutStatus(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.updateWorkoutStatus(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	public void updateRegistrationID(String user_id, IDataListener callback) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user_id);
		// Whatever Constants.RegistrationId holds at the moment of the call is sent, so it has to
		// be set before this runs.
		map.put("registration_id", Constants.RegistrationId);
		// "type" is always sent as the fixed string "1".
		map.put("type", "1");
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().updateRegistrationID(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							if (callback != null)
								callback.updateRegistrationID(gson.fromJson(json.toString(), BaseResp.class));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.updateRegistrationID(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.updateRegistrationID(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * All seven fields are sent as given, without any blank check.
	 */
	public void updateAddress(String user_id, String address_id, String consignee, String mobile, String area, String address, String is_default, IDataListener callback) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user_id);
		map.put("address_id", address_id);
		map.put("consignee", consignee);
		map.put("mobile", mobile);
		map.put("area", area);
		map.put("address", address);
		map.put("is_default", is_default);
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().updateAddress(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							if (callback != null)
								callback.updateAddress(gson.fromJson(json.toString(), BaseResp.class));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.updateAddress(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.updateAddress(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	public void updateCompanyRegister(String user_id, String avatar,String company_name,String name,String mobile,String email,String address,String detail_address,String product_name,
									  String belong_industry,String position,String is_longtime,String is_public,String comment,String long_work_type,String workout_type,String work_type,String major,String
											  wages,String unit,String sex,String age,String introduce,String achievement_pic, String achievement_video,IDataListener callback) {
		// Only user_id, achievement_pic and achievement_video are always put. Every other field is
		// left out of the body when it is null or an empty string, so a blank argument never
		// appears as a key.
		Map<String, String> map = new HashMap<>();
		map.put("user_id",user_id);
		if (!TextUtils.isEmpty(avatar))
			map.put("avatar",avatar);
		if (!TextUtils.isEmpty(company_name))
			map.put("company_name",company_name);
		if (!TextUtils.isEmpty(name))
			map.put("name",name);
		if (!TextUtils.isEmpty(mobile))
			map.put("mobile",mobile);
		if (!TextUtils.isEmpty(email))
			map.put("email",email);
		if (!TextUtils.isEmpty(address))
			map.put("address",address);
		if (!TextUtils.isEmpty(detail_address))
			map.put("detail_address",detail_address);
		if (!TextUtils.isEmpty(product_name))
			map.put("product_name",product_name);
		if (!TextUtils.isEmpty(belong_industry))
			map.put("belong_industry",belong_industry);
		if (!TextUtils.isEmpty(position))
			map.put("position",position);
		if (!TextUtils.isEmpty(is_longtime))
			map.put("is_longtime",is_longtime);
		if (!TextUtils.isEmpty(is_public))
			map.put("is_public",is_public);
		if (!TextUtils.isEmpty(comment))
			map.put("comment",comment);
		if (!TextUtils.isEmpty(long_work_type))
			map.put("long_work_type",long_work_type);
		if (!TextUtils.isEmpty(workout_type))
			map.put("workout_type",workout_type);
		if (!TextUtils.isEmpty(work_type))
			map.put("work_type",work_type);
		if (!TextUtils.isEmpty(major))
			map.put("major",major);
		if (!TextUtils.isEmpty(wages))
			map.put("wages",wages);
		if (!TextUtils.isEmpty(unit))
			map.put("unit",unit);
		if (!TextUtils.isEmpty(sex))
			map.put("sex",sex);
		if (!TextUtils.isEmpty(age))
			map.put("age",age);
		if (!TextUtils.isEmpty(introduce))
			map.put("introduce",introduce);
		// Unlike the fields above, these two are put even when null or empty.
		map.put("achievement_pic",achievement_pic);

		map.put("achievement_video",achievement_video);
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().updateCompanyRegister(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							// Built with the BaseResp(JSONObject) constructor rather than Gson, as
							// in updateRecruitWorker, workOut and updateWorkOut.
							if (callback != null)
								callback.updateCompanyRegister(new BaseResp(json));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.updateCompanyRegister(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.updateCompanyRegister(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Sends user_id together with bill_user_id and reports the whole reply as BaseResp.
	 */
	public void updateInvoiceUserID(String user_id, String bill_user_id, IDataListener callback) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user_id);
		map.put("bill_user_id", bill_user_id);
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().updateInvoiceUserID(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							if (callback != null)
								callback.updateInvoiceUserID(gson.fromJson(json.toString(), BaseResp.class));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.updateInvoiceUserID(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.updateInvoiceUserID(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Same body shape as updateWorkoutStatus (user_id and status), sent to a different endpoint.
	 */
	public void updatePartner(String user_id, String status, IDataListener callback) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user_id);
		map.put("status", status);
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().updatePartner(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							if (callback != null)
								callback.updatePartner(gson.fromJson(json.toString(), BaseResp.class));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.updatePartner(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.updatePartner(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	public void updateRecruitWorker(String user_id, String avatar, String company_name,String name,String mobile,String address,String detail_address, String product_name,String belong_industry,String position,String
									is_longtime,String is_public,String comment, String work_type, String achievement_pic, String achievement_video, IDataListener callback)  {
		// Every argument is put without a check, so empty strings are sent as empty values.
		// updateCompanyRegister and workOut drop such fields instead.
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user_id);
		map.put("avatar", avatar);
		map.put("company_name",company_name);
		map.put("name",name);
		map.put("mobile",mobile);
		map.put("address",address);
		map.put("detail_address",detail_address);
		map.put("product_name",product_name);
		map.put("belong_industry",belong_industry);
		map.put("position",position);
		map.put("is_public",is_public);
		map.put("is_longtime",is_longtime);
		map.put("comment",comment);
		map.put("work_type",work_type);
		map.put("achievement_pic",achievement_pic);
		map.put("achievement_video",achievement_video);
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().updateRecruitWorker(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							if (callback != null)
								callback.updateRecruitWorker(new BaseResp(json));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.updateRecruitWorker(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.updateRecruitWorker(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	public void workOut(String user_id, String avatar,String name,String mobile,String email,String address,String detail_address,String workout_type,String work_type,String major,String wages, String
			unit,String sex,String age,String introduce,String comment,String achievement_pic, String achievement_video,IDataListener callback)  {
		// Same filtering as updateCompanyRegister: blank optional fields are omitted, while
		// user_id and both achievement fields are always present.
		Map<String, String> map = new HashMap<>();
		map.put("user_id",user_id);
		if (!TextUtils.isEmpty(avatar))
			map.put("avatar",avatar);
		if (!TextUtils.isEmpty(name))
			map.put("name",name);
		if (!TextUtils.isEmpty(mobile))
			map.put("mobile",mobile);
		if (!TextUtils.isEmpty(email))
			map.put("email",email);
		if (!TextUtils.isEmpty(address))
			map.put("address",address);
		if (!TextUtils.isEmpty(detail_address))
			map.put("detail_address",detail_address);
		if (!TextUtils.isEmpty(workout_type))
			map.put("workout_type",workout_type);
		if (!TextUtils.isEmpty(work_type))
			map.put("work_type",work_type);
		if (!TextUtils.isEmpty(major))
			map.put("major",major);
		if (!TextUtils.isEmpty(wages))
			map.put("wages",wages);
		if (!TextUtils.isEmpty(unit))
			map.put("unit",unit);
		if (!TextUtils.isEmpty(sex))
			map.put("sex",sex);
		if (!TextUtils.isEmpty(age))
			map.put("age",age);
		if (!TextUtils.isEmpty(introduce))
			map.put("introduce",introduce);
		if (!TextUtils.isEmpty(comment))
			map.put("comment",comment);
		map.put("achievement_pic",achievement_pic);
		map.put("achievement_video",achievement_video);
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().workOut(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							if (callback != null)
								callback.workOut(new BaseResp(json));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.workOut(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.workOut(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	public void updateWorkOut(String user_id, String avatar, String name, String mobile, String address, String detail_address, String workout_type, String work_type, String major, String
			wages, String unit, String sex, String age, String introduce, String comment, String achievement_pic, String achievement_video, IDataListener callback) {
		// Like updateRecruitWorker, every argument is put as given, including empty ones. Only
		// workOut drops blank fields for this kind of record.
		Map<String, String> map = new HashMap<>();
		map.put("user_id",user_id);
		map.put("avatar",avatar);
		map.put("name",name);
		map.put("mobile",mobile);
		map.put("address",address);
		map.put("detail_address",detail_address);
		map.put("workout_type",workout_type);
		map.put("work_type",work_type);
		map.put("major",major);
		map.put("wages",wages);
		map.put("unit",unit);
		map.put("sex",sex);
		map.put("age",age);
		map.put("introduce",introduce);
		map.put("comment",comment);
		map.put("achievement_pic",achievement_pic);
		map.put("achievement_video",achievement_video);
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().updateWorkOut(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							if (callback != null)
								callback.updateWorkOut(new BaseResp(json));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.updateWorkOut(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.updateWorkOut(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Sends user_id and template_id and reports the whole reply as BaseResp.
	 */
	public void updateCard(String user_id, String template_id, IDataListener callback) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user_id);
		map.put("template_id", template_id);
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().updateCard(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							if (callback != null)
								callback.updateCard(gson.fromJson(json.toString(), BaseResp.class));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.updateCard(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.updateCard(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}


	/**
	 * pic travels as a string value inside the JSON body, like every other field.
	 */
	public void uploadPic(String user_id, String name, String pic, IDataListener callback) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user_id);
		map.put("name", name);
		map.put("pic", pic);
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().uploadPic(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							if (callback != null)
								callback.uploadPic(gson.fromJson(json.toString(), BaseResp.class));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.uploadPic(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.uploadPic(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * All five fields are sent as given, without any blank check.
	 */
	public void uploadResult(String user_id, String work_id, String url, String order_type, String pic_url, IDataListener callback) {
		Map<String, String> map = new HashMap<>();
		map.put("user_id", user_id);
		map.put("work_id", work_id);
		map.put("url", url);
		map.put("order_type", order_type);
		map.put("pic_url", pic_url);
		String str = new JSONObject(map).toString();
		RequestBody request = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), str);
		DataHttpUtils.getInstance().getApi().uploadResult(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseBody>() {
					@Override
					public void onSubscribe(Disposable d) {
						mDisposable = d;
					}

					@Override
					public void onNext(ResponseBody s) {
						try {
							JSONObject json = new JSONObject(s.string());
							if (callback != null)
								callback.uploadResult(gson.fromJson(json.toString(), BaseResp.class));
						} catch (JSONException | IOException e) {
							e.printStackTrace();
							if (callback != null)
								callback.uploadResult(null);
						}
					}

					@Override
					public void onError(Throwable e) {
						if (callback != null)
							callback.uploadResult(null);
					}

					@Override
					public void onComplete() {

					}
				});
	}


	/**
	 * Disposes the last request's handle. Does nothing if no request has started yet or that
	 * handle is already disposed, so it may be called more than once.
	 */
	public void unSubscribe() {
		if (mDisposable != null && !mDisposable.isDisposed())
			mDisposable.dispose();
	}
}
