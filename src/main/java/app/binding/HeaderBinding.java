/*
 * Holds typed references to the header's title, plan text, sheet container, empty view and cart
 * list. bind searches the root for the five ids in declaration order and stops at the first one
 * missing. It then throws a NullPointerException carrying that id's resource name, or builds the
 * binding when all five are present. getView returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

/**
 * Binds the include_header layout: a title, the plan text and a sheet holding the cart list.
 */
public final class HeaderBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView planText;

  @NonNull
  public final LinearLayout sheetContent;

  /**
   * This is kept as a plain View, so any widget type in the layout satisfies the lookup without a
   * cast.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView cartList;

  private HeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView planText, @NonNull LinearLayout sheetContent, @NonNull View emptyView,
      @NonNull RecyclerView cartList) {
    this.rootView = rootView;
    this.title = title;
    this.planText = planText;
    this.sheetContent = sheetContent;
    this.emptyView = emptyView;
    this.cartList = cartList;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id, so the error path below always knows which view
    // failed.
    missingId: {
      id = R.id.header_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.header_plan_text;
      TextView planText = ViewBindings.findChildViewById(rootView, id);
      if (planText == null) {
        break missingId;
      }

      id = R.id.header_sheet_content;
      LinearLayout sheetContent = ViewBindings.findChildViewById(rootView, id);
      if (sheetContent == null) {
        break missingId;
      }

      // The lookup is typed as View, so only the absence of the id can fail here, not the widget's
      // type.
      id = R.id.header_empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header_cart_list;
      RecyclerView cartList = ViewBindings.findChildViewById(rootView, id);
      if (cartList == null) {
        break missingId;
      }

      // This is reached only when every lookup found its view. The root must be a LinearLayout or
      // the cast throws.
      return new HeaderBinding((LinearLayout) rootView, title, planText, sheetContent, emptyView,
          cartList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
