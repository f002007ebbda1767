package app.ids;

/**
 * Holds layout resource ids as constants, each assigned once in the static initializer.
 */
public abstract class LayoutIds {
    public static final int primaryLayoutId;
    public static final int secondaryLayoutId;

    static {
        primaryLayoutId = 2131428387;
        secondaryLayoutId = 2131428389;
    }
}
