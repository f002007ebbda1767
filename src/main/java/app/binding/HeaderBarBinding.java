/*
 * Wraps a header bar and exposes its add and menu buttons. bind looks both up under the root, in
 * that order, and builds the binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first missing id, and getView returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

/**
 * Binds the include_header_bar layout: a bar with an add button and a menu button.
 */
public final class HeaderBarBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button menuButton;

  private HeaderBarBinding(@NonNull LinearLayout rootView, @NonNull Button addButton,
      @NonNull Button menuButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static HeaderBarBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a break out of this block leaves it naming the button
    // that was not found.
    missingId: {
      id = R.id.header_add_button;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      // A missing add button is reported even if the menu button is also missing, because the
      // search stops at the first failure.
      if (addButton == null) {
        break missingId;
      }

      id = R.id.header_menu_button;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new HeaderBarBinding((LinearLayout) rootView, addButton, menuButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
