package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import ui.view.ViewProvider;

public final class ShimmerItemBinding implements ViewProvider {
  @NonNull private final ShimmerFrameLayout root;

  @NonNull public final ShimmerFrameLayout shimmer;

  private ShimmerItemBinding(
      @NonNull ShimmerFrameLayout root,
      @NonNull ShimmerFrameLayout shimmer) {
    this.root = root;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getView() {
    return root;
  }

  @NonNull
  public static ShimmerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

    return new ShimmerItemBinding((ShimmerFrameLayout) rootView, shimmer);
  }
}
