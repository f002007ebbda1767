/*
 * Parses and formats dates with patterns in the device's default locale and time zone, creating a
 * fresh SimpleDateFormat on each call.
 */
package app.util3;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils {
    public static Date parseDate(String date, String format) {
        DateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());

        // Null input and text the pattern cannot parse both return the current time, never null,
        // so a failure looks the same as now.
        if(date == null) {
            return new Date();
        }

        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static String formatDate(long millis) {
        return formatDateWithPattern(millis, "MMM dd, yyyy");
    }

    public static String formatDateWithPattern(long millis, String pattern) {
        Calendar calendar = Calendar.getInstance();

        DateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        calendar.setTimeInMillis(millis);

        return dateFormat.format(calendar.getTime());
    }
}
