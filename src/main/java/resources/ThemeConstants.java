/*
 * Exposes the theme identifier string resource id as a constant.
 */
package resources;

import com.melsanix.voucherapp.R;

public abstract class ThemeConstants {
    public static final int THEME_ID = R.string.theme_identifier;
}
