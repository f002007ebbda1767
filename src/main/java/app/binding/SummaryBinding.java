/*
 * Binds a summary block of a divider and five text labels under a ConstraintLayout root. bind is
 * the only factory: it looks up six ids in order below the root and throws a NullPointerException
 * naming the first absent one. Otherwise it fills the final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class SummaryBinding implements ViewProvider {
  private final ConstraintLayout rootView;

  public final View divider;

  public final TextView label1;

  public final TextView label2;

  public final TextView label3;

  public final TextView label4;

  public final TextView label5;

  private SummaryBinding(ConstraintLayout rootView, View divider, TextView label1, TextView label2,
      TextView label3, TextView label4, TextView label5) {
    this.rootView = rootView;
    this.divider = divider;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  public static SummaryBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // label1 is read from title_text, while label2 to label5 use ids of the same name. Only
      // label1's id differs from its field name.
      id = R.id.title_text;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // Only references are kept; no label text is written here, so each label shows what the
      // layout defines until it is changed.
      return new SummaryBinding((ConstraintLayout) rootView, divider, label1, label2, label3,
          label4, label5);
    }
    // After an early break, id still holds the failing lookup's id. For example, if label2 and
    // label3 were found but label4 was not, the message names label4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
