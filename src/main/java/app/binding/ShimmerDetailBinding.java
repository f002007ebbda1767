/*
 * Binds a shimmer placeholder tree: a ShimmerFrameLayout root with a Flow helper, ten plain Views
 * and four nested ConstraintLayouts. bind resolves each child by ID in a fixed order, casts the
 * root partway through, and passes everything to the private constructor. shimmerLayout and root
 * end up as the same object. The first lookup that returns null stops bind, and the exception
 * names only that ID.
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

public final class ShimmerDetailBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout root;

  /**
   * A ConstraintLayout Flow helper, looked up by the tag_flow ID like any other child.
   */
  @NonNull
  public final Flow tagFlow;

  /**
   * firstView through tenthView are typed as plain View and bound from the firstView through
   * tenthView IDs in order, so only generic View methods are available on them.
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

  @NonNull
  public final View seventhView;

  @NonNull
  public final View eighthView;

  @NonNull
  public final View ninthView;

  @NonNull
  public final View tenthView;

  /**
   * Not a child lookup. bind fills it with the root itself, so it aliases root.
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
   * footerLayout is populated from the section_layout ID, not a footer ID, so the layout's section
   * container is what this field exposes.
   */
  @NonNull
  public final ConstraintLayout footerLayout;

  private ShimmerDetailBinding(@NonNull ShimmerFrameLayout root, @NonNull Flow tagFlow,
      @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView,
      @NonNull View fourthView, @NonNull View fifthView, @NonNull View sixthView,
      @NonNull View seventhView, @NonNull View eighthView, @NonNull View ninthView,
      @NonNull View tenthView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout bodyLayout, @NonNull ConstraintLayout listLayout,
      @NonNull ConstraintLayout footerLayout) {
    this.root = root;
    this.tagFlow = tagFlow;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.sixthView = sixthView;
    this.seventhView = seventhView;
    this.eighthView = eighthView;
    this.ninthView = ninthView;
    this.tenthView = tenthView;
    this.shimmerLayout = shimmerLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.listLayout = listLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShimmerDetailBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen ID lookups run in this block. Any null result breaks to the error path, and the
    // lookups after it are never attempted.
    missingId: {
      id = R.id.tag_flow;
      Flow tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.firstView;
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.secondView;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.thirdView;
      View thirdView = ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      id = R.id.fourthView;
      View fourthView = ViewBindings.findChildViewById(rootView, id);
      if (fourthView == null) {
        break missingId;
      }

      id = R.id.fifthView;
      View fifthView = ViewBindings.findChildViewById(rootView, id);
      if (fifthView == null) {
        break missingId;
      }

      id = R.id.sixthView;
      View sixthView = ViewBindings.findChildViewById(rootView, id);
      if (sixthView == null) {
        break missingId;
      }

      id = R.id.seventhView;
      View seventhView = ViewBindings.findChildViewById(rootView, id);
      if (seventhView == null) {
        break missingId;
      }

      id = R.id.eighthView;
      View eighthView = ViewBindings.findChildViewById(rootView, id);
      if (eighthView == null) {
        break missingId;
      }

      id = R.id.ninthView;
      View ninthView = ViewBindings.findChildViewById(rootView, id);
      if (ninthView == null) {
        break missingId;
      }

      id = R.id.tenthView;
      View tenthView = ViewBindings.findChildViewById(rootView, id);
      if (tenthView == null) {
        break missingId;
      }

      // The root is cast here, after the ten View lookups but before the layout lookups. If the
      // root is not a ShimmerFrameLayout, this line throws, even when content_layout and the later
      // IDs are also missing.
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

      // The section_layout ID is the last lookup. Its result is stored as footerLayout, so with
      // every ID present the final field maps to section_layout.
      id = R.id.section_layout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root appears twice in this call, as root and via shimmerLayout. Argument order must
      // match the constructor's parameter list exactly, since several parameters share the View
      // type and a swap would still compile.
      return new ShimmerDetailBinding((ShimmerFrameLayout) rootView, tagFlow, firstView, secondView,
          thirdView, fourthView, fifthView, sixthView, seventhView, eighthView, ninthView,
          tenthView, shimmerLayout, contentLayout, headerLayout, bodyLayout, listLayout,
          footerLayout);
    }
    // For example, if ninthView is missing, tag_flow and firstView through eighthView are found,
    // the block breaks at ninthView, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
