/*
 * Gives typed access to a card layout whose root is itself the card, plus its title and subtitle
 * texts, all stored once in final fields. inflate builds the layout and passes its root to bind.
 * bind checks the two texts in order and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.melsanix.voucherapp.R;

import ui.view.ViewProvider;

public final class CardBinding implements ViewProvider {
  private final CardView rootCard;

  public final CardView card;

  public final TextView titleText;

  public final TextView subtitleText;

  private CardBinding(CardView rootCard, CardView card, TextView titleText, TextView subtitleText) {
    this.rootCard = rootCard;
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public CardView getView() {
    return rootCard;
  }

  public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached makes inflate return the layout's own root, which bind needs. When
    // attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardBinding bind(View rootView) {
    // id holds the view being looked up, so the exception can name the missing one.
    int id;
    missingId: {
      // The root is cast rather than looked up, so card and the root are the same object. A root
      // that is not a CardView fails here with ClassCastException before any id is checked.
      CardView card = (CardView) rootView;

      id = R.id.card_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new CardBinding((CardView) rootView, card, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
