/*
 * Shows each Offer as a banner. The banner has an icon picked by offer type, the title and
 * details, and either the validity date or, once no uses remain, a used-up note with a buy-back
 * button. A tap on the row is sent to an OfferClickListener as an open event, and a tap on the
 * button as an activate event. refreshOffer redraws a single offer's row after its data changes.
 */
package app.voucher.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.binding.BannerBinding;
import app.ui.ItemListAdapter;
import app.util3.DateUtils;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Offer;

public class OfferAdapter extends ItemListAdapter {

    private final OfferClickListener listener;

    public interface OfferClickListener {
        void onOfferOpened(Offer offer);
        void onOfferActivated(Offer offer);
    }

    public OfferAdapter(OfferClickListener listener) {
        this.listener = listener;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BannerBinding binding = BannerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new OfferViewHolder(binding);
    }

    class OfferViewHolder extends ItemListAdapter.ItemViewHolder {
        public OfferViewHolder(BannerBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(Object item) {
            bind((Offer) item);
        }

        protected void bind(Offer item) {
            BannerBinding b = (BannerBinding) binding;

            switch (item.getType()) {
                case DISCOUNT:
                case DISCOUNT_AMOUNT:
                    b.iconImage.setImageResource(R.drawable.ic_offer_discount);
                    break;
                case BUY_ONE_GET_ONE:
                    b.iconImage.setImageResource(R.drawable.ic_offer_buy_one_get_one);
                    break;
                case ONLINE_SHOPPING:
                    b.iconImage.setImageResource(R.drawable.ic_offer_online_shopping);
                    break;
                case WITH_PROMOCODE:
                case WITHOUT_PROMOCODE:
                    b.iconImage.setImageResource(R.drawable.ic_offer_promo_code);
                    break;
                case NO_DISCOUNT:
                    b.iconImage.setImageResource(R.drawable.ic_offer_no_discount);
                    break;
                case INFORMATIVE:
                    b.iconImage.setImageResource(R.drawable.ic_offer_informative);
                    break;
            }
            b.subtitleText.setText(item.getTitle());
            b.titleText.setText(item.getDetails());
            // The buy-back cost is filled into a format string from resources. The text is set
            // even when the button will be hidden.
            b.actionButton.setText(String.format(context.getString(R.string.offer_buy_back), item.getBuybackCost()));

            // Zero or negative remaining uses both count as used up. Only in that case is the
            // buy-back button visible.
            if (item.getRemainingUses() <= 0) {
                b.footerText.setText(R.string.offer_used_up);
                b.footerText.setTextColor(context.getColor(R.color.offer_used_up_text));
                b.actionButton.setVisibility(View.VISIBLE);
            } else {
                // The validity text is parsed as year-month-day, shown as day-month-year, and
                // placed into the valid-until format string.
                b.footerText.setText(String.format(context.getString(R.string.offer_valid_until), DateUtils.formatDateWithPattern(DateUtils.parseDate(item.getValidity(), "yyyy-MM-dd").getTime(), "dd-MM-yyyy")));
                b.footerText.setTextColor(context.getColor(R.color.offer_valid_text));
                b.actionButton.setVisibility(View.GONE);
            }

            // Both listeners are reassigned on every bind, so a recycled row reports the offer it
            // shows now.
            this.itemView.setOnClickListener(v -> onDetailsClick(item, v));
            b.actionButton.setOnClickListener(v -> onActionClick(item, v));
        }

        private void onDetailsClick(Offer item, View v) {
            listener.onOfferOpened(item);
        }

        private void onActionClick(Offer item, View v) {
            listener.onOfferActivated(item);
        }
    }

    public void refreshOffer(Offer offer) {
        // indexOf matches by equals, so the caller may pass an equal Offer rather than the same
        // instance. Only the first match is redrawn, and an offer that is not in the list is
        // ignored.
        int offerIndex = items.indexOf(offer);
        if (offerIndex != -1) {
            notifyItemChanged(offerIndex);
        }
    }
}
