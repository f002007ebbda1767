/*
 * Wraps the cart address section and exposes its address text. bind looks the text up under the
 * root and builds the binding, or throws a NullPointerException with the missing id's resource
 * name. getView returns the root.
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
 * Binds the include_cart_address layout: the delivery address line.
 */
public final class IncludedDetailsBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressText;

  private IncludedDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView addressText) {
    this.rootView = rootView;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static IncludedDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched, so the error path can name it after a break.
    missingId: {
      id = R.id.cart_address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException.
      return new IncludedDetailsBinding((LinearLayout) rootView, addressText);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
