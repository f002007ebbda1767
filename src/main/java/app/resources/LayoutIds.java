/*
 * Exposes the view id of view_layout as a shared constant.
 */
package app.resources;

import com.melsanix.voucherapp.R;

public abstract class LayoutIds {

    public static final int layoutId = R.id.view_layout;
}
