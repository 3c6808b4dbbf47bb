package com.work.network;

import android.text.TextUtils;
import com.work.common.TimeUtil;
import com.work.model.BaseResp;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the remote API for company, order, complaint and delete requests. Every method follows the
 * same steps: it puts the arguments into a map, sends them as a JSON request body, and reports
 * exactly one result to the listener. A non-null BaseResp means the body was parsed. A null means
 * the request failed or the body could not be read or parsed.
 */
public class IDataApiService {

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

}
