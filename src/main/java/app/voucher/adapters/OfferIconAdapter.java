/*
 * Shows offer images, one per Offer. The picture is picked by offer type, and any other type shows
 * no image.
 */
package app.voucher.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.ImageItemBinding;
import app.ui.ItemListAdapter;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Offer;

public class OfferIconAdapter extends ItemListAdapter {

    @Override
    public OfferIconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageItemBinding binding = ImageItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new OfferIconViewHolder(binding);
    }

    /**
     * The holder is typed to ImageItemBinding, so binding needs no cast here, unlike the other
     * adapters.
     */
    static class OfferIconViewHolder extends ItemListAdapter.ItemViewHolder<Object, ImageItemBinding> {
        public OfferIconViewHolder(ImageItemBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(Object item) {
            // The list must hold only Offer items, or this cast throws ClassCastException.
            bind((Offer) item);
        }

        protected void bind(Offer item) {
            // Only DISCOUNT and BUY_ONE_GET_ONE have an image; any other type, including
            // DISCOUNT_AMOUNT, clears the image view.
            switch (item.getType()) {
                case DISCOUNT:
                    binding.imageView.setImageResource(R.drawable.ic_offer_discount);
                    break;
                case BUY_ONE_GET_ONE:
                    binding.imageView.setImageResource(R.drawable.ic_offer_buy_one_get_one);
                    break;
                default:
                    // Clearing matters when views are recycled. Without it, a reused view would
                    // keep the previous offer's icon.
                    binding.imageView.setImageDrawable(null);
                    break;
            }
        }
    }
}
