/*
 * Wraps the account form layout's root and its thirteen required child views in one object, so
 * callers reach each widget through a final field. A caller gets an instance either from inflate,
 * which builds R.layout.layout_account_form and passes the new root to bind, or from bind directly
 * on a view tree built elsewhere. bind looks up each child by ID in a fixed sequence and builds
 * the object only when every lookup succeeds. If any lookup fails, it throws with the resource
 * name of the first ID it could not find. The child with ID top_bar is kept as a FooterBinding
 * rather than a raw view, and getView hands the root to code that works through ViewProvider.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import ui.view.ViewProvider;

public final class AccountFormBinding implements ViewProvider {
  /**
   * The layout's outermost view. It is private and reachable only through getView, while every
   * child is a public final field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView headerText;

  /**
   * Holds the Spinner whose ID is account_country_spinner.
   */
  @NonNull
  public final Spinner citySpinner;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText countryInput;

  /**
   * Holds the Spinner whose ID is account_state_spinner.
   */
  @NonNull
  public final Spinner genderSpinner;

  @NonNull
  public final Flow fieldFlow;

  /**
   * Holds the EditText whose ID is account_note_input.
   */
  @NonNull
  public final EditText nationalityInput;

  @NonNull
  public final EditText birthDateInput;

  /**
   * Stores the FooterBinding that bind builds from the child with ID top_bar, not the child view
   * itself.
   */
  @NonNull
  public final FooterBinding includedBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final CircleImageView avatarImage;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * once and none is null.
   */
  private AccountFormBinding(@NonNull final ConstraintLayout root, @NonNull final TextView headerText,
      @NonNull final Spinner citySpinner, @NonNull final EditText nameInput,
      @NonNull final EditText emailInput, @NonNull final EditText phoneInput,
      @NonNull final EditText countryInput, @NonNull final Spinner genderSpinner,
      @NonNull final Flow fieldFlow, @NonNull final EditText nationalityInput,
      @NonNull final EditText birthDateInput, @NonNull final FooterBinding includedBar,
      @NonNull final Button saveButton, @NonNull final CircleImageView avatarImage) {
    this.root = root;
    this.headerText = headerText;
    this.citySpinner = citySpinner;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.countryInput = countryInput;
    this.genderSpinner = genderSpinner;
    this.fieldFlow = fieldFlow;
    this.nationalityInput = nationalityInput;
    this.birthDateInput = birthDateInput;
    this.includedBar = includedBar;
    this.saveButton = saveButton;
    this.avatarImage = avatarImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static AccountFormBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent to build layout params but returns
    // the inflated root itself. With true it would return parent, and bind would then search the
    // wrong view.
    final View root = inflater.inflate(R.layout.layout_account_form, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    // The view is attached before bind runs, so if bind throws, the view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFormBinding bind(@NonNull final View rootView) {
    int id;
    // Each required child is looked up in turn; the first missing one is reported below.
    missingId: {
      // IDs are tried in ascending order. If account_country_spinner and account_email_input are
      // both absent, the error names account_country_spinner.
      id = R.id.account_header_text;
      final TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.account_country_spinner;
      final Spinner citySpinner = ViewBindings.findChildViewById(rootView, id);
      if (citySpinner == null) {
        break missingId;
      }

      id = R.id.account_name_input;
      final EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.account_email_input;
      final EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.form_input_two;
      final EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.form_input_three;
      final EditText countryInput = ViewBindings.findChildViewById(rootView, id);
      if (countryInput == null) {
        break missingId;
      }

      id = R.id.account_state_spinner;
      final Spinner genderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (genderSpinner == null) {
        break missingId;
      }

      id = R.id.content_flow;
      final Flow fieldFlow = ViewBindings.findChildViewById(rootView, id);
      if (fieldFlow == null) {
        break missingId;
      }

      id = R.id.account_note_input;
      final EditText nationalityInput = ViewBindings.findChildViewById(rootView, id);
      if (nationalityInput == null) {
        break missingId;
      }

      id = R.id.form_input_five;
      final EditText birthDateInput = ViewBindings.findChildViewById(rootView, id);
      if (birthDateInput == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Typed as plain View because only the included layout's root is needed here.
      // FooterBinding.bind wraps it at once, so that call runs even if saveButton or avatarImage
      // turns out to be missing later.
      final View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      final FooterBinding binding_includedBar = FooterBinding.bind(includedBar);

      id = R.id.account_save_button;
      final Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      final CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even though every child was found.
      return new AccountFormBinding((ConstraintLayout) rootView, headerText, citySpinner, nameInput, emailInput, phoneInput, countryInput, genderSpinner, fieldFlow, nationalityInput, birthDateInput, binding_includedBar, saveButton, avatarImage);
    }
    // Reached only through a break, so id holds the ID whose lookup just failed. getResourceName
    // turns it into a package:type/name string for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
