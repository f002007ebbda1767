/*
 * Wraps an already inflated include_item_row view and exposes its root through
 * ViewProvider.getView rather than ViewBinding.getRoot. There is no inflate, so callers pass a
 * view they obtained elsewhere to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

/**
 * Binds the include_item_row layout: one title row.
 */
public final class ItemRowBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private ItemRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.row_title;
      // If row_title is absent, bind throws a NullPointerException naming that id. A root that is
      // not a LinearLayout fails the cast instead.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRowBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
