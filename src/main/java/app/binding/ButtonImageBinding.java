/*
 * Wraps an inflated location bar and exposes its location text view. bind looks the text up under
 * the given root and either builds the binding or throws, and getView returns the root.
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
 * Binds the include_location_bar layout: the current location text.
 */
public final class ButtonImageBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationText;

  private ButtonImageBinding(@NonNull LinearLayout rootView, @NonNull TextView locationText) {
    this.rootView = rootView;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static ButtonImageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so if the code breaks out of this block, id still names the
    // view that was not found.
    missingId: {
      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here.
      return new ButtonImageBinding((LinearLayout) rootView, locationText);
    }
    // The error message uses the resource name of the missing id instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
