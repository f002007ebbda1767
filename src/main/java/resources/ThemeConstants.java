package resources;

public abstract class ThemeConstants {
    /**
     * Inlined into callers at compile time; dependents must be recompiled if it changes.
     */
    public static final int THEME_ID = 2132017230;
}
