/*
 * Binds the shop list layout to seven typed fields, among them a RecyclerView, a
 * SwipeRefreshLayout and two included layouts kept as nested bindings. inflate builds the layout
 * detached and delegates to bind, which finds each view by id in order, binds the includes as it
 * meets them and throws NullPointerException naming the first id with no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

public final class ListScreenBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final RecyclerView recyclerView;

  public final IncludedHeaderBinding includedHeader;

  public final SwipeRefreshLayout refreshLayout;

  public final FooterBarBinding includedItem;

  private ListScreenBinding(ConstraintLayout rootView, ImageView iconImage, TextView titleText,
      ConstraintLayout contentLayout, RecyclerView recyclerView,
      IncludedHeaderBinding includedHeader, SwipeRefreshLayout refreshLayout,
      FooterBarBinding includedItem) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.includedHeader = includedHeader;
    this.refreshLayout = refreshLayout;
    this.includedItem = includedItem;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListScreenBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the list layout's own root; parent, when non-null, only lends its
    // layout params.
    View root = inflater.inflate(R.layout.layout_shop_list, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListScreenBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.screen_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.shops_content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.shops_recycler_view;
      // A view under this id that is not a RecyclerView fails the assignment with
      // ClassCastException, not the missing-id path.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shops_included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Bound before the refresh and top_bar lookups, so the header's nested binding is built even
      // if a later lookup then fails.
      IncludedHeaderBinding binding_includedHeader = IncludedHeaderBinding.bind(includedHeader);

      id = R.id.shops_refresh_layout;
      // Stored as its own field; the binding does not link it to recyclerView, so refresh handling
      // is left to callers.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View includedItem = ViewBindings.findChildViewById(rootView, id);
      if (includedItem == null) {
        break missingId;
      }
      FooterBarBinding binding_includedItem = FooterBarBinding.bind(includedItem);

      // Casts the root only after all seven lookups succeed.
      return new ListScreenBinding((ConstraintLayout) rootView, iconImage, titleText, contentLayout,
          recyclerView, binding_includedHeader, refreshLayout, binding_includedItem);
    }
    // e.g. if shops_refresh_layout is absent, five lookups passed, id names it, and the top_bar
    // include is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
