/*
 * Holds typed references to a toolbar's back button, title and empty-state button. bind looks all
 * three up under the root, but only the title and the button are required. A missing back button
 * leaves that field null instead of failing, so the same binding also fits a bar that has none.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

/**
 * Binds the include_toolbar layout: the back button, the title and the empty-state button. A
 * tab's title bar (include_title_bar) has no back button.
 */
public final class FooterBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is null when the layout has no toolbarBackButton, so callers must check it before
   * attaching a click listener.
   */
  @Nullable
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button emptyStateButton;

  private FooterBinding(@NonNull LinearLayout rootView, @Nullable ImageButton backButton,
      @NonNull TextView title, @NonNull Button emptyStateButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
    this.emptyStateButton = emptyStateButton;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no null check after this lookup: a missing back button is allowed and simply
      // passed on as null.
      id = R.id.toolbarBackButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);

      // id is overwritten before the title lookup, so a failure from here on reports the title or
      // button id, never the back button's.
      id = R.id.toolbarTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.empty_state_button;
      Button emptyStateButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException.
      return new FooterBinding((LinearLayout) rootView, backButton, title, emptyStateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
