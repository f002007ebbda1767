/*
 * Binds the five views of the card-with-icons item layout to typed final fields, with a
 * ConstraintLayout as root. inflate builds the layout and hands its root to bind; bind finds each
 * view by id in order, stops at the first missing one and throws NullPointerException naming it,
 * and otherwise builds the binding through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

public final class CardItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CardView cardView;

  public final TextView titleText;

  public final ImageView iconOne;

  public final TextView subtitleText;

  public final ImageView iconTwo;

  private CardItemBinding(ConstraintLayout rootView, CardView cardView, TextView titleText,
      ImageView iconOne, TextView subtitleText, ImageView iconTwo) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.titleText = titleText;
    this.iconOne = iconOne;
    this.subtitleText = subtitleText;
    this.iconTwo = iconTwo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item's own root; parent, if given, only supplies its layout params
    // here.
    View root = inflater.inflate(R.layout.item_card_icons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardItemBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.card_view;
      // A view found under card_view that is not a CardView throws ClassCastException on this
      // assignment; only a null result takes the missing-view path.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_item_icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.card_item_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.card_item_icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      return new CardItemBinding((ConstraintLayout) rootView, cardView, titleText, iconOne,
          subtitleText, iconTwo);
    }
    // e.g. if card_item_icon_one is absent, the card and title lookups succeeded, id holds
    // card_item_icon_one and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
