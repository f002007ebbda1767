/*
 * Binds a section made of two divider views, a title and a ReadMoreTextView description under a
 * ConstraintLayout root. There is no inflate, so bind receives a root created elsewhere. It looks
 * up the four ids in order and throws a NullPointerException naming the first that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.view.ReadMoreTextView;

import ui.view.ViewProvider;

public final class ReadMoreBinding implements ViewProvider {
  private final ConstraintLayout rootView;

  public final View divider1;

  public final View divider2;

  public final TextView titleText;

  public final ReadMoreTextView description;

  private ReadMoreBinding(ConstraintLayout rootView, View divider1, View divider2,
      TextView titleText, ReadMoreTextView description) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.titleText = titleText;
    this.description = description;
  }

  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  public static ReadMoreBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // divider1 comes from top_divider and divider2 from divider. The field numbers follow lookup
      // order, not the id names.
      id = R.id.top_divider;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.read_more_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.description;
      // The generic lookup is cast to the target variable's type. A view with id description that
      // is not a ReadMoreTextView therefore fails with ClassCastException instead of the
      // missing-view exception.
      ReadMoreTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new ReadMoreBinding((ConstraintLayout) rootView, divider1, divider2, titleText,
          description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
