/*
 * Holds two view IDs, copied from the generated R class when this class initializes.
 */
package app.support;

import com.melsanix.voucherapp.R;

public abstract class ResourceIds {
    public static final int primaryLayout;
    public static final int secondaryLayout;

    static {
        primaryLayout = R.id.layout_primary;
        secondaryLayout = R.id.layout_secondary;
    }
}
