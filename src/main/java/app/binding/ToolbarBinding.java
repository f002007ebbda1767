/*
 * Wraps the include_map_toolbar root behind ViewProvider. bind only checks the view for null and
 * casts it to LinearLayout. No children are looked up, so any layout with a LinearLayout root
 * binds.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ui.view.ViewProvider;

/**
 * Binds the include_map_toolbar layout; only the root is kept.
 */
public final class ToolbarBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  private ToolbarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ToolbarBinding((LinearLayout) rootView);
  }
}
