/*
 * Binds the views of a screen with a card, two buttons, two RecyclerViews, a scroll view and a
 * VerticalRatingBar, all under a ConstraintLayout root. bind finds each child by ID in a fixed
 * order and passes them to the private constructor. One field, contentLayout, is not a child at
 * all but the root itself, so it and getRoot return the same object. A missing child ends bind
 * with an exception naming its resource ID.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.view.VerticalRatingBar;

public final class ReviewDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final View divider;

  /**
   * Refers to the same object as root and is not looked up by ID, so changes made through either
   * reference affect the same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView reviewList;

  @NonNull
  public final View headerView;

  @NonNull
  public final VerticalRatingBar ratingBar;

  /**
   * detailLayout, unlike contentLayout, is a separate ConstraintLayout found inside the root.
   */
  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final TextView titleView;

  private ReviewDetailBinding(@NonNull ConstraintLayout root, @NonNull CardView cardView,
      @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull View divider,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView reviewList,
      @NonNull View headerView, @NonNull VerticalRatingBar ratingBar,
      @NonNull ConstraintLayout detailLayout, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView commentList, @NonNull TextView titleView) {
    this.root = root;
    this.cardView = cardView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.reviewList = reviewList;
    this.headerView = headerView;
    this.ratingBar = ratingBar;
    this.detailLayout = detailLayout;
    this.scrollView = scrollView;
    this.commentList = commentList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReviewDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID name here is camel case, cardView, unlike the snake-case IDs used for the other
      // lookups.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a non-ConstraintLayout root fails here
      // with ClassCastException. In that case review_list and the later IDs are never searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.review_list;
      RecyclerView reviewList = ViewBindings.findChildViewById(rootView, id);
      if (reviewList == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      VerticalRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      // titleView is looked up with the label_view ID, so the layout's title text must use that
      // ID.
      id = R.id.label_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is passed twice in effect: once as root and once as contentLayout.
      return new ReviewDetailBinding((ConstraintLayout) rootView, cardView, primaryButton,
          secondaryButton, divider, contentLayout, reviewList, headerView, ratingBar, detailLayout,
          scrollView, commentList, titleView);
    }
    // id still holds the failing lookup's ID. If both rating_bar and comment_list are missing, for
    // example, rating_bar is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
