/*
 * Binds a section of a RecyclerView, a divider and a title text, with bind as the only factory.
 * bind looks for section_list, divider and title_text below the root in that order. It throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class RecyclerSectionBinding implements ViewProvider {
  private final ConstraintLayout rootView;

  public final RecyclerView list;

  public final View divider;

  public final TextView titleText;

  private RecyclerSectionBinding(ConstraintLayout rootView, RecyclerView list, View divider,
      TextView titleText) {
    this.rootView = rootView;
    this.list = list;
    this.divider = divider;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  public static RecyclerSectionBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // Each id is searched only under rootView. The shared divider and title_text ids therefore
      // resolve to this section's views even when other sections use the same ids.
      id = R.id.section_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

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

      // The root must be a ConstraintLayout for this final cast to succeed.
      return new RecyclerSectionBinding((ConstraintLayout) rootView, list, divider, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
