/*
 * Wraps the root of the cart note layout. bind rejects a null root and casts it to LinearLayout,
 * and getView returns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ui.view.ViewProvider;

/**
 * Binds the include_cart_note layout; only the root is kept.
 */
public final class IncludedNoteBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  private IncludedNoteBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static IncludedNoteBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires a LinearLayout root, or it throws ClassCastException.
    return new IncludedNoteBinding((LinearLayout) rootView);
  }
}
