package app.country.ui;

/**
 * Layout resource ids; itemLayout is inflated for each FlagListAdapter row.
 */
public abstract class LayoutIds {
     public static final int pickerLayout = 2131624034;
     public static final int itemLayout = 2131624060;
}
