package com.work.network.interceptor;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * Hands each request and its response to a Logger, in as much detail as the Level asks: the
 * request and status lines (BASIC), their headers too (HEADERS), and the bodies as text (BODY).
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    /**
     * Response bodies are logged up to this many bytes.
     */
    private static final long MAX_BODY = 1024 * 1024;

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = this.level;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            logHeaders(request.headers());
        }
        RequestBody body = request.body();
        if (level == Level.BODY && body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            logger.log(buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1000000L;
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url() + " (" + ms + "ms)");
        if (level != Level.BASIC) {
            logHeaders(response.headers());
        }
        if (level == Level.BODY && response.body() != null) {
            logger.log(response.peekBody(MAX_BODY).string());
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            logger.log(headers.name(i) + ": " + headers.value(i));
        }
    }
}
