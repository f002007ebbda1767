/*
 * Binds the view_pager layout: a ConstraintLayout root with a Flow helper, a ViewPager2 pager with
 * previous and next buttons, a skip button, a divider and an included footer. inflate creates the
 * layout and passes its root to bind. bind resolves the children by id in order and builds the
 * binding only when every one is present; otherwise it throws with the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class ViewPagerBinding implements ViewProvider {
  @NonNull private final ConstraintLayout root;

  @NonNull public final Flow flow;

  @NonNull public final ImageButton prevButton;

  @NonNull public final ViewPager2 pager;

  @NonNull public final ImageButton nextButton;

  @NonNull public final ImageButton skipButton;

  /**
   * Not a separate child: bind fills it with the root itself, so contentLayout and getView return
   * the same view.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final View divider;

  @NonNull public final FooterBarBinding footer;

  private ViewPagerBinding(
      @NonNull ConstraintLayout root,
      @NonNull Flow flow,
      @NonNull ImageButton prevButton,
      @NonNull ViewPager2 pager,
      @NonNull ImageButton nextButton,
      @NonNull ImageButton skipButton,
      @NonNull ConstraintLayout contentLayout,
      @NonNull View divider,
      @NonNull FooterBarBinding footer) {
    this.root = root;
    this.flow = flow;
    this.prevButton = prevButton;
    this.pager = pager;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.prev_button;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      ImageButton skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      // The root is cast instead of searched, so this step has no missing-id check; although it
      // sits between lookups, it can only fail with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer include goes to FooterBarBinding, the same binding type that ActionListBinding
      // and IngredientListBinding use for their footers.
      FooterBarBinding binding_footer = FooterBarBinding.bind(footer);

      return new ViewPagerBinding((ConstraintLayout) rootView, flow, prevButton, pager, nextButton, skipButton,
          contentLayout, divider, binding_footer);
    }
    // For example, with no skip_button child the lookups stop there, so divider and footer are
    // never searched and the message names skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the view_pager root itself, which bind requires,
    // instead of the parent; when attaching is asked for, addView does it afterwards.
    View root = inflater.inflate(R.layout.view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
