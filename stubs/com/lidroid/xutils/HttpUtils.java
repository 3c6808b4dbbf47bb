// Stand-in for xutils 2 (not served): downloads a URL to a file over OkHttp, resuming a partial
// file when asked; progress and the outcome reach the callback on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * With {@code autoResume} and part of the file already there, only the rest is asked for; a
     * file that is already whole fails with code 416 and a message saying so.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume,
                                      final RequestCallBack<File> callback) {
        final File file = new File(target);
        final long existing = autoResume && file.exists() ? file.length() : 0;
        Request.Builder request = new Request.Builder();
        try {
            request.url(url);
        } catch (IllegalArgumentException e) {
            fail(callback, new HttpException(0, e.getMessage(), e), "bad url: " + url);
            return new HttpHandler<>();
        }
        if (existing > 0) {
            request.header("Range", "bytes=" + existing + "-");
        }
        // RequestCallBack.onStart is never called here; in xutils it runs before the request
        // starts.
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, new HttpException(0, e.getMessage(), e), String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 416) {
                        fail(callback, new HttpException(416, response.message(), null),
                                "maybe the file has downloaded completely");
                        return;
                    }
                    if (!response.isSuccessful()) {
                        fail(callback, new HttpException(response.code(), response.message(), null), response.message());
                        return;
                    }
                    save(response, file, existing > 0 && response.code() == 206 ? existing : 0, callback);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new ResponseInfo<>(file));
                        }
                    });
                } catch (IOException e) {
                    fail(callback, new HttpException(0, e.getMessage(), e), String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
        // The handle is new and not tied to the enqueued call, so a running download can't be
        // stopped through it; in xutils the HttpHandler can cancel the request.
        return new HttpHandler<>();
    }

    private void save(Response response, File file, long offset, RequestCallBack<File> callback) throws IOException {
        long length = response.body().contentLength();
        long total = length < 0 ? -1 : offset + length;
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
            byte[] buffer = new byte[8192];
            long current = offset;
            long lastReport = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = SystemClock.uptimeMillis();
                // Progress is posted at most every 200 ms, plus once when the count reaches a
                // known total; xutils paces onLoading by the callback's rate, one second by
                // default.
                if (now - lastReport >= 200 || current == total) {
                    lastReport = now;
                    loading(callback, total, current);
                }
            }
        }
    }

    private void loading(final RequestCallBack<File> callback, final long total, final long current) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoading(total, current, false);
            }
        });
    }

    private void fail(final RequestCallBack<File> callback, final HttpException error, final String msg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, msg);
            }
        });
    }
}
