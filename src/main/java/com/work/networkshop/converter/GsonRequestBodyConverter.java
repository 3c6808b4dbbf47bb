/*
 * Serializes a request value to a JSON string with the supplied Gson and wraps it in an OkHttp
 * request body labelled as UTF-8 JSON.
 */
package com.work.networkshop.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * The charset in this media type also sets the encoding RequestBody.create uses to turn the
     * string into bytes.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        String json = gson.toJson(value);

        return RequestBody.create(MEDIA_TYPE, json);
    }
}
