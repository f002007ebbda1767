/*
 * Exposes two view ids from the app's resource class as constants set once at class load.
 */
package app.ids;

import com.melsanix.voucherapp.R;

public abstract class LayoutIds {
    public static final int primaryLayoutId;
    public static final int secondaryLayoutId;

    static {
        primaryLayoutId = R.id.view_layout_primary;
        secondaryLayoutId = R.id.view_layout_secondary;
    }
}
