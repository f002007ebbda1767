/*
 * Binds a ShimmerFrameLayout placeholder card: the root doubles as the shimmer field, and bind
 * finds five children by id (image, card, title, subtitle and footer placeholders), throwing for
 * the first one that is absent. There is no inflate method, so the caller supplies a root that is
 * already inflated.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class ShimmerCardBinding implements ViewProvider {
  @NonNull private final ShimmerFrameLayout root;

  @NonNull public final ShimmerFrameLayout shimmer;

  /**
   * Typed as plain View, so a view of any kind under image_view works; the same holds for the
   * title, subtitle and footer fields.
   */
  @NonNull public final View imageView;

  @NonNull public final CardView card;

  @NonNull public final View titleView;

  @NonNull public final View subtitleView;

  @NonNull public final View footerView;

  private ShimmerCardBinding(
      @NonNull ShimmerFrameLayout root,
      @NonNull ShimmerFrameLayout shimmer,
      @NonNull View imageView,
      @NonNull CardView card,
      @NonNull View titleView,
      @NonNull View subtitleView,
      @NonNull View footerView) {
    this.root = root;
    this.shimmer = shimmer;
    this.imageView = imageView;
    this.card = card;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getView() {
    return root;
  }

  @NonNull
  public static ShimmerCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ShimmerFrameLayout throws
      // ClassCastException before any child is searched.
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      View subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new ShimmerCardBinding((ShimmerFrameLayout) rootView, shimmer, imageView, card,
          titleView, subtitleView, footerView);
    }
    // For example, a card with no subtitle child reports subtitle_view, the fourth lookup, after
    // the first three succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
