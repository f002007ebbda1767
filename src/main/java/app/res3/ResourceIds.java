/*
 * Gathers three view ids from the generated R class as static constants under shorter names.
 */
package app.res3;

import com.melsanix.voucherapp.R;

public abstract class ResourceIds {

  public static final int layoutItemBranch = R.id.layout_item_branch;

  public static final int layoutItemShop = R.id.layout_item_shop;

  public static final int layoutItemDetail = R.id.layout_item_detail;
}
