package app.support;

/**
 * Set in the static block, so these are not compile-time constants and the values come from this
 * class when it initialises.
 */
public abstract class ResourceIds {
    public static final int primaryLayout;
    public static final int secondaryLayout;

    static {
        primaryLayout = 2131427752;
        secondaryLayout = 2131428051;
    }
}
