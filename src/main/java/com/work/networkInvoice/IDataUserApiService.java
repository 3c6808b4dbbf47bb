/*
 * Looks up or creates an invoice-platform account through DataHttpUtils' Retrofit API and reports
 * the user id to an IDataUserListener. Both calls send a form map on an RxJava IO thread and
 * observe on the Android main thread, where UserObserver parses the reply and hands onUser the id
 * or an empty string.
 */
package com.work.networkInvoice;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The invoice platform's user account of an app user: looked up by phone, or added. Both answer
 * with the platform's user id, read from res_data.user_id of a reply whose error_code is "0".
 */
public class IDataUserApiService {
    private static IDataUserApiService instance;

    /**
     * Lazily creates the one shared instance; synchronized so two threads calling it first cannot
     * make two.
     */
    public static synchronized IDataUserApiService getInstance() {
        if (instance == null) {
            instance = new IDataUserApiService();
        }
        return instance;
    }

    public void getUser(String phone, final IDataUserListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        DataHttpUtils.getInstance().getApi().getUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserObserver() {
                    @Override
                    void onUser(String userId) {
                        // A null listener drops the answer, but the request has still been sent.
                        if (listener != null) {
                            listener.getUser(userId);
                        }
                    }
                });
    }

    public void addUser(String user_name, String password, String phone, final IDataUserListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", user_name);
        map.put("password", password);
        map.put("phone", phone);
        DataHttpUtils.getInstance().getApi().addUser(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserObserver() {
                    @Override
                    void onUser(String userId) {
                        if (listener != null) {
                            listener.addUser(userId);
                        }
                    }
                });
    }

    /**
     * Reads the user id from the reply; a failed request, another error_code or an unreadable
     * reply give "".
     */
    private abstract static class UserObserver implements Observer<ResponseBody> {
        abstract void onUser(String userId);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody resp) {
            String userId = "";
            try {
                // string() reads the whole body, and a ResponseBody can be read only once.
                JSONObject jsonObject = new JSONObject(resp.string());
                Log.e("invoice", "user:" + jsonObject.toString());
                // optString gives "" for a missing error_code, so a reply without one counts as
                // failed.
                if ("0".equals(jsonObject.optString("error_code"))) {
                    // getJSONObject throws JSONException when res_data is absent or not an object,
                    // which lands in the catch; optString turns a missing user_id into "".
                    userId = jsonObject.getJSONObject("res_data").optString("user_id");
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
            // Reached after success and after a caught parse error alike, so the listener hears
            // back in either case.
            onUser(userId);
        }

        @Override
        public void onError(Throwable e) {
            Log.e("invoice", "user:" + e.getMessage());
            onUser("");
        }

        @Override
        public void onComplete() {
        }
    }
}
