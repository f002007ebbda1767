/*
 * Binds PaymentMethod objects into check box rows whose box shows each method's selected flag. A
 * tap on the row or on the box hands the method to the Consumer, and the adapter itself never
 * changes the flag.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melsanix.voucherapp.network.model.PaymentMethod;

import app.binding.CheckableItemBinding;
import app.ui.ItemListAdapter;

import java.util.List;
import java.util.function.Consumer;

/**
 * The payment methods of the cart; the check box mirrors each method's selected flag and a tap
 * hands the method to the consumer.
 */
public class PaymentAdapter extends ItemListAdapter {

    private final Consumer<PaymentMethod> listener;

    public PaymentAdapter(Consumer<PaymentMethod> listener) {
        this.listener = listener;
    }

    public void setItems(List items) {
        replaceItems(items);
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckableItemBinding binding = CheckableItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PaymentViewHolder(binding);
    }

    class PaymentViewHolder extends ItemListAdapter.ItemViewHolder {

        public PaymentViewHolder(CheckableItemBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(Object item) {
            bind((PaymentMethod) item);
        }

        protected void bind(PaymentMethod method) {
            CheckableItemBinding b = (CheckableItemBinding) binding;
            b.textView.setText(method.getMethodName());
            // setChecked fires no click listener, so showing the stored flag reports nothing to
            // the consumer.
            b.checkBox.setChecked(method.isSelected());
            // A CheckBox also flips itself on a click, so the box can differ from isSelected until
            // the row is bound again.
            b.checkBox.setOnClickListener(v -> listener.accept(method));
            itemView.setOnClickListener(v -> listener.accept(method));
        }
    }
}
