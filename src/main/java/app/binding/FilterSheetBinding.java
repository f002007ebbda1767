/*
 * Holds typed references to every view of the filter sheet so callers can skip their own lookups.
 * bind searches the root for seven ids in a fixed order, stops at the first one that is missing,
 * and builds the binding only when all seven are found. The root is exposed as a CoordinatorLayout
 * through getRoot, and the remaining views are public final fields set once by the private
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.view.VerticalRatingBar;

/**
 * Binds include_filter_sheet, the search filter sheet of the shops map: the filter tabs, the list
 * of the chosen tab or the rating of the distance tab, and the clear and search buttons. The sheet
 * itself (bottomSheet) is the CoordinatorLayout child that carries the bottom-sheet behaviour.
 */
public final class FilterSheetBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to CoordinatorLayout, and it is what getRoot
   * returns.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * This list holds the filter types, while filterList holds the entries of the chosen type.
   */
  @NonNull
  public final RecyclerView filterTypeList;

  @NonNull
  public final RecyclerView filterList;

  /**
   * This holds ratingView, which the overview lists as the distance tab's control.
   */
  @NonNull
  public final LinearLayout distanceLayout;

  @NonNull
  public final VerticalRatingBar ratingView;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final Button searchButton;

  /**
   * The constructor is private, so bind is the only way to build the binding, and every field is
   * set exactly once here.
   */
  private FilterSheetBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayout bottomSheet,
      @NonNull RecyclerView filterTypeList, @NonNull RecyclerView filterList,
      @NonNull LinearLayout distanceLayout, @NonNull VerticalRatingBar ratingView,
      @NonNull Button clearButton, @NonNull Button searchButton) {
    this.root = root;
    this.bottomSheet = bottomSheet;
    this.filterTypeList = filterTypeList;
    this.filterList = filterList;
    this.distanceLayout = distanceLayout;
    this.ratingView = ratingView;
    this.clearButton = clearButton;
    this.searchButton = searchButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Throws NullPointerException naming the first missing id.
   */
  @NonNull
  public static FilterSheetBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block lets any failed lookup jump straight to the shared error path below. id
    // is updated before each search, so the message names exactly the view that was missing.
    missingId: {
      // Lookups run in the order the fields are declared, so if several ids are missing, only the
      // first one in this order is reported.
      id = R.id.filter_bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.filter_type_list;
      RecyclerView filterTypeList = ViewBindings.findChildViewById(rootView, id);
      if (filterTypeList == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.distance_layout;
      LinearLayout distanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (distanceLayout == null) {
        break missingId;
      }

      id = R.id.rating_view;
      VerticalRatingBar ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.clear_button;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // This is reached only when all seven lookups succeeded. The root must itself be a
      // CoordinatorLayout, or the cast throws ClassCastException.
      return new FilterSheetBinding((CoordinatorLayout) rootView, bottomSheet, filterTypeList,
          filterList, distanceLayout, ratingView, clearButton, searchButton);
    }
    // Fall-through from the labeled block lands here with id still holding the failed lookup's id,
    // whose resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
