/*
 * Works on yyyy-MM-dd strings in the default time zone, giving a whole-day difference between two
 * dates and today's date.
 */
package app.location;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
    public static double daysBetween(String startStr, String endStr) {
        double result = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date1 = sdf.parse(startStr);
            Date date2 = sdf.parse(endStr);
            long diff = date2.getTime() - date1.getTime();
            long oneDayMillis = 1000 * 60 * 60 * 24;
            // Rounding rather than truncating keeps a 23- or 25-hour daylight-saving day at 1.0;
            // an end date two days before the start gives -2.0.
            result = Math.round((double) diff / oneDayMillis);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        return result;
    }

    private static String formatDate(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    public static String today() {
        return formatCalendar(Calendar.getInstance());
    }

    private static String formatCalendar(Calendar calendar) {
        return formatDate(calendar.getTime(), "yyyy-MM-dd");
    }
}
