/*
 * Turns the two server calls into listener callbacks. Each method builds a URL-encoded form body,
 * sends it through RongDataHttpUtils' shared API on an IO thread and parses the JSON reply on the
 * main thread. A failure of any kind reports empty strings for a token request, or "0" for an
 * online check. The latest subscription's Disposable is kept so unSubscribe can cancel it.
 */
package com.work.rong.network;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class IRongDataApiService {
    private static Gson gson = new Gson();
    /**
     * Created lazily; getInstance is synchronized, so concurrent first calls still produce one
     * instance.
     */
    private static IRongDataApiService instance = null;
    /**
     * Shared by both calls and replaced by each new subscription, so unSubscribe cancels only the
     * most recent request.
     */
    private Disposable mDisposable;

    private static final String JSON = "application/json; charset=UTF-8";
    private static final String urlencoded = "application/x-www-form-urlencoded";

    public static synchronized IRongDataApiService getInstance() {
        if (instance == null) {
            instance = new IRongDataApiService();
        }
        return instance;
    }

    /**
     * Does nothing before any request has started or once the latest one is disposed.
     */
    public void unSubscribe() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    // 表单参数值编码，防止值中的 & 或 = 破坏请求参数
    private static String encode(String value) {
        try {
            // For example, "a b&c" becomes "a+b%26c". A null argument goes through String.valueOf
            // and is sent as the text "null".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java must support UTF-8, so this fallback to the raw value is not expected to run.
            return String.valueOf(value);
        }
    }

    public void getToken(String userId, String name, String portraitUri, final IRongDataListener listener) {
        // For userId 7, name "Li" and a null portrait, this sends
        // userId=7&name=Li&portraitUri=null.
        String str = "userId=" + encode(userId) + "&name=" + encode(name) + "&portraitUri=" + encode(portraitUri);
        RequestBody body = RequestBody.create(MediaType.parse(urlencoded), str);
        // Network work runs on the IO scheduler and callbacks run on the Android main thread, so
        // listener methods may update UI.
        RongDataHttpUtils.getInstance().getApi().getToken(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.getToken("", "");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            // ResponseBody.string() reads the whole body and closes it, so it can
                            // be called only once per reply.
                            JSONObject jsonObject = new JSONObject(data.string());
                            // getInt throws JSONException when "code" is missing or not numeric;
                            // the catch below turns that into an empty result.
                            int result = jsonObject.getInt("code");
                            // Only code 200 counts as success. Both "token" and "userId" must be
                            // present, or getString throws and the catch reports empty values.
                            if (result == 200) {
                                if (listener != null) {
                                    listener.getToken(jsonObject.getString("token"), jsonObject.getString("userId"));
                                }
                            } else {
                                if (listener != null) {
                                    listener.getToken("", "");
                                }
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.getToken("", "");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void checkOnline(String userId, final IRongDataListener listener) {
        // For userId 7 the body is userId=7.
        String str = "userId=" + encode(userId);
        RequestBody body = RequestBody.create(MediaType.parse(urlencoded), str);
        RongDataHttpUtils.getInstance().getApi().checkOnline(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            // "0" is the status reported on every failure path of this method.
                            listener.checkOnline("0");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ResponseBody data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data.string());
                            int result = jsonObject.getInt("code");
                            if (result == 200) {
                                if (listener != null) {
                                    // The server's status string is passed through unchanged.
                                    listener.checkOnline(jsonObject.getString("status"));
                                }
                            } else {
                                if (listener != null) {
                                    listener.checkOnline("0");
                                }
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.checkOnline("0");
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
