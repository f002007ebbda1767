/*
 * Copies three R.id values into constants, so code refers to the row's views through this class.
 */
package app.country.ui;

import com.melsanix.voucherapp.R;

/**
 * View ids of the FlagListAdapter row.
 */
public abstract class ViewIds {
    public static final int flagImage = R.id.country_flag;
    public static final int nameText = R.id.country_name;
    public static final int rowLayout = R.id.country_row;
}
