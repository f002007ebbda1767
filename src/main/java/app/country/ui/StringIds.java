package app.country.ui;

/**
 * A string resource id kept as a constant.
 */
public abstract class StringIds {
    public static final int stringRes = 2132017338;
}
