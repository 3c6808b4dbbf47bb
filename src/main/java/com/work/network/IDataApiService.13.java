package com.work.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.model.BaseResp;
import com.work.model.bean.UserInfoBean;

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
 * Each public method builds a JSON body from its arguments and sends it through the DataHttpUtils
 * API. It then reports once to the matching IDataListener method. A null result there means the
 * request failed, or the reply could not be read or parsed. The listener may be null, and every
 * call to it checks for that.
 */
public class IDataApiService {
	private static Gson gson = new Gson();

	/**
	 * Holds only the handle from the most recent request started through this instance. Each new
	 * request overwrites it, so unSubscribe can cancel only that last one.
	 */
	private Disposable mDisposable;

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
