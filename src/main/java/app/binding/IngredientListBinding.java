/*
 * Binds the ingredient_list layout: a ConstraintLayout root holding a button, an inner list
 * container, a RecyclerView, a CoordinatorLayout, an icon, a title, an ItemIngredientView and
 * three included sections that get their own bindings. inflate creates the layout and passes the
 * root to bind. bind resolves every child by id in order and either returns a complete binding or
 * throws naming the first id that is absent. getView and getRoot both return the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.view.ItemIngredientView;

import ui.view.ViewProvider;

public final class IngredientListBinding implements ViewProvider {
  @NonNull private final ConstraintLayout root;

  @NonNull public final Button button;

  /**
   * Filled from the child with id main.
   */
  @NonNull public final ConstraintLayout listContainer;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final CoordinatorLayout coordinator;

  @NonNull public final ImageView icon;

  @NonNull public final HeaderBinding header;

  @NonNull public final ItemIngredientView ingredientView;

  @NonNull public final ShimmerItemBinding progress;

  @NonNull public final FooterBarBinding footer;

  @NonNull public final TextView title;

  private IngredientListBinding(@NonNull ConstraintLayout root, @NonNull Button button,
      @NonNull ConstraintLayout listContainer, @NonNull RecyclerView recyclerView,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView icon, @NonNull HeaderBinding header,
      @NonNull ItemIngredientView ingredientView, @NonNull ShimmerItemBinding progress,
      @NonNull FooterBarBinding footer, @NonNull TextView title) {
    this.root = root;
    this.button = button;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.coordinator = coordinator;
    this.icon = icon;
    this.header = header;
    this.ingredientView = ingredientView;
    this.progress = progress;
    this.footer = footer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IngredientListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header include is wrapped before the later lookups run; if one of those later lookups
      // fails, this nested binding is simply dropped.
      HeaderBinding binding_header = HeaderBinding.bind(header);

      id = R.id.ingredient_view;
      // The lookup's generic result is cast to ItemIngredientView, so a view of another class with
      // this id throws ClassCastException.
      ItemIngredientView ingredientView = ViewBindings.findChildViewById(rootView, id);
      if (ingredientView == null) {
        break missingId;
      }

      id = R.id.progress;
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // ShimmerItemBinding.bind casts the include's root to ShimmerFrameLayout, so the progress
      // include must have a shimmer layout at its top.
      ShimmerItemBinding binding_progress = ShimmerItemBinding.bind(progress);

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FooterBarBinding binding_footer = FooterBarBinding.bind(footer);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // main becomes listContainer, and the root is cast rather than searched, so it must be a
      // ConstraintLayout.
      return new IngredientListBinding((ConstraintLayout) rootView, button, main, recyclerView,
          coordinator, icon, binding_header, ingredientView, binding_progress, binding_footer,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IngredientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the layout's own root, not the parent, is what
    // reaches bind; when attaching is asked for, addView does it afterwards.
    View root = inflater.inflate(R.layout.ingredient_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
