/*
 * Collects the form layout's two buttons, check box, four texts and button row into final fields.
 * inflate creates the layout, using the parent only for layout parameters, and then calls bind.
 * bind searches the root for eight ids in the listed order and throws on the first one absent.
 * Callers then reach the widgets through the public fields and the root through getView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class FormBinding3 implements ViewProvider {
  private final ConstraintLayout rootView;

  public final Button cancelButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final CheckBox checkBox;

  public final Button submitButton;

  public final LinearLayout buttonRow;

  public final TextView messageText;

  public final TextView footerText;

  private FormBinding3(ConstraintLayout rootView, Button cancelButton, TextView titleText,
      TextView subtitleText, CheckBox checkBox, Button submitButton, LinearLayout buttonRow,
      TextView messageText, TextView footerText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.checkBox = checkBox;
    this.submitButton = submitButton;
    this.buttonRow = buttonRow;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @Override
  public ConstraintLayout getView() {
    return rootView;
  }

  public static FormBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. When attachToParent is true the root is added afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_form_education_and_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormBinding3 bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // Lookups run in declaration order. When several views are missing, the exception names the
      // first in this list, for example cancel_button before submit_button.
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.form_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.form_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Only references are stored here; no listener or text is set on any widget. The
      // ConstraintLayout cast assumes that root type and throws ClassCastException otherwise.
      return new FormBinding3((ConstraintLayout) rootView, cancelButton, titleText, subtitleText,
          checkBox, submitButton, buttonRow, messageText, footerText);
    }
    // getResourceName turns the numeric id into a full resource name whose entry part is, for
    // example, id/footer_text. This lets the message identify the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
