// Stand-in for MPAndroidChart 3.1.0 com.github.mikephil.charting.utils.Utils (not served here).
// Only what the app (AccountScreen, app.zoom.ZoomHelper) and the chart stand-in call.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Unit conversion and number text for charts.
 */
public abstract class Utils {

    /** dp to pixels with the display density. */
    public static float convertDpToPixel(float dp) {
        // Needs no Utils.init here; the library returns dp unchanged until init has given it
        // display metrics.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Formats a number with digitCount decimals (rounded half up). With separateThousands the
     * thousands are grouped with separateChar; the decimal mark is then the other of '.' and ',',
     * so 1234.5f with 1 digit, true, ',' gives "1,234.5".
     */
    public static String formatNumber(float number, int digitCount, boolean separateThousands,
                                      char separateChar) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
        symbols.setGroupingSeparator(separateChar);
        symbols.setDecimalSeparator(separateChar == '.' ? ',' : '.');

        StringBuilder pattern = new StringBuilder("#,##0");
        for (int i = 0; i < digitCount; i++) {
            if (i == 0)
                pattern.append('.');
            pattern.append('0');
        }

        DecimalFormat format = new DecimalFormat(pattern.toString(), symbols);
        format.setGroupingUsed(separateThousands);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }
}
