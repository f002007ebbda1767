/*
 * Wraps a view whose root is itself the only bound element: a ShimmerFrameLayout exposed both as
 * root and as shimmerView. bind checks for null, casts the root, and builds the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerRootBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerView;

  private ShimmerRootBinding(@NonNull ShimmerFrameLayout root,
      @NonNull ShimmerFrameLayout shimmerView) {
    this.root = root;
    this.shimmerView = shimmerView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerRootBinding bind(@NonNull View rootView) {
    // An explicit null check, so a null rootView fails with a message naming the parameter rather
    // than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen. The field is the root cast to ShimmerFrameLayout, and any other
    // type throws ClassCastException.
    ShimmerFrameLayout shimmerView = (ShimmerFrameLayout) rootView;

    return new ShimmerRootBinding((ShimmerFrameLayout) rootView, shimmerView);
  }
}
