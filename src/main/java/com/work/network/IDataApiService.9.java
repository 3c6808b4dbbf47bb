package com.work.network;

import android.text.TextUtils;
import com.work.model.bean.CallWorkBean;
import com.work.model.bean.RecruitBean;
import com.work.model.bean.SearchWorkBeean;
import com.work.model.bean.SettlePeriodBean;
import com.work.model.bean.ShortVideoBean;
import com.work.model.bean.SignBean;
import com.work.model.bean.SlideBean;
import com.work.model.bean.StoreIncomeBean;
import com.work.model.bean.StoreIncomeDetailBean;
import com.work.model.bean.TaxRateBean;
import com.work.model.bean.VideoBean;
import com.work.model.bean.VirtualBalanceBean;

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
 * Each method sends one request and reports the outcome to the IDataListener method of the same
 * name. On success the listener gets the parsed data; on a transport error, or a reply that cannot
 * be read as JSON, it gets null. Callers must treat null as failure and an empty list as a valid
 * reply with no rows.
 */
public class IDataApiService {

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
	
}
