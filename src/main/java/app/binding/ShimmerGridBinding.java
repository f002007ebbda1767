/*
 * Binds a ShimmerFrameLayout placeholder tree that holds one Flow helper, twelve plain Views and
 * six ConstraintLayouts. bind finds each child by ID in a fixed order, casts the root partway
 * through, and hands everything to the private constructor. shimmerLayout is the root itself, not
 * a separate child. If any lookup returns null, bind throws with the first missing ID's name and
 * builds nothing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melsanix.voucherapp.R;

public final class ShimmerGridBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  /**
   * Each View field through buttonView is typed as plain View, so callers get only generic View
   * methods even where the ID suggests a specific widget.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final View titleView;

  @NonNull
  public final View subtitleView;

  @NonNull
  public final View imageView;

  @NonNull
  public final View priceView;

  @NonNull
  public final View actionView;

  /**
   * tagFlow is the only child typed as a Flow helper; it is looked up between action_view and
   * rating_view.
   */
  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final View ratingView;

  @NonNull
  public final View descriptionView;

  @NonNull
  public final View footerView;

  @NonNull
  public final View badgeView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View buttonView;

  /**
   * Filled by casting the root in bind rather than by an ID lookup, so it and root are the same
   * object.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ConstraintLayout listLayout;

  /**
   * Here section_layout and footer_layout are bound to two separate fields, sectionLayout and
   * footerLayout.
   */
  @NonNull
  public final ConstraintLayout sectionLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  private ShimmerGridBinding(@NonNull ShimmerFrameLayout root, @NonNull View statusView,
      @NonNull View titleView, @NonNull View subtitleView, @NonNull View imageView,
      @NonNull View priceView, @NonNull View actionView, @NonNull Flow tagFlow,
      @NonNull View ratingView, @NonNull View descriptionView, @NonNull View footerView,
      @NonNull View badgeView, @NonNull View dividerView, @NonNull View buttonView,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout bodyLayout,
      @NonNull ConstraintLayout listLayout, @NonNull ConstraintLayout sectionLayout,
      @NonNull ConstraintLayout footerLayout) {
    this.root = root;
    this.statusView = statusView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.imageView = imageView;
    this.priceView = priceView;
    this.actionView = actionView;
    this.tagFlow = tagFlow;
    this.ratingView = ratingView;
    this.descriptionView = descriptionView;
    this.footerView = footerView;
    this.badgeView = badgeView;
    this.dividerView = dividerView;
    this.buttonView = buttonView;
    this.shimmerLayout = shimmerLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.listLayout = listLayout;
    this.sectionLayout = sectionLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerGridBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups run in this block. id is overwritten before each one, so when a break
    // happens it holds exactly the ID that was not found.
    missingId: {
      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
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

      id = R.id.image_view;
      View imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.price_view;
      View priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.action_view;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.rating_view;
      View ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.description_view;
      View descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.footer_view;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.badge_view;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.button_view;
      View buttonView = ViewBindings.findChildViewById(rootView, id);
      if (buttonView == null) {
        break missingId;
      }

      // The cast to ShimmerFrameLayout runs after the thirteen leaf lookups but before the six
      // layout lookups. A wrongly typed root fails here only if every earlier child was found.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.list_layout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // sectionLayout and footerLayout are looked up separately, section_layout first. If both are
      // missing, section_layout is the one reported.
      id = R.id.section_layout;
      ConstraintLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // With nineteen positional arguments, many of the same View type, the order must follow the
      // constructor exactly. For example, swapping titleView and subtitleView would compile but
      // bind each field to the other's view.
      return new ShimmerGridBinding((ShimmerFrameLayout) rootView, statusView, titleView,
          subtitleView, imageView, priceView, actionView, tagFlow, ratingView, descriptionView,
          footerView, badgeView, dividerView, buttonView, shimmerLayout, contentLayout,
          headerLayout, bodyLayout, listLayout, sectionLayout, footerLayout);
    }
    // Reached only by break. getResourceName converts id, the ID of the first failed lookup, into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
