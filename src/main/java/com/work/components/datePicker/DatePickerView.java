/*
 * Builds three NumberPicker wheels in a row and shows or hides the day wheel by mode. One change
 * listener on all three rebuilds the old date from the reported old value, fits the day wheel's
 * range to the chosen month and notifies the listeners with both dates. applyDate, behind both
 * setDate forms, clears notifying while it sets the wheels.
 */
package com.work.components.datePicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Year / month [/ day] wheels. setDate(year, month) shows two wheels and setDate(year, month, day)
 * three; months are 1-12. Every change of a wheel reports the old and the new date, as
 * {year, month} or {year, month, day}, to the listeners.
 */
public class DatePickerView extends LinearLayout {

    /**
     * The year wheel spans this year and the 50 before it; applyDate widens it for a year outside
     * that span.
     */
    private static final int YEARS_BACK = 50;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final List<OnSelectedChangedListener> listeners = new ArrayList<>();
    /**
     * Decides whether getDate returns two values or three.
     */
    private boolean withDay;
    private boolean notifying = true;

    public interface OnSelectedChangedListener {
        void OnSelectedChanged(int[] oldDate, int[] newDate);
    }

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker = newPicker(thisYear - YEARS_BACK, thisYear, "年");
        monthPicker = newPicker(1, 12, "月");
        dayPicker = newPicker(1, 31, "日");
        dayPicker.setVisibility(View.GONE);
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // getDate already holds the new value, so the changed slot is set back to oldVal:
                // moving the month from 3 to 4 gives {y, 3} and {y, 4}.
                int[] oldDate = getDate();
                if (picker == yearPicker) {
                    oldDate[0] = oldVal;
                } else if (picker == monthPicker) {
                    oldDate[1] = oldVal;
                } else {
                    oldDate[2] = oldVal;
                }
                // Runs before newDate is read, so a lowered maximum has already pulled the day in:
                // day 31 with the month turned to February 2023 reads 28.
                updateDayRange();
                if (notifying) {
                    int[] newDate = getDate();
                    // Loops over a copy, so a listener may add listeners without breaking the
                    // loop.
                    for (OnSelectedChangedListener l : new ArrayList<>(listeners)) {
                        l.OnSelectedChanged(oldDate, newDate);
                    }
                }
            }
        };
        yearPicker.setOnValueChangedListener(changeListener);
        monthPicker.setOnValueChangedListener(changeListener);
        dayPicker.setOnValueChangedListener(changeListener);
        Calendar cal = Calendar.getInstance();
        // Starts on the current year and month with the day wheel hidden.
        setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
    }

    private NumberPicker newPicker(int min, int max, final String unit) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Keeps the wheel's inner text field from taking focus, so the wheel scrolls but cannot be
        // typed into.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Each value shows with its unit, e.g. 3 becomes "3月".
                return value + unit;
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void updateDayRange() {
        Calendar cal = Calendar.getInstance();
        // clear drops the current time's fields, and Calendar months run from 0, hence the minus
        // one; February 2024 gives 29.
        cal.clear();
        cal.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Null is ignored; the same listener added twice is called twice.
     */
    public void addOnSelectedChangingListener(OnSelectedChangedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Whether a wheel wraps from its last value back to its first.
     */
    public void setCyclic(boolean cyclic) {
        yearPicker.setWrapSelectorWheel(cyclic);
        monthPicker.setWrapSelectorWheel(cyclic);
        dayPicker.setWrapSelectorWheel(cyclic);
    }

    /**
     * Shows year and month only. Setting a date does not notify the listeners.
     */
    public void setDate(int year, int month) {
        withDay = false;
        dayPicker.setVisibility(View.GONE);
        // Day 1 fills the hidden wheel; getDate leaves it out.
        applyDate(year, month, 1);
    }

    public void setDate(int year, int month, int day) {
        withDay = true;
        dayPicker.setVisibility(View.VISIBLE);
        applyDate(year, month, day);
    }

    private void applyDate(int year, int month, int day) {
        notifying = false;
        if (year < yearPicker.getMinValue()) {
            yearPicker.setMinValue(year);
        }
        if (year > yearPicker.getMaxValue()) {
            yearPicker.setMaxValue(year);
        }
        yearPicker.setValue(year);
        // Months outside 1-12 are clamped: 13 shows as 12 and 0 as 1.
        monthPicker.setValue(Math.max(1, Math.min(12, month)));
        updateDayRange();
        // The day is clamped to the month's length after updateDayRange: setDate(2023, 2, 30)
        // shows 28.
        dayPicker.setValue(Math.max(1, Math.min(dayPicker.getMaxValue(), day)));
        notifying = true;
    }

    /**
     * The shown date: {year, month} or, with the day wheel, {year, month, day}.
     */
    public int[] getDate() {
        if (withDay) {
            return new int[]{yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue()};
        }
        return new int[]{yearPicker.getValue(), monthPicker.getValue()};
    }
}
