/*
 * Turns a Retrofit response body into T by parsing the same text twice. First org.json checks that
 * the top-level code field is 0, then Gson's adapter parses the whole JSON into T. A nonzero code
 * raises ApiException with code and msg. Malformed JSON or a missing code raises IOException.
 */
package com.work.network.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.work.network.exception.ApiException;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

final class RDResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final TypeAdapter<T> adapter;
    private final Gson gson;

    RDResponseBodyConverter(Gson gson,
                                   TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body stream is consumed once, so its text is buffered here and the body closed. Both
        // parse passes then use this string.
        String json = value.string().trim();
        value.close();
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            // For example, {"code":3,"msg":"x"} stops here with code 3 and message x. Only code 0
            // reaches the adapter.
            if (code != 0) {
                String message = jsonObject.getString("msg");
                throw new ApiException(code, message);
            }
            // A new reader over the saved string is needed because the body is already consumed.
            // The adapter reads the whole envelope, not one inner field.
            StringReader stringReader = new StringReader(json);
            JsonReader jsonReader = gson.newJsonReader(stringReader);
            return adapter.read(jsonReader);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("DataHttpUtils", "json转换失败：" + json);
            throw new IOException("返回格式错误");
        }
    }
}
