/*
 * Holds typed references to the four cart total lines. bind searches the root for them in
 * declaration order (subtotal, savings, charge, total) and stops at the first one missing. It then
 * throws a NullPointerException with that id's resource name, or builds the binding once all four
 * exist. getView returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

/**
 * Binds the include_cart_totals layout: subtotal, savings, charge and total.
 */
public final class IncludedTitleBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtotalText;

  @NonNull
  public final TextView savingsText;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final TextView totalText;

  /**
   * The constructor is private, so instances come only from bind, after every text view has been
   * found.
   */
  private IncludedTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView subtotalText,
      @NonNull TextView savingsText, @NonNull TextView chargeText, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.subtotalText = subtotalText;
    this.savingsText = savingsText;
    this.chargeText = chargeText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static IncludedTitleBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block lets each failed lookup leave by the same path. id is set before each
    // search, so it always names the failing view.
    missingId: {
      // Because the order is fixed, a layout missing both subtotal and total reports only the
      // subtotal.
      id = R.id.totals_subtotal_text;
      TextView subtotalText = ViewBindings.findChildViewById(rootView, id);
      if (subtotalText == null) {
        break missingId;
      }

      id = R.id.totals_savings_text;
      TextView savingsText = ViewBindings.findChildViewById(rootView, id);
      if (savingsText == null) {
        break missingId;
      }

      id = R.id.totals_charge_text;
      TextView chargeText = ViewBindings.findChildViewById(rootView, id);
      if (chargeText == null) {
        break missingId;
      }

      id = R.id.totals_total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // This is reached only when all four text views were found. The root must be a LinearLayout
      // or the cast throws.
      return new IncludedTitleBinding((LinearLayout) rootView, subtotalText, savingsText,
          chargeText, totalText);
    }
    // id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
