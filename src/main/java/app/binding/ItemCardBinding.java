/*
 * Binds an icon ImageView and a label TextView under a ConstraintLayout root, looking them up by
 * the item_icon and item_label IDs. bind is the only way to build the binding, and it fails with
 * the missing ID's name if either child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  private ItemCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView iconView,
      @NonNull TextView labelView) {
    this.root = root;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. If both views are missing, the message reports item_icon,
    // because id is not advanced past the first failure.
    missingId: {
      id = R.id.item_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.item_label;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      return new ItemCardBinding((ConstraintLayout) rootView, iconView, labelView);
    }
    // Control reaches this line only through a break, and by then id holds the ID of the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
