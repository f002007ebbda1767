/*
 * Holds layout resource ids; itemLayout is the row FlagListAdapter inflates.
 */
package app.country.ui;

import com.melsanix.voucherapp.R;

public abstract class LayoutIds {
     public static final int pickerLayout = R.layout.dialog_country_picker;
     public static final int itemLayout = R.layout.item_country_flag;
}
