/*
 * Makes the Gson-based converters for Retrofit: for each request or reply type, the shared Gson
 * instance supplies a TypeAdapter that the converter then uses to write or read the body.
 */
package com.work.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Joins GsonRequestBodyConverter and GsonResponseBodyConverter to a Retrofit client. Retrofit's
 * own converters still take RequestBody and ResponseBody as they are; these serve every other
 * body and reply type.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }

    /**
     * Never returns null, so this factory claims every reply type Retrofit asks it about, and
     * converter factories added after it are not reached.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseBodyConverter<>(gson, adapter(type));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new GsonRequestBodyConverter<>(gson, adapter(type));
    }

    @SuppressWarnings("unchecked")
    private TypeAdapter<Object> adapter(Type type) {
        // The cast lets one helper serve both converters; the adapter is looked up for exactly the
        // given type.
        return (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
    }
}
