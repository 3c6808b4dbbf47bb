package com.work.networkInvoice.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Joins RDResponseBodyConverter to the invoice client. Retrofit's own converter still takes a
 * ResponseBody reply as it is; this one serves every other reply type.
 */
public final class RDConverterFactory extends Converter.Factory {
    private final Gson gson;

    private RDConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static RDConverterFactory create(Gson gson) {
        return new RDConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RDResponseBodyConverter<>(gson, adapter);
    }
}
