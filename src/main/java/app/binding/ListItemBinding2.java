/*
 * Holds the entry detail item layout's root and fifteen required child views, so callers reach
 * each widget through a final field. inflate builds R.layout.item_entry_detail and hands the new
 * root to bind; bind may also take an existing view tree. Unlike the other bindings in this
 * package, bind identifies each child by a numeric ID literal rather than an R.id reference. It
 * checks the IDs one at a time and throws with the resource name of the first one it cannot find.
 * Only after every lookup succeeds does it cast the root to ConstraintLayout and build the object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class ListItemBinding2 implements ViewProvider {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Barrier helper. It is looked up like the other children and must be present
   * for bind to succeed.
   */
  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final Button retryButton;

  /**
   * This class only locates the RecyclerView; it sets no adapter on it.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ConstraintLayout footerPanel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Parameter order matches the field order and the argument list in bind's return, so the two
   * must change together.
   */
  private ListItemBinding2(@NonNull final ConstraintLayout root, @NonNull final Barrier endBarrier,
      @NonNull final Button retryButton, @NonNull final RecyclerView itemList,
      @NonNull final ImageView coverImage, @NonNull final TextView titleText,
      @NonNull final ConstraintLayout topPanel, @NonNull final ConstraintLayout bottomPanel,
      @NonNull final TextView priceText, @NonNull final TextView ratingText,
      @NonNull final TextView dateText, @NonNull final TextView countText,
      @NonNull final ConstraintLayout footerPanel, @NonNull final TextView subtitleText,
      @NonNull final TextView descriptionText, @NonNull final ImageView thumbImage) {
    this.root = root;
    this.endBarrier = endBarrier;
    this.retryButton = retryButton;
    this.itemList = itemList;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.dateText = dateText;
    this.countText = countText;
    this.footerPanel = footerPanel;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.thumbImage = thumbImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static ListItemBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root, which bind expects.
    // parent must be non-null when attachToParent is true.
    final View root = inflater.inflate(R.layout.item_entry_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding2 bind(@NonNull final View rootView) {
    int id;
    // Each required child is looked up in turn; the first missing one is reported below.
    missingId: {
      // Each literal must equal the runtime ID of the intended view. Because they are plain
      // numbers, they do not follow changes to the layout's IDs.
      id = 2131427447;
      final Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      // Example: if a view with ID 2131427447 exists but none has 2131427479, the block breaks
      // here with id set to 2131427479, and the message names that ID's resource.
      id = 2131427479;
      final Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = 2131427648;
      final RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131427793;
      final ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131427795;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131427981;
      final ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // topPanel and bottomPanel are separate required ConstraintLayout lookups; finding one does
      // not stand in for the other.
      id = 2131428041;
      final ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = 2131428042;
      final TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131428043;
      final TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131428045;
      final TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131428057;
      final TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131428063;
      final ConstraintLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      id = 2131428064;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131428066;
      final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // This is the last check. Lookup order only decides which view is reported when several are
      // absent, never whether bind succeeds.
      id = 2131428223;
      final ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // The cast runs only after all fifteen children are found, and it throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ListItemBinding2((ConstraintLayout) rootView, endBarrier, retryButton, itemList, coverImage, titleText, topPanel, bottomPanel, priceText, ratingText, dateText, countText, footerPanel, subtitleText, descriptionText, thumbImage);
    }
    // If a literal has no matching resource entry, getResourceName throws
    // Resources.NotFoundException, and that exception replaces the NullPointerException below.
    final String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a missing view, and its message ends with the failed ID's
    // package:type/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
