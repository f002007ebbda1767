/*
 * Gives typed access to the checkout layout's twenty-five named views, one of which is an included
 * layout wrapped in its own FooterBarBinding rather than held as a bare view. inflate builds the
 * layout detached and hands its root to bind, attaching it to the parent first when asked. bind
 * resolves the views by id one after another in the order the constructor takes them, so the first
 * missing id ends the search and is reported in a NullPointerException. A finished binding
 * therefore has every field non-null, and it keeps no state beyond these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

public final class CheckoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button primaryButton;

  public final Button secondaryButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final ConstraintLayout headerLayout;

  public final NestedScrollView contentScroll;

  /**
   * Bound from the payment_options id, so the field name and the resource name differ.
   */
  public final RadioGroup optionGroup;

  public final ConstraintLayout bottomLayout;

  public final TextView priceText;

  public final TextView quantityText;

  /**
   * The only editable view in this binding; text typed into it lives in the view, not in the
   * binding.
   */
  public final EditText noteInput;

  public final TextView totalText;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup.
   */
  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final ConstraintLayout sectionLayout;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final ConstraintLayout footerLayout;

  /**
   * Holds the binding of the included layout found under top_bar, not the included view itself.
   */
  public final FooterBarBinding includedItem;

  public final TextView statusOne;

  public final TextView statusTwo;

  public final ConstraintLayout bottomPanel;

  /**
   * Private, so an instance exists only through bind, which passes a non-null value for every
   * argument.
   */
  private CheckoutBinding(ConstraintLayout rootView, Button primaryButton, Button secondaryButton,
      TextView titleText, TextView subtitleText, ConstraintLayout headerLayout,
      NestedScrollView contentScroll, RadioGroup optionGroup, ConstraintLayout bottomLayout,
      TextView priceText, TextView quantityText, EditText noteInput, TextView totalText,
      View dividerOne, View dividerTwo, View dividerThree, TextView labelOne, TextView labelTwo,
      ConstraintLayout sectionLayout, TextView valueOne, TextView valueTwo,
      ConstraintLayout footerLayout, FooterBarBinding includedItem, TextView statusOne,
      TextView statusTwo, ConstraintLayout bottomPanel) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.contentScroll = contentScroll;
    this.optionGroup = optionGroup;
    this.bottomLayout = bottomLayout;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.noteInput = noteInput;
    this.totalText = totalText;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.sectionLayout = sectionLayout;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.footerLayout = footerLayout;
    this.includedItem = includedItem;
    this.statusOne = statusOne;
    this.statusTwo = statusTwo;
    this.bottomPanel = bottomPanel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so the result is this layout's root, which bind then
    // casts to ConstraintLayout; attaching happens below only on request.
    View root = inflater.inflate(R.layout.layout_checkout, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static CheckoutBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkout_primary_button;
      // A view with this id of another class than Button throws ClassCastException on assignment;
      // only absence, a null result, goes to the missing-id path.
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.checkout_secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.checkout_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.checkout_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.checkout_header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      NestedScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.payment_options;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.bottom_section;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.checkout_quantity_text;
      TextView quantityText = ViewBindings.findChildViewById(rootView, id);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.checkout_note_input;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.checkout_total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.checkout_divider_one;
      // Declared as View, so this and the other two divider lookups match any widget with the id
      // and can fail only by being absent.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.checkout_divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.checkout_divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.checkout_label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.checkout_label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.checkout_section_layout;
      ConstraintLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.checkout_value_one;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.checkout_value_two;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.checkout_footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Fetched as a plain View because it is wrapped by FooterBarBinding.bind on the next step.
      View includedItem = ViewBindings.findChildViewById(rootView, id);
      if (includedItem == null) {
        break missingId;
      }
      // Bound right away, before the status and bottom-panel lookups, so any exception from the
      // nested bind surfaces ahead of those checks.
      FooterBarBinding binding_includedItem = FooterBarBinding.bind(includedItem);

      id = R.id.checkout_status_one;
      TextView statusOne = ViewBindings.findChildViewById(rootView, id);
      if (statusOne == null) {
        break missingId;
      }

      id = R.id.checkout_status_two;
      TextView statusTwo = ViewBindings.findChildViewById(rootView, id);
      if (statusTwo == null) {
        break missingId;
      }

      id = R.id.checkout_bottom_panel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw included view, into the includedItem slot; the root
      // cast succeeds only if the root is a ConstraintLayout.
      return new CheckoutBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          titleText, subtitleText, headerLayout, contentScroll, optionGroup, bottomLayout,
          priceText, quantityText, noteInput, totalText, dividerOne, dividerTwo, dividerThree,
          labelOne, labelTwo, sectionLayout, valueOne, valueTwo, footerLayout, binding_includedItem,
          statusOne, statusTwo, bottomPanel);
    }
    // e.g. when checkout_note_input is absent, ten lookups passed, id equals
    // R.id.checkout_note_input and the remaining fourteen are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
