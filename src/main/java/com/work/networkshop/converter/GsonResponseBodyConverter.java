/*
 * Turns an HTTP response body into T only when its JSON envelope has code 0. A nonzero code
 * becomes an ApiException carrying the envelope's code and msg. Text that is not a JSON object
 * becomes an IOException.
 */
package com.work.networkshop.converter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.work.networkshop.exception.ApiException;

import java.io.IOException;
import java.io.StringReader;

import retrofit2.Converter;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody,T> {
	private final Gson gson;
	private final TypeAdapter<T> adapter;
	GsonResponseBodyConverter(Gson gson,TypeAdapter<T> adapter){
		this.gson = gson;
		this.adapter = adapter;
	}
	@Override
	public T convert(ResponseBody value) throws IOException {
	    // Reading the body into a String lets org.json check the same text that Gson then parses
	    // again. The body is closed right away because nothing reads it after this.
	    String response = value.string().trim();

        value.close();
	    try {
            JSONObject obj = new JSONObject(response);
            int code = obj.getInt("code");
            // Example: {"code":3,"msg":"x"} throws ApiException(3, "x"). A missing code or msg
            // throws JSONException, which ends as the IOException below.
            if (code != 0){
                String msg = obj.getString("msg");
                throw new ApiException( code, msg);
            }
            // Gson reads the whole envelope, not a nested field, so T must model the full response
            // object.
            StringReader reader = new StringReader(response);
            JsonReader jsonReader=gson.newJsonReader(reader);
            return adapter.read(jsonReader);
        } catch (JSONException e){
	        e.printStackTrace();
	        Log.e("DataHttpUtils","json转换失败："+response);
	        throw new IOException("返回格式错误");
        }
	}
}
