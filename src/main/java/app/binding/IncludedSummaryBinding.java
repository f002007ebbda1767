/*
 * Wraps the root of the form summary layout. bind rejects a null root and casts it to
 * LinearLayout, and getView returns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ui.view.ViewProvider;

/**
 * Binds the include_form_summary layout; only the root is kept.
 */
public final class IncludedSummaryBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  private IncludedSummaryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static IncludedSummaryBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new IncludedSummaryBinding((LinearLayout) rootView);
  }
}
