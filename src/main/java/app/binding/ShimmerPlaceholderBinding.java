/*
 * Binds a placeholder layout whose root is a ShimmerFrameLayout holding six placeholder views. It
 * has bind but no inflate, so callers supply the inflated root. The root is referenced twice,
 * through the private shimmerView returned by getView and through the public shimmerContent, and
 * both point to the same object. bind throws a NullPointerException naming the first of the six
 * placeholder IDs that is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ui.view.ViewProvider;
import com.melsanix.voucherapp.R;

public final class ShimmerPlaceholderBinding implements ViewProvider {
  @NonNull
  private final ShimmerFrameLayout shimmerView;

  /**
   * Not looked up by ID: bind takes it from rootView itself, so it is the same object getView
   * returns.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContent;

  @NonNull
  public final View placeholderOne;

  @NonNull
  public final View placeholderTwo;

  @NonNull
  public final View placeholderThree;

  @NonNull
  public final View placeholderFour;

  @NonNull
  public final View placeholderFive;

  @NonNull
  public final View placeholderSix;

  private ShimmerPlaceholderBinding(@NonNull ShimmerFrameLayout shimmerView,
      @NonNull ShimmerFrameLayout shimmerContent, @NonNull View placeholderOne,
      @NonNull View placeholderTwo, @NonNull View placeholderThree, @NonNull View placeholderFour,
      @NonNull View placeholderFive, @NonNull View placeholderSix) {
    this.shimmerView = shimmerView;
    this.shimmerContent = shimmerContent;
    this.placeholderOne = placeholderOne;
    this.placeholderTwo = placeholderTwo;
    this.placeholderThree = placeholderThree;
    this.placeholderFour = placeholderFour;
    this.placeholderFive = placeholderFive;
    this.placeholderSix = placeholderSix;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getView() {
    return shimmerView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ShimmerFrameLayout fails with
      // ClassCastException before a single ID is checked.
      ShimmerFrameLayout shimmerContent = (ShimmerFrameLayout) rootView;

      id = R.id.placeholderOne;
      // Only the six placeholders are searched by ID, running from placeholderOne to
      // placeholderSix.
      View placeholderOne = ViewBindings.findChildViewById(rootView, id);
      if (placeholderOne == null) {
        break missingId;
      }

      id = R.id.placeholderTwo;
      View placeholderTwo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTwo == null) {
        break missingId;
      }

      id = R.id.placeholderThree;
      View placeholderThree = ViewBindings.findChildViewById(rootView, id);
      if (placeholderThree == null) {
        break missingId;
      }

      id = R.id.placeholderFour;
      View placeholderFour = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFour == null) {
        break missingId;
      }

      id = R.id.placeholderFive;
      View placeholderFive = ViewBindings.findChildViewById(rootView, id);
      if (placeholderFive == null) {
        break missingId;
      }

      id = R.id.placeholderSix;
      View placeholderSix = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSix == null) {
        break missingId;
      }

      return new ShimmerPlaceholderBinding((ShimmerFrameLayout) rootView, shimmerContent,
          placeholderOne, placeholderTwo, placeholderThree, placeholderFour, placeholderFive,
          placeholderSix);
    }
    // id holds the last ID tried, e.g. placeholderFour when that lookup failed, and
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
