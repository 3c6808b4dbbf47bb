package com.work.common;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Money input: digits with at most one point and two decimals, no value above max. An edit that
 * would break a rule is refused (the text stays as it was).
 */
public class EditInputFilter implements InputFilter {

    private static final int DECIMALS = 2;
    private final double max;

    public EditInputFilter(double max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        if (!result.matches("\\d*(\\.\\d{0," + DECIMALS + "})?")) {
            return dest.subSequence(dstart, dend);
        }
        if (result.equals(".")) {
            return dest.subSequence(dstart, dend);
        }
        try {
            if (Double.parseDouble(result) > max) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
