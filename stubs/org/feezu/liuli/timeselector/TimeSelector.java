// Stand-in for TimeSelector (not served): a dialog that picks a date (and, in YMDHM mode, a time)
// between a start and an end, both "yyyy-MM-dd HH:mm", and hands the choice to the ResultHandler
// in the same format.
package org.feezu.liuli.timeselector;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    public enum MODE {
        YMD, YMDHM
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final ResultHandler handler;
    private final Date start;
    private final Date end;
    private MODE mode = MODE.YMDHM;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        this.context = context;
        this.handler = resultHandler;
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    private static Date parse(String value) {
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a " + FORMAT + " time: " + value, e);
        }
    }

    public void setMode(MODE mode) {
        this.mode = mode;
    }

    public void show() {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The platform DatePicker and TimePicker stand in for the library's own scrolling wheel
        // pickers, so the dialog looks and scrolls differently.
        final DatePicker datePicker = new DatePicker(context);
        datePicker.setMinDate(start.getTime());
        datePicker.setMaxDate(end.getTime());
        layout.addView(datePicker);
        final TimePicker timePicker = mode == MODE.YMDHM ? new TimePicker(context) : null;
        if (timePicker != null) {
            Calendar first = Calendar.getInstance();
            first.setTime(start);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(first.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(first.get(Calendar.MINUTE));
            layout.addView(timePicker);
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                timePicker == null ? 0 : timePicker.getCurrentHour(),
                                timePicker == null ? 0 : timePicker.getCurrentMinute());
                        Date time = picked.getTime();
                        if (timePicker != null && time.before(start)) {
                            time = start;
                        } else if (time.after(end)) {
                            time = end;
                        }
                        handler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(time));
                    }
                })
                .show();
    }
}
