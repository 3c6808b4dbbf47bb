package com.work.network;

import android.text.TextUtils;
import com.work.model.BaseResp;
import com.work.model.bean.MyTeamBean;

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
 * Each method builds a JSON object from a map of snake_case keys and posts it through the API from
 * DataHttpUtils. The outcome goes to the matching IDataListener method: a parsed result on
 * success, or null on any failure. Passing a null listener is allowed, and the request is still
 * sent.
 */
public class IDataApiService {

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
}
