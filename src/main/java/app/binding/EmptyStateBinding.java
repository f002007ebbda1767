/*
 * Wraps the root of an empty-state layout. bind checks the root is not null and casts it, and
 * getView returns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ui.view.ViewProvider;

/**
 * Binds the include_empty_state layout; only the root is kept.
 */
public final class EmptyStateBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  private EmptyStateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException that names rootView, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout.
    return new EmptyStateBinding((LinearLayout) rootView);
  }
}
