/*
 * Binds the header card item layout. inflate builds R.layout.item_header_card and passes its root
 * to bind, which finds four required child views by ID and stores them with the root in final
 * fields; if any child is absent, bind throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class HeaderCardBinding implements ViewProvider {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  /**
   * Held as a plain View, so a view of any class with ID header_card_divider_view satisfies the
   * lookup.
   */
  @NonNull
  public final View dividerView;

  private HeaderCardBinding(@NonNull final ConstraintLayout root, @NonNull final TextView nameText,
      @NonNull final ImageView iconImage, @NonNull final ImageView badgeImage,
      @NonNull final View dividerView) {
    this.root = root;
    this.nameText = nameText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getView() {
    return root;
  }

  @NonNull
  public static HeaderCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is false so the returned view is the card root. If attachToParent is true,
    // parent must be non-null, because addView is called on it.
    final View root = inflater.inflate(R.layout.item_header_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCardBinding bind(@NonNull final View rootView) {
    int id;
    // Each required child is looked up in turn; the first missing one is reported below.
    missingId: {
      // The field nameText is bound to ID card_title_text.
      id = R.id.card_title_text;
      final TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.header_card_icon_image;
      final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.header_card_badge_image;
      final ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.header_card_divider_view;
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all four
      // children exist.
      return new HeaderCardBinding((ConstraintLayout) rootView, nameText, iconImage, badgeImage, dividerView);
    }
    // id still holds the last ID tried. If badgeImage is absent after the first two were found,
    // this names header_card_badge_image.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
