/*
 * Lists the user's saved cards. setItems replaces the list through the base adapter,
 * onCreateViewHolder inflates one card row per holder, and bind writes the number and holder name,
 * shows or hides the default marker, and routes a tap on the row to the listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.CardItemBinding;
import app.ui.ItemListAdapter;

import com.melsanix.voucherapp.network.model.UserCard;

import java.util.List;
import java.util.function.Consumer;

/**
 * Lists the saved cards: the card number over the holder's name, with the second icon marking the
 * default card. A tap on a card goes to the listener.
 */
public class CardAdapter extends ItemListAdapter<UserCard> {
    private final Consumer<UserCard> listener;

    public CardAdapter(Consumer<UserCard> listener) {
        this.listener = listener;
    }

    public void setItems(List<UserCard> cards) {
        replaceItems(cards);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class CardViewHolder extends ItemListAdapter.ItemViewHolder<UserCard, CardItemBinding> {
        CardViewHolder(CardItemBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(UserCard card) {
            binding.titleText.setText(card.cardNumber());
            binding.subtitleText.setText(card.cardHolderName());
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // the card is the default one.
            binding.iconTwo.setVisibility(card.isDefault() ? View.VISIBLE : View.INVISIBLE);
            // The listener is set again on each bind so that a recycled row reports the card it
            // now shows.
            binding.getRoot().setOnClickListener(v -> listener.accept(card));
        }
    }
}
