package com.work.networkshop;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.work.model.shopBean.MerchantBean;
import com.work.model.shopBean.StoreBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton client of the shop server. Each call posts its fields, reads the "data" object of the
 * reply and reports once to the IDataListener, on the main thread. A failed request, a reply code
 * other than 0 or a reply without the expected fields reaches the listener as a null list, or
 * false for merchantSave. The listener may be null; the request is still sent.
 */
public class IDataApiService {
    private static IDataApiService instance;
    private static Gson gson = new Gson();
    private static final Type STORES = new TypeToken<List<StoreBean>>() {
    }.getType();
    private static final Type MERCHANTS = new TypeToken<List<MerchantBean>>() {
    }.getType();

    public static synchronized IDataApiService getInstance() {
        if (instance == null) {
            instance = new IDataApiService();
        }
        return instance;
    }

    /**
     * Recommended shops for the home page, at most limit of them.
     */
    public void recommend(String limit, final IDataListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("limit", limit);
        send("recommend", DataHttpUtils.getInstance().getApi().recommend(map), listener, new Reply() {
            @Override
            Runnable read(JsonObject data) {
                String total = data.get("total").getAsString();
                List<StoreBean> list = gson.fromJson(data.get("list"), STORES);
                return () -> listener.merchant(total, list);
            }

            @Override
            void onFail() {
                listener.merchant("0", null);
            }
        });
    }

    /**
     * The goods the user's shop recommends now, with the shop's state and its "more" page.
     */
    public void merchantlist(String user_id, final IDataListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        send("merchantlist", DataHttpUtils.getInstance().getApi().merchantlist(map), listener, new Reply() {
            @Override
            Runnable read(JsonObject data) {
                int state = data.get("service_state").getAsInt();
                String serviceName = data.get("service_name").getAsString();
                String more = data.get("more").getAsString();
                int total = data.get("total").getAsInt();
                List<MerchantBean> list = gson.fromJson(data.get("list"), MERCHANTS);
                return () -> listener.merchantlist(state, serviceName, more, total, list);
            }

            @Override
            void onFail() {
                listener.merchantlist(0, "", "", 0, null);
            }
        });
    }

    /**
     * One page of the user's shop goods matching keyword, each marked whether it is recommended,
     * with the shop's mer_id.
     */
    public void merchantlist(String user_id, String keyword, String page, String limit, final IDataListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("keyword", keyword);
        map.put("page", page);
        map.put("limit", limit);
        send("merchantKeywordlist", DataHttpUtils.getInstance().getApi().merchantKeywordlist(map), listener, new Reply() {
            @Override
            Runnable read(JsonObject data) {
                int state = data.get("service_state").getAsInt();
                String merId = data.get("mer_id").getAsString();
                int total = data.get("total").getAsInt();
                List<MerchantBean> list = gson.fromJson(data.get("list"), MERCHANTS);
                return () -> listener.merchantKeywordlist(state, merId, total, list);
            }

            @Override
            void onFail() {
                listener.merchantKeywordlist(0, "", 0, null);
            }
        });
    }

    /**
     * One page of all goods matching keyword.
     */
    public void allgoods(String keyword, String page, String limit, final IDataListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", page);
        map.put("limit", limit);
        send("allgoods", DataHttpUtils.getInstance().getApi().allgoods(map), listener, new Reply() {
            @Override
            Runnable read(JsonObject data) {
                int total = data.get("total").getAsInt();
                List<MerchantBean> list = gson.fromJson(data.get("list"), MERCHANTS);
                return () -> listener.allgoods(total, list);
            }

            @Override
            void onFail() {
                listener.allgoods(0, null);
            }
        });
    }

    /**
     * Makes product_ids (comma separated) the goods that shop mer_id recommends.
     */
    public void merchantSave(String mer_id, String product_ids, final IDataListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("mer_id", mer_id);
        map.put("product_ids", product_ids);
        send("merchantSave", DataHttpUtils.getInstance().getApi().merchantSave(map), listener, new Reply() {
            @Override
            Runnable read(JsonObject data) {
                return () -> listener.merchantSave(true);
            }

            @Override
            void onFail() {
                listener.merchantSave(false);
            }
        });
    }

    /**
     * read takes the fields out of the reply's data and returns the listener call that hands them
     * on; onFail is the listener call for a failure.
     */
    private abstract static class Reply {
        abstract Runnable read(JsonObject data);

        abstract void onFail();
    }

    private void send(final String name, Observable<JsonObject> call, final IDataListener listener, final Reply reply) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonObject body) {
                        if (listener == null) {
                            return;
                        }
                        Runnable answer;
                        try {
                            answer = reply.read(body.getAsJsonObject("data"));
                        } catch (RuntimeException e) {
                            // A missing or mistyped field: the reply is not in the expected shape.
                            Log.e("shop", name + ":" + body, e);
                            reply.onFail();
                            return;
                        }
                        answer.run();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("shop", name + ":" + e.getMessage());
                        if (listener != null) {
                            reply.onFail();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
