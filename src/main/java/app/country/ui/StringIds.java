/*
 * Holds a single string resource id, the country picker's title text.
 */
package app.country.ui;

import com.melsanix.voucherapp.R;

public abstract class StringIds {
    public static final int stringRes = R.string.country_picker_title;
}
