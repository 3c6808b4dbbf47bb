/*
 * Keeps two static in-memory settings tables. The first is a fixed table of typed defaults, filled
 * once when the class loads and read through getLong. The second is a string table filled at
 * runtime by putSetting and read by getString. A key stored with putSetting is not visible to
 * getLong.
 */
package com.taltarex;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.InputMismatchException;

/**
 * 记录可能需要通过java配置的各种信息
 */

public class WSetting {

    /**
     * Filled only by the static block. Its values are Integer or Boolean, so getLong works for the
     * Integer entries and throws for url.doGuard.
     */
    private static HashMap<String, Object> map = new HashMap<>();
    /**
     * Starts empty, so getString returns null for any key not yet put.
     */
    private static HashMap<String, String> settingMap = new HashMap<>();

    static {
        map.put("url.decrypt.type", 0b10);//加解密方式
        map.put("url.decrypt.version", 1);//加解密版本
        map.put("url.doGuard", true);//是否做guard
        map.put("player.pref", 0);//播放器类型
        map.put("player.ffplay.loglevel", 0x04);//播放器log等级
        map.put("player.ffplay.reconnect", 1);//是否支持断线重连
        map.put("player.ffplay.mediacodec", 1);//是否开启h264硬解
        map.put("player.ffplay.mediacodec-hevc", 1);//是否开启h265硬解
    }

    /**
     * @param key     键
     * @param setting 设置
     */
    public static void putSetting(String key, String setting) {
        settingMap.put(key, setting);
    }

    /**
     * @param key 设置
     * @return 类型为string
     */
    public static String getString(String key) {
        return settingMap.get(key);
    }

    /**
     * @param key 设置
     * @return 类型为long
     */
    public static long getLong(String key) {
        Object value = map.get(key);
        if (value == null)
            throw new InputMismatchException("没有对应的配置参数" + key);
        // A string of digits too long for a long makes parseLong throw NumberFormatException.
        if (value instanceof String && TextUtils.isDigitsOnly((String) value))
            return Long.parseLong((String) value);
        if (value instanceof Long)
            return (long) value;
        // Integer entries are widened: url.decrypt.type, stored as 0b10, returns 2L.
        if (value instanceof Integer)
            return (long) (int) value;
        // Any other type ends here, such as the Boolean under url.doGuard.
        throw new InputMismatchException("配置参数格式不对" + key);
    }
}
