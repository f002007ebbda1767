/*
 * Binds a RecyclerView, a divider View and an empty-state TextView under a ConstraintLayout root.
 * bind resolves them by ID in that order and builds the binding, or throws naming the first ID it
 * could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed only as View, so callers get no widget-specific methods. The divider is bound from the
   * list_divider ID.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView emptyText;

  private RecyclerListBinding2(@NonNull ConstraintLayout root,
      @NonNull RecyclerView recyclerView, @NonNull View dividerView, @NonNull TextView emptyText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here decides which ID is reported when several are missing: recycler_view, then
      // list_divider, then empty_text.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.list_divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all three lookups succeed.
      return new RecyclerListBinding2((ConstraintLayout) rootView, recyclerView, dividerView,
          emptyText);
    }
    // Reached only via break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
