package com.work.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.work.model.BaseResp;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;

/**
 * One shared instance issues every request. Each method builds a JSON body from its arguments,
 * posts it through the Api from DataHttpUtils, and reports the outcome to the given IDataListener,
 * which may be null. A failed request or an unparseable response reaches the listener as null, or
 * as an empty id for comment.
 */
public class IDataApiService {

    private static IDataApiService instance;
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
                             String name, String mobile, String settlePeriod, String endTime, String invoiceProject, String comment,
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

}
