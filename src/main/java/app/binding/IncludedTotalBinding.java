/*
 * Wraps a loading layout whose root is itself the shimmer. bind rejects a null root and casts it,
 * and getView returns it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import ui.view.ViewProvider;

/**
 * Binds the include_cart_loading layout, whose root is the shimmer itself.
 */
public final class IncludedTotalBinding implements ViewProvider {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * This is the same object as rootView, kept under a second name so callers can reach the shimmer
   * directly.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private IncludedTotalBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getView() {
    return rootView;
  }

  @NonNull
  public static IncludedTotalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup: the root is cast once for the field, and again in the constructor
    // call below, so both fields point to one object.
    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

    return new IncludedTotalBinding((ShimmerFrameLayout) rootView, shimmerLayout);
  }
}
