/*
 * Binds the contact form layout to thirteen typed fields, two of which are nested bindings for
 * included layouts. inflate builds the layout detached, attaches it if asked and passes its root
 * to bind, which finds each view by id in constructor order and throws NullPointerException naming
 * the first id that finds nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

public final class InputFormBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView titleText;

  public final View divider;

  /**
   * Bound from contact_input_one; field names and resource names differ throughout, so match
   * fields to ids through bind, not by name.
   */
  public final EditText countryCodeInput;

  public final ConstraintLayout container;

  public final EditText emailInput;

  public final EditText nameInput;

  public final IncludedSummaryBinding includedBlock;

  public final Flow flow;

  public final EditText messageInput;

  public final EditText mobileInput;

  public final TextView labelText;

  public final Button actionButton;

  public final FooterBarBinding includedItem;

  private InputFormBinding(ConstraintLayout rootView, TextView titleText, View divider,
      EditText countryCodeInput, ConstraintLayout container, EditText emailInput, EditText nameInput,
      IncludedSummaryBinding includedBlock, Flow flow, EditText messageInput, EditText mobileInput,
      TextView labelText, Button actionButton, FooterBarBinding includedItem) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.countryCodeInput = countryCodeInput;
    this.container = container;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.includedBlock = includedBlock;
    this.flow = flow;
    this.messageInput = messageInput;
    this.mobileInput = mobileInput;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.includedItem = includedItem;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static InputFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as the form's own root for bind's
    // ConstraintLayout cast.
    View root = inflater.inflate(R.layout.layout_contact_form, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputFormBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contact_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // Declared as View, so whatever widget carries divider_line passes as long as it exists.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.contact_input_one;
      // A view under this id that is not an EditText throws ClassCastException here instead of
      // taking the missing-id path.
      EditText countryCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeInput == null) {
        break missingId;
      }

      id = R.id.contact_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.form_input_two;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.form_input_three;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.included_block;
      // The included summary block is found as a bare View, then bound on the next step so its
      // fields become reachable as includedBlock.
      View includedBlock = ViewBindings.findChildViewById(rootView, id);
      if (includedBlock == null) {
        break missingId;
      }
      IncludedSummaryBinding binding_includedBlock = IncludedSummaryBinding.bind(includedBlock);

      id = R.id.content_flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.contact_input_four;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.form_input_five;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.contact_label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.contact_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The top_bar include is bound with FooterBarBinding, the same nested type the checkout and
      // list bindings use for this id.
      id = R.id.top_bar;
      View includedItem = ViewBindings.findChildViewById(rootView, id);
      if (includedItem == null) {
        break missingId;
      }
      FooterBarBinding binding_includedItem = FooterBarBinding.bind(includedItem);

      // Runs only after all thirteen lookups and both nested binds succeed.
      return new InputFormBinding((ConstraintLayout) rootView, titleText, divider, countryCodeInput,
          container, emailInput, nameInput, binding_includedBlock, flow, messageInput, mobileInput,
          labelText, actionButton, binding_includedItem);
    }
    // e.g. if form_input_five is missing, nine lookups passed, id holds it, and the label, button
    // and top_bar lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
