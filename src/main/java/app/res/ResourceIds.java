/*
 * Holds one view id from the generated R class as a public static constant.
 */
package app.res;

import com.melsanix.voucherapp.R;

public abstract class ResourceIds {
    public final static int resourceId = R.id.view_layout_primary;
}
