/*
 * Binds each RedemptionHistory to a header card. The controller creates the adapter with its click
 * consumer, and the base ItemListAdapter holds the items and calls bind for each row. Each bound
 * row hands its own redemption to that consumer when tapped.
 */
package app.redemption;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.HeaderCardBinding;
import app.ui.ItemListAdapter;
import app.util3.ImageLoader;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.RedemptionHistory;

import java.text.MessageFormat;
import java.util.function.Consumer;

/**
 * One row per redemption: the shop's image, and the shop, the offer and the date of redemption.
 * A tap hands the redemption to the listener.
 */
public class RedemptionHistoryAdapter extends ItemListAdapter<RedemptionHistory> {
    /**
     * Called with the tapped row's redemption. It is set once at construction and shared by every
     * view holder.
     */
    private final Consumer<RedemptionHistory> listener;

    public RedemptionHistoryAdapter(Consumer<RedemptionHistory> listener) {
        this.listener = listener;
    }

    @Override
    public RedemptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RedemptionViewHolder(HeaderCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class RedemptionViewHolder extends ItemListAdapter.ItemViewHolder<RedemptionHistory, HeaderCardBinding> {

        RedemptionViewHolder(HeaderCardBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(RedemptionHistory redemption) {
            // MessageFormat turns each argument into text, so a null field shows as the word null
            // in its line instead of failing.
            binding.nameText.setText(MessageFormat.format("{0}\n{1}\n{2}", redemption.getShopName(), redemption.getTitle(), redemption.getDate()));
            ImageLoader.loadImageWithPlaceholder(redemption.getImage(), binding.iconImage, R.drawable.noimage);
            // The listener is set again on every bind, so a recycled row always reports the
            // redemption it currently shows.
            binding.getView().setOnClickListener(v -> listener.accept(redemption));
        }
    }
}
