/*
 * Holds typed references to the offer sheet's shimmer, bottom sheet, terms text and how-it-works
 * list. bind searches the root for the four ids in that order and stops at the first one missing,
 * reporting its resource name in a NullPointerException. Otherwise it builds the binding, and
 * getView returns the root typed as CoordinatorLayout rather than LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

/**
 * Binds the include_offer_sheet layout: a loading shimmer, and a bottom sheet with the terms
 * and the how-it-works list.
 */
public final class IncludedHeaderBinding implements ViewProvider {
  /**
   * The root is a CoordinatorLayout here, unlike most other bindings, whose roots are
   * LinearLayouts, so callers get this type back from getView.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is looked up as a child of the root, unlike the cart loading binding, where the shimmer
   * is the root itself.
   */
  @NonNull
  public final ShimmerFrameLayout loadingView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final RecyclerView howItWorksList;

  private IncludedHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShimmerFrameLayout loadingView, @NonNull LinearLayout bottomSheet,
      @NonNull TextView termsText, @NonNull RecyclerView howItWorksList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.bottomSheet = bottomSheet;
    this.termsText = termsText;
    this.howItWorksList = howItWorksList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getView() {
    return rootView;
  }

  @NonNull
  public static IncludedHeaderBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block gives every failed lookup one exit. id is always overwritten just before
    // each search, so it names the failing view.
    missingId: {
      // The shimmer is searched first, so if it is missing it is reported even when the sheet
      // views are also absent.
      id = R.id.sheet_loading_view;
      ShimmerFrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sheet_bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.sheet_terms_text;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.sheet_how_it_works_list;
      RecyclerView howItWorksList = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksList == null) {
        break missingId;
      }

      // This is reached only when all four views were found. The cast requires the root to be a
      // CoordinatorLayout.
      return new IncludedHeaderBinding((CoordinatorLayout) rootView, loadingView, bottomSheet,
          termsText, howItWorksList);
    }
    // id still holds the failed lookup's id when control arrives here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
