/*
 * Turns an outgoing value into a JSON request body for Retrofit: convert serializes it with the
 * injected Gson's toJson, which picks the value's runtime class, and wraps the string in a UTF-8
 * JSON media type.
 */
package com.work.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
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
