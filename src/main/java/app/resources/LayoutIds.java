package app.resources;

public abstract class LayoutIds {

    /**
     * Hard-coded literal, not an R reference, so resource changes don't update it.
     */
    public static final int layoutId = 2131428390;
}
