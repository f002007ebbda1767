/*
 * Wraps the root of a footer bar. bind rejects a null root and casts it to LinearLayout, and
 * getView returns it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ui.view.ViewProvider;

/**
 * Binds the include_footer_bar layout. Its children are read by id elsewhere, so only the root
 * is kept.
 */
public final class FooterBarBinding implements ViewProvider {
  @NonNull
  private final LinearLayout rootView;

  private FooterBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getView() {
    return rootView;
  }

  @NonNull
  public static FooterBarBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
    return new FooterBarBinding((LinearLayout) rootView);
  }
}
