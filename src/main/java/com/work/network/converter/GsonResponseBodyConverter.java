/*
 * Decodes a Retrofit response body into T in two passes over one string: org.json checks the
 * envelope's integer code, throwing ApiException with its msg unless it is 0, then the Gson type
 * adapter parses the full text.
 */
package com.work.network.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.work.network.exception.ApiException;

import java.io.IOException;
import java.io.StringReader;

import retrofit2.Converter;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;


    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        // Buffering the text lets both parsers below read it after the body is closed.
        String jsonString = responseBody.string().trim();
        responseBody.close();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int code = jsonObject.getInt("code");
            if (code != 0) {
                String msg = jsonObject.getString("msg");
                throw new ApiException(code, msg);
            }

            StringReader reader = new StringReader(jsonString);
            com.google.gson.stream.JsonReader jsonReader = gson.newJsonReader(reader);

            return adapter.read(jsonReader);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("DataHttpUtils", "json转换失败：" + jsonString);
            throw new IOException("返回格式错误");
        }
    }
}
