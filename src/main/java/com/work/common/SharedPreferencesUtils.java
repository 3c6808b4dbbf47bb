package com.work.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file ("work"). Values keep their type: put stores a String, Boolean,
 * Integer, Long or Float as such, and get(key, default) reads the type of its default.
 */
public class SharedPreferencesUtils {

    public static final String FILE_NAME = "work";

    private static SharedPreferencesUtils mInstance;

    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtils getInstance() {
        if (mInstance == null) {
            mInstance = new SharedPreferencesUtils(ContextHolder.getContext());
        }
        return mInstance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /** The stored value as text, or "" when the key is not set. */
    public String get(String key) {
        Object value = sp.getAll().get(key);
        return value == null ? "" : value.toString();
    }

    /** The stored value, or defaultValue when the key is not set; its type picks the reader. */
    public Object get(String key, Object defaultValue) {
        if (!sp.contains(key)) {
            return defaultValue;
        }
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
