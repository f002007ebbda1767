/*
 * Holds the fixed list of city names for a spinner, in display order.
 */
package data;

import java.util.Arrays;
import java.util.List;

/**
 * The cities offered by the registration form's city spinner, in the order shown.
 */
public class CityNames {
    /**
     * Arrays.asList gives a fixed-size list: set works, but add or remove throws.
     */
    public static final List<String> cities = Arrays.asList(
            "Abu Dhabi",
            "Dubai",
            "Sharjah",
            "Ajman",
            "Umm Al Quwain",
            "Ras Al Khaimah",
            "Fujairah",
            "Al Ain"
    );
}
