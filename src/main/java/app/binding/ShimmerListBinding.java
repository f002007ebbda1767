/*
 * Binds a ShimmerFrameLayout root together with six child views found by layout-container IDs and
 * exposed as plain Views. bind casts the root first and then looks up each ID in order, throwing
 * with the first missing ID's name. shimmerLayout and root are the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melsanix.voucherapp.R;

public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * firstView through sixthView hold the views found by content_layout, header_layout,
   * body_layout, list_layout, section_layout and footer_layout respectively. They are typed only
   * as View.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View fourthView;

  @NonNull
  public final View fifthView;

  @NonNull
  public final View sixthView;

  private ShimmerListBinding(@NonNull ShimmerFrameLayout root,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView, @NonNull View fourthView,
      @NonNull View fifthView, @NonNull View sixthView) {
    this.root = root;
    this.shimmerLayout = shimmerLayout;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.sixthView = sixthView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before a missing child can be reported.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      // The lookup order here sets both the field mapping and which ID is reported. For example,
      // content_layout and header_layout present but body_layout missing reports body_layout.
      id = R.id.content_layout;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.body_layout;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = R.id.list_layout;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = R.id.section_layout;
      View fifthView = ViewBindings.findChildViewById(rootView, id);
      if (fifthView == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      View sixthView = ViewBindings.findChildViewById(rootView, id);
      if (sixthView == null) {
        break missingId;
      }

      // Passes the root as root and again, via the earlier cast, as shimmerLayout.
      return new ShimmerListBinding((ShimmerFrameLayout) rootView, shimmerLayout, firstView,
          secondView, thirdView, fourthView, fifthView, sixthView);
    }
    // id holds the ID of the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
