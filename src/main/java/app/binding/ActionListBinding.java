/*
 * Holds typed references to the views of the action_list layout: a ConstraintLayout root with a
 * button, image, label, inner content layout, RecyclerView and two included sections that get
 * their own bindings. inflate builds the layout and hands its root to bind. bind looks up every
 * child by id and either returns a filled binding or throws naming the first id it could not find.
 * All fields are final and set once in the private constructor, so instances come only from bind
 * or inflate.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class ActionListBinding implements ViewProvider {
  @NonNull private final ConstraintLayout root;

  @NonNull public final Button actionButton;

  @NonNull public final ImageView image;

  @NonNull public final TextView label;

  /**
   * Filled from the child with id content, so container and the root are different views.
   */
  @NonNull public final ConstraintLayout container;

  @NonNull public final RecyclerView list;

  @NonNull public final EmptyStateBinding emptyState;

  @NonNull public final FooterBarBinding footer;

  private ActionListBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
      @NonNull ImageView image, @NonNull TextView label, @NonNull ConstraintLayout container,
      @NonNull RecyclerView list, @NonNull EmptyStateBinding emptyState,
      @NonNull FooterBarBinding footer) {
    this.root = root;
    this.actionButton = actionButton;
    this.image = image;
    this.label = label;
    this.container = container;
    this.list = list;
    this.emptyState = emptyState;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ActionListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Only the include's root is found here, and EmptyStateBinding.bind resolves what lies
      // inside it; anything that call throws leaves this method directly, not through the
      // missing-id path.
      EmptyStateBinding binding_emptyState = EmptyStateBinding.bind(emptyState);

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FooterBarBinding binding_footer = FooterBarBinding.bind(footer);

      // The root is cast rather than looked up, so a layout whose top view is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActionListBinding((ConstraintLayout) rootView, actionButton, image, label, main,
          list, binding_emptyState, binding_footer);
    }
    // getResourceName turns the last id tried back into its package:id/entry name for the message;
    // for example, a layout with no label child reports the label id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root instead of the parent, and
    // bind needs that root; when attaching is asked for, it is done afterwards with addView.
    View root = inflater.inflate(R.layout.action_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
