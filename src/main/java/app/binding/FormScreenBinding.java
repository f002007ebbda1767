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

/**
 * Holds the views of the form_screen layout. Every field is non-null once bind returns.
 */
public final class FormScreenBinding implements ViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View formHeader;

  @NonNull
  public final IncludedSummaryBinding searchBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText addressInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView hintText;

  /**
   * Arguments are positional, and seven of them are EditText. Swapping two at the call in bind
   * compiles but binds the wrong input.
   */
  private FormScreenBinding(@NonNull ConstraintLayout root, @NonNull View formHeader,
      @NonNull Spinner categorySpinner, @NonNull EditText nameInput, @NonNull EditText emailInput,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText phoneInput,
      @NonNull EditText addressInput, @NonNull IncludedSummaryBinding searchBar,
      @NonNull TextView errorText, @NonNull Flow flowGroup, @NonNull EditText noteInput,
      @NonNull EditText amountInput, @NonNull EditText codeInput, @NonNull Button saveButton,
      @NonNull Button cancelButton, @NonNull TextView hintText) {
    this.root = root;
    this.formHeader = formHeader;
    this.categorySpinner = categorySpinner;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.contentLayout = contentLayout;
    this.phoneInput = phoneInput;
    this.addressInput = addressInput;
    this.searchBar = searchBar;
    this.errorText = errorText;
    this.flowGroup = flowGroup;
    this.noteInput = noteInput;
    this.amountInput = amountInput;
    this.codeInput = codeInput;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  /**
   * The parent supplies layout params, but the inflater never attaches. The root is added by hand
   * only when attachToParent is true, and binding runs after that.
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

  /**
   * Checks ids in a fixed order. The first one not found leaves its id in id for the exception
   * message.
   */
  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.formHeader;
      View formHeader = ViewBindings.findChildViewById(rootView, id);
      if (formHeader == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      // A ConstraintLayout of its own, separate from the root returned by getView.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The included view is wrapped by its own binding once its root is found.
      IncludedSummaryBinding searchBar_binding = IncludedSummaryBinding.bind(searchBar);

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // Flow is a ConstraintLayout helper and is itself a View, so the same lookup and cast apply.
      id = R.id.flowGroup;
      Flow flowGroup = ViewBindings.findChildViewById(rootView, id);
      if (flowGroup == null) {
        break missingId;
      }

      id = R.id.noteInput;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.codeInput;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FormScreenBinding((ConstraintLayout) rootView, formHeader, categorySpinner,
          nameInput, emailInput, contentLayout, phoneInput, addressInput, searchBar_binding,
          errorText, flowGroup, noteInput, amountInput, codeInput, saveButton, cancelButton,
          hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
