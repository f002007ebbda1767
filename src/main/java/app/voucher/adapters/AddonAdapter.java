/*
 * Lists Addon items with their prices and a quantity that the user steps down and up with two
 * buttons. Each tap stores the Addon returned by withQuantity in the shared items list at the
 * row's position, redraws that row, and reports the updated Addon and its position to an
 * AddonQuantityListener. Rows go through the ItemViewHolder base, whose bind(Object) call is
 * routed here to bind(Addon).
 */
package app.voucher.adapters;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FormBinding3;
import app.ui.ItemListAdapter;
import com.melsanix.voucherapp.network.model.Addon;

import java.text.MessageFormat;

public class AddonAdapter extends ItemListAdapter<Addon> {

    private final AddonQuantityListener listener;

    public interface AddonQuantityListener {
        void onQuantityChanged(Addon addon, int position);
    }

    public AddonAdapter(AddonQuantityListener listener) {
        this.listener = listener;
    }

    @Override
    public AddonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FormBinding3 binding = FormBinding3.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new AddonViewHolder(binding);
    }

    class AddonViewHolder extends ItemListAdapter.ItemViewHolder {
        public AddonViewHolder(FormBinding3 binding) {
            super(binding);
        }

        @Override
        protected void bind(Object item) {
            bind((Addon) item);
        }

        protected void bind(Addon item) {
            FormBinding3 b = (FormBinding3) binding;
            b.footerText.setText(item.text());
            b.messageText.setText(String.valueOf(item.quantity()));
            // The strike-through flag is ORed into the existing paint flags, so the view's other
            // flags stay set. The old price therefore always shows crossed out.
            b.subtitleText.setPaintFlags(b.subtitleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The old price shows only when the two prices differ. For example, 120 and 100 show
            // "120 AED" struck through and "100 AED" below it. MessageFormat groups digits by
            // locale, so 1200 shows as "1,200 AED" in an English locale.
            if (item.oldPrice() != item.newPrice()) {
                b.subtitleText.setVisibility(View.VISIBLE);
                b.subtitleText.setText(MessageFormat.format("{0} AED", item.oldPrice()));
            } else {
                b.subtitleText.setVisibility(View.GONE);
            }
            b.titleText.setText(MessageFormat.format("{0} AED", item.newPrice()));
            // The checkbox only mirrors whether the quantity is above zero. It is disabled so the
            // user can't toggle it directly.
            b.checkBox.setChecked(item.quantity() > 0);
            b.checkBox.setEnabled(false);

            // Both buttons are rewired on every bind. Each lambda captures the Addon bound at that
            // time.
            b.cancelButton.setOnClickListener(v -> decrement(item, v));
            b.submitButton.setOnClickListener(v -> increment(item, v));
        }

        private void decrement(Addon item, View v) {
            // The quantity never goes below zero; at zero a tap changes nothing and the listener
            // is not called. Nor does a tap on a row that has left the list.
            if (item.quantity() > 0 && getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                item = item.withQuantity(Math.max(0, item.quantity() - 1));
                items.set(getBindingAdapterPosition(), item);
                notifyItemChanged(getBindingAdapterPosition());
                listener.onQuantityChanged(item, getBindingAdapterPosition());
            }
        }

        private void increment(Addon item, View v) {
            // There is no upper bound on the quantity here. A tap on a row that has left the list
            // changes nothing.
            if (getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
            // A tap on quantity 2 stores quantity 3 and redraws the row. The rebind then wires the
            // buttons to the Addon that was stored.
            item = item.withQuantity(item.quantity() + 1);
            items.set(getBindingAdapterPosition(), item);
            notifyItemChanged(getBindingAdapterPosition());
            listener.onQuantityChanged(item, getBindingAdapterPosition());
        }
    }
}
