/*
 * Wraps the cart items section and exposes the RecyclerView that shows the cart lines. bind finds
 * the list under the root or throws a NullPointerException naming the missing id, and getView
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

/**
 * Binds the include_cart_items layout: the list of cart lines.
 */
public final class IncludedFormBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private IncludedFormBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static IncludedFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the search, so the error path below knows which view was absent.
      id = R.id.cart_items_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is reached only when the list was found, and the root must be a LinearLayout or the
      // cast throws.
      return new IncludedFormBinding((LinearLayout) rootView, recyclerView);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
