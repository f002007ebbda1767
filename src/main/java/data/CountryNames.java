package data;

import java.util.Arrays;
import java.util.List;

/**
 * The cities offered by the registration form's city spinner, in the order shown.
 */
public class CountryNames {
    public static final List<String> countries = Arrays.asList(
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
