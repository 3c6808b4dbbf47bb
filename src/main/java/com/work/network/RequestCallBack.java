/*
 * Turns Retrofit's Callback into simpler hooks. An HTTP 2xx reply goes to onSuccess. Any other
 * reply, or a thrown failure, becomes a readable text passed to onError, and onComplete runs after
 * either outcome. Subclasses must implement onSuccess; onError and onComplete do nothing by
 * default.
 */
package com.work.network;

import android.util.Log;

import com.work.network.exception.ApiException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//实现功能：1、监听请求是否成功
public abstract class RequestCallBack<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // isSuccessful is true only for codes 200 to 299, so a 404 or 500 reply goes to onFailed
        // even though a body arrived.
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onFailed(call, response);
        }
        // Runs after both branches, so cleanup such as hiding a loader belongs in onComplete, not
        // in onSuccess.
        onComplete();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        if (t instanceof ApiException) {
            ApiException exception = (ApiException) t;
            exception.getCode();
            onError(exception.getDescription());
        } else if (t instanceof IOException) {
            // SocketTimeoutException is a subclass of IOException, so it must be tested inside
            // this branch to get the timeout text instead of the general connection text.
            if (t instanceof SocketTimeoutException) {
                onError("网络链接超时!");
            } else {
                onError("网络链接错误，请查看网络是否已连接!");
            }
        } else {
            // onError can receive null here when the throwable carries no message.
            onError(t.getMessage());
        }
        onComplete();
    }

    /**
     * 错误回调
     */
    public void onError(String msg) {

    }

    public void onFailure(String msg) {

    }

    public void onComplete() {

    }

    /**
     * 失败回调
     */
    private void onFailed(Call<T> call, Response<T> response) {
        // Logs the code and reason, for example "500-Internal Server Error", then shows one
        // generic text whatever the code.
        Log.e("RDClient", response.code() + "-" + response.message());
        onError("服务器错误，请稍后再试");
    }
}
