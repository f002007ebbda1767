/*
 * Binds a small header made of a divider and a title text under a ConstraintLayout root. bind is
 * the only factory: it looks up the two children in order and throws a NullPointerException naming
 * the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class SectionHeaderBinding implements ViewProvider {
  private final ConstraintLayout rootView;

  public final View divider;

  public final TextView titleText;

  private SectionHeaderBinding(ConstraintLayout rootView, View divider, TextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  public static SectionHeaderBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Both lookups pass before the root is cast. An absent child is therefore reported ahead of
      // a root of the wrong type, which fails with ClassCastException.
      return new SectionHeaderBinding((ConstraintLayout) rootView, divider, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
