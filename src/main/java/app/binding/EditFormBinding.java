/*
 * Gives typed access to the children of a ConstraintLayout form, looked up by id in a fixed order
 * in bind. An instance can only come from bind, which either finds all fourteen children or throws
 * for the first one missing. There is no inflate method, so the caller inflates the layout or
 * already holds it and passes its root in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

/**
 * Binds a form with six text inputs plus icon, flow, submit button and error text, and the address
 * editor's title view, building and apartment inputs and edit button. All of them are required,
 * and none of the fields can be null after bind.
 */
public final class EditFormBinding implements ViewProvider {
  @NonNull private final ConstraintLayout root;

  @NonNull public final EditText nameInput;

  @NonNull public final EditText emailInput;

  @NonNull public final ImageView icon;

  @NonNull public final EditText phoneInput;

  /**
   * A ConstraintLayout Flow helper, which arranges the views it references rather than holding
   * children of its own.
   */
  @NonNull public final Flow flow;

  @NonNull public final EditText addressInput;

  @NonNull public final Button submitButton;

  @NonNull public final EditText noteInput;

  @NonNull public final EditText tagInput;

  @NonNull public final TextView errorText;

  @NonNull public final TextView titleView;

  @NonNull public final EditText building;

  @NonNull public final EditText apartment;

  /**
   * Typed only as View, so a widget of any kind with the edit_button id satisfies the lookup, and
   * callers get no Button methods without a cast.
   */
  @NonNull public final View editButton;

  private EditFormBinding(@NonNull ConstraintLayout root, @NonNull EditText nameInput,
      @NonNull EditText emailInput, @NonNull ImageView icon, @NonNull EditText phoneInput,
      @NonNull Flow flow, @NonNull EditText addressInput, @NonNull Button submitButton,
      @NonNull EditText noteInput, @NonNull EditText tagInput, @NonNull TextView errorText,
      @NonNull TextView titleView, @NonNull EditText building, @NonNull EditText apartment,
      @NonNull View editButton) {
    this.root = root;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.icon = icon;
    this.phoneInput = phoneInput;
    this.flow = flow;
    this.addressInput = addressInput;
    this.submitButton = submitButton;
    this.noteInput = noteInput;
    this.tagInput = tagInput;
    this.errorText = errorText;
    this.titleView = titleView;
    this.building = building;
    this.apartment = apartment;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // Some ids differ from the field names: form_icon fills icon, form_flow fills flow, and
      // building_input and apartment_input fill building and apartment.
      id = R.id.form_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.form_flow;
      // The generic result is cast to Flow at assignment, so a view of another type under this id
      // throws ClassCastException instead of taking the missing path.
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.address_input;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.note_input;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.tag_input;
      EditText tagInput = ViewBindings.findChildViewById(rootView, id);
      if (tagInput == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.building_input;
      EditText building = ViewBindings.findChildViewById(rootView, id);
      if (building == null) {
        break missingId;
      }

      id = R.id.apartment_input;
      EditText apartment = ViewBindings.findChildViewById(rootView, id);
      if (apartment == null) {
        break missingId;
      }

      id = R.id.edit_button;
      // This is the last lookup; if it fails, as with any other, construction is skipped, so no
      // partly filled binding is returned.
      View editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root itself is cast, so a root that is
      // not a ConstraintLayout fails here.
      return new EditFormBinding((ConstraintLayout) rootView, nameInput, emailInput, icon,
          phoneInput, flow, addressInput, submitButton, noteInput, tagInput, errorText, titleView,
          building, apartment, editButton);
    }
    // id still holds the lookup that failed; for example, if note_input is absent the message
    // names note_input and none of the later ids are tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
