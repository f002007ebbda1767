/*
 * Gives typed access to the views of the form_screen layout, so callers reach each child through a
 * final field instead of repeated ID lookups. A caller either uses inflate, which builds the
 * layout and passes its root to bind, or calls bind directly on a root it already has. bind
 * resolves every required child by ID in a fixed order and hands them to the private constructor.
 * The first ID it cannot find stops the pass and raises a NullPointerException naming that ID. The
 * included searchBar view is wrapped by IncludedSummaryBinding.bind during the same pass, so
 * callers get a nested binding rather than a bare view.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import ui.view.ViewProvider;
import com.melsanix.voucherapp.R;

public final class FormScreenBinding implements ViewProvider {
  /**
   * Obtained in bind by casting rootView, so the layout's root must be a ConstraintLayout; kept
   * private and reached through getView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View formHeader;

  /**
   * Holds the nested binding built from the include, not the raw view; reach the views inside the
   * include through its fields.
   */
  @NonNull
  public final IncludedSummaryBinding searchBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final Spinner citySpinner;

  /**
   * Filled from the view whose ID is nameInput. Several fields here take IDs with other names, so
   * check bind before renaming a field or an ID.
   */
  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText callingCodeInput;

  @NonNull
  public final EditText fullNameInput;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final EditText nationalityInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText mobileInput;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView signInText;

  /**
   * Private so instances come only from bind, which has already checked every view for null; it
   * only stores the references.
   */
  private FormScreenBinding(@NonNull ConstraintLayout root, @NonNull View formHeader,
      @NonNull Spinner citySpinner, @NonNull EditText confirmPasswordInput,
      @NonNull EditText emailInput, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText callingCodeInput,
      @NonNull EditText fullNameInput, @NonNull IncludedSummaryBinding searchBar,
      @NonNull TextView termsText, @NonNull Flow flowGroup, @NonNull EditText nationalityInput,
      @NonNull EditText passwordInput, @NonNull EditText mobileInput, @NonNull Button saveButton,
      @NonNull Button submitButton, @NonNull TextView signInText) {
    this.root = root;
    this.formHeader = formHeader;
    this.citySpinner = citySpinner;
    this.confirmPasswordInput = confirmPasswordInput;
    this.emailInput = emailInput;
    this.contentLayout = contentLayout;
    this.callingCodeInput = callingCodeInput;
    this.fullNameInput = fullNameInput;
    this.searchBar = searchBar;
    this.termsText = termsText;
    this.flowGroup = flowGroup;
    this.nationalityInput = nationalityInput;
    this.passwordInput = passwordInput;
    this.mobileInput = mobileInput;
    this.saveButton = saveButton;
    this.submitButton = submitButton;
    this.signInText = signInText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout's own root rather than
   * parent, while parent still supplies the layout parameters. The root is added to parent by hand
   * only when attachToParent is true. bind then builds the binding, so a layout missing a required
   * ID fails here as well.
   */
  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it still holds the ID that failed.
    int id;
    // A break leaves this labeled block and skips its return, so the code after the block runs
    // only when a view is missing.
    missingId: {
      id = R.id.formHeader;
      View formHeader = ViewBindings.findChildViewById(rootView, id);
      if (formHeader == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner citySpinner = ViewBindings.findChildViewById(rootView, id);
      if (citySpinner == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText callingCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (callingCodeInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      EditText fullNameInput = ViewBindings.findChildViewById(rootView, id);
      if (fullNameInput == null) {
        break missingId;
      }

      // The include is looked up as a plain View first, so its absence is reported under
      // searchBar's own ID before IncludedSummaryBinding.bind is called.
      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      IncludedSummaryBinding searchBar_binding = IncludedSummaryBinding.bind(searchBar);

      id = R.id.errorText;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.flowGroup;
      Flow flowGroup = ViewBindings.findChildViewById(rootView, id);
      if (flowGroup == null) {
        break missingId;
      }

      id = R.id.noteInput;
      EditText nationalityInput = ViewBindings.findChildViewById(rootView, id);
      if (nationalityInput == null) {
        break missingId;
      }

      id = R.id.amountInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView signInText = ViewBindings.findChildViewById(rootView, id);
      if (signInText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the order of the lookups above.
      return new FormScreenBinding((ConstraintLayout) rootView, formHeader, citySpinner,
          confirmPasswordInput, emailInput, contentLayout, callingCodeInput, fullNameInput,
          searchBar_binding, termsText, flowGroup, nationalityInput, passwordInput, mobileInput,
          saveButton, submitButton, signInText);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing email field
    // yields a message ending in id/emailInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
