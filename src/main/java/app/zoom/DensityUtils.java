package app.zoom;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class DensityUtils {
    /**
     * Formats with exactly digitCount decimals. With separateThousands the integer part is
     * grouped in threes by separateChar; the decimal mark is '.', or ',' when separateChar is '.'.
     */
    public static String formatAmount(double number, int digitCount, boolean separateThousands, char separateChar) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator(separateChar);
        symbols.setDecimalSeparator(separateChar == '.' ? ',' : '.');

        StringBuilder pattern = new StringBuilder("#,##0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int i = 0; i < digitCount; i++) {
                pattern.append('0');
            }
        }

        DecimalFormat format = new DecimalFormat(pattern.toString(), symbols);
        format.setGroupingUsed(separateThousands);
        return format.format(number);
    }
}
