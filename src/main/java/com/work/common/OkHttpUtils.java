/*
 * Sends a GET through one shared OkHttp client and hands every outcome to the main thread through
 * one Handler. A request that cannot be built, a network error, a non-2xx status and a parse error
 * all reach onFailure, and a parsed body reaches onSuccess. The target type comes from the
 * callback subclass's generic argument, which its constructor reads once.
 */
package com.work.common;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.work.Constants;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests for the outside JSON services (WeChat OAuth). The address handed in keeps its path
 * and query, but goes to the server the work.server setting names (Constants.toServer).
 * The body reaches the callback on the main thread: as text for a ResultCallback<String>, else
 * parsed by Gson into the callback's type (a ResultCallback<Object> gets a LinkedTreeMap).
 */
public class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();

    public abstract static class ResultCallback<T> {

        final Type mType;

        public ResultCallback() {
            // Reads T from the subclass's declared superclass, so new ResultCallback<Foo>(){}
            // yields Foo. A subclass declared without a type argument has no ParameterizedType and
            // falls back to String, so it gets the body text.
            Type superclass = getClass().getGenericSuperclass();
            mType = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : String.class;
        }

        public abstract void onSuccess(T response);

        public abstract void onFailure(Exception e);
    }

    public static <T> void get(String url, final ResultCallback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(Constants.toServer(url)).get().build();
        } catch (RuntimeException e) {
            fail(callback, e);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body() == null ? "" : response.body().string();
                    final T result = parse(body, callback.mType);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(result);
                        }
                    });
                } catch (Exception e) {
                    fail(callback, e);
                } finally {
                    // Closes the response on every path, including after a failed status or parse,
                    // so the connection is released.
                    response.close();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, Type type) {
        // Compares by identity, so only a String argument takes the raw text and any other type
        // goes to Gson.
        if (type == String.class) {
            return (T) body;
        }
        return GSON.fromJson(body, type);
    }

    private static void fail(final ResultCallback<?> callback, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(e);
            }
        });
    }
}
