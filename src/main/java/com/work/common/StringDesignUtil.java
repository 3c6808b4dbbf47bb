package com.work.common;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Highlights a keyword in a text.
 */
public class StringDesignUtil {

    /**
     * text with every occurrence of keyword in color (such as "#1071ea"); text unchanged when the
     * keyword is empty or absent.
     */
    public static SpannableStringBuilder getSpanned(String text, String keyword, String color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyword)) {
            return builder;
        }
        int c = Color.parseColor(color);
        int from = 0;
        int index;
        while ((index = text.indexOf(keyword, from)) >= 0) {
            builder.setSpan(new ForegroundColorSpan(c), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = index + keyword.length();
        }
        return builder;
    }
}
