/*
 * Binds Offer objects into info cards that show the title, the details and the label of the
 * offer's type, and hands a tapped offer to the Consumer given at construction.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melsanix.voucherapp.network.model.Offer;

import app.binding.CardInfoBinding;
import app.ui.ItemListAdapter;

import java.util.List;
import java.util.function.Consumer;

/**
 * The offers a cart can use; tapping one hands it to the consumer.
 */
public class OffersAdapter extends ItemListAdapter {

    private final Consumer<Offer> listener;

    public OffersAdapter(Consumer<Offer> listener) {
        this.listener = listener;
    }

    /**
     * Elements of the raw list must be Offer objects, because bind casts each one.
     */
    public void setItems(List items) {
        replaceItems(items);
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardInfoBinding binding = CardInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OfferViewHolder(binding);
    }

    class OfferViewHolder extends ItemListAdapter.ItemViewHolder {

        public OfferViewHolder(CardInfoBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(Object item) {
            bind((Offer) item);
        }

        protected void bind(Offer offer) {
            CardInfoBinding b = (CardInfoBinding) binding;
            b.titleText.setText(offer.getTitle());
            b.subtitleText.setText(offer.getDetails());
            // A null type would throw NullPointerException here.
            b.valueText.setText(offer.getType().label());
            // Reset on every bind, so a recycled card reports the offer it now shows.
            itemView.setOnClickListener(v -> listener.accept(offer));
        }
    }
}
