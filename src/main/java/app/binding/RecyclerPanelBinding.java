/*
 * Binds a panel holding a RecyclerView, a divider, a title and a subtitle. bind is the only
 * factory. It searches the given root for panel_list, divider, title_text and subtitle_text in
 * that order and stops with a NullPointerException naming the first one missing; otherwise it
 * stores all four in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class RecyclerPanelBinding implements ViewProvider {
  private final ConstraintLayout rootView;

  public final RecyclerView list;

  public final View divider;

  public final TextView titleText;

  public final TextView subtitleText;

  private RecyclerPanelBinding(ConstraintLayout rootView, RecyclerView list, View divider,
      TextView titleText, TextView subtitleText) {
    this.rootView = rootView;
    this.list = list;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  public static RecyclerPanelBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // divider and title_text are ids also used by other bindings here. Each lookup searches only
      // below the root passed in, so a match from another layout on screen cannot be picked up.
      id = R.id.panel_list;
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

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last step, so a missing child is reported before a root
      // of the wrong type.
      return new RecyclerPanelBinding((ConstraintLayout) rootView, list, divider, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
