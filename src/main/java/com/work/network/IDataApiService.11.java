package com.work.network;

import com.work.model.BaseResp;
import com.work.model.bean.UserInfoBean;
import com.work.model.bean.WorkOutTypeBean;
import com.work.model.bean.WorkTypeBean;
import com.work.model.bean.WxPayResult;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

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

// Network request methods: each posts JSON to the API and hands the parsed result,
// or a failure value, to an IDataListener.
public class IDataApiService {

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

}
