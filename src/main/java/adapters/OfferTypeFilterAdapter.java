/*
 * Renders Offer.OfferTypeFilter items as check box rows. bind shows each filter's stored selected
 * flag and only then attaches a checked-change listener that reports the filter with its new
 * state; a row tap goes through that same listener. The adapter never writes the flag itself, so
 * the shown state follows the items only when they are bound again.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.CheckBoxRowBinding;
import app.ui.ItemListAdapter;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Offer;

import java.util.function.BiConsumer;

/**
 * Offer types of the search filter, one check box each, checked when the type is selected.
 * Checking or unchecking one hands the type and its new state to the listener, which keeps the
 * selection; a tap on the row toggles the box.
 */
public class OfferTypeFilterAdapter extends ItemListAdapter<Offer.OfferTypeFilter> {
    private final BiConsumer<Offer.OfferTypeFilter, Boolean> listener;

    public OfferTypeFilterAdapter(BiConsumer<Offer.OfferTypeFilter, Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public OfferTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OfferTypeViewHolder(CheckBoxRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * The filter's own label for each type: unlike OfferType.label, every type gets a label of
     * its own.
     */
    private static int labelOf(Offer.OfferType offerType) {
        // Types not named here fall to the default and get the informative label; a null type
        // would throw NullPointerException at the switch.
        switch (offerType) {
            case DISCOUNT:
                return R.string.offer_type_discount;
            case BUY_ONE_GET_ONE:
                return R.string.offer_type_one_equal_two;
            case ONLINE_SHOPPING:
                return R.string.offer_type_online_shopping;
            case WITH_PROMOCODE:
                return R.string.offer_type_with_promocode;
            case WITHOUT_PROMOCODE:
                return R.string.offer_type_without_promocode;
            case DISCOUNT_AMOUNT:
                return R.string.offer_type_discount_amount;
            case NO_DISCOUNT:
                return R.string.offer_type_no_discount;
            default:
                return R.string.offer_type_informative;
        }
    }

    class OfferTypeViewHolder extends ItemListAdapter.ItemViewHolder<Offer.OfferTypeFilter, CheckBoxRowBinding> {

        OfferTypeViewHolder(CheckBoxRowBinding binding) {
            super(binding);
            // Set once per holder: toggling fires the checked-change listener that the latest bind
            // installed, so a row tap reports the same way as a tap on the box.
            binding.getRoot().setOnClickListener(v -> binding.checkbox.toggle());
        }

        @Override
        protected void bind(Offer.OfferTypeFilter filter) {
            binding.label.setText(labelOf(filter.getOfferType()));
            // The old listener is dropped first, so showing the stored state reports nothing.
            binding.checkbox.setOnCheckedChangeListener(null);
            binding.checkbox.setChecked(filter.isSelected());
            // The lambda captures the filter from this bind, so a recycled row reports the type it
            // currently shows.
            binding.checkbox.setOnCheckedChangeListener((button, checked) -> listener.accept(filter, checked));
        }
    }
}
