/*
 * Wraps a ShimmerFrameLayout root as loadingLayout; IngredientListBinding uses it for its progress
 * include.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import ui.view.ViewProvider;

public final class ShimmerItemBinding implements ViewProvider {
  @NonNull private final ShimmerFrameLayout root;

  @NonNull public final ShimmerFrameLayout loadingLayout;

  private ShimmerItemBinding(
      @NonNull ShimmerFrameLayout root,
      @NonNull ShimmerFrameLayout loadingLayout) {
    this.root = root;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getView() {
    return root;
  }

  /**
   * Returns the same object as getView, so both accessors give the root.
   */
  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so this cast is the only check made, and it checks only the
    // root's type.
    ShimmerFrameLayout loadingLayout = (ShimmerFrameLayout) rootView;

    return new ShimmerItemBinding((ShimmerFrameLayout) rootView, loadingLayout);
  }
}
