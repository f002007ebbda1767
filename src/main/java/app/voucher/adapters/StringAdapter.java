/*
 * Lists plain strings, each shown beside its one-based place in the list.
 */
package app.voucher.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.TextPairBinding;
import app.ui.ItemListAdapter;

public class StringAdapter extends ItemListAdapter {

    private final StringListListener listener;

    public StringAdapter(StringListListener listener) {
        this.listener = listener;
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextPairBinding binding = TextPairBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new StringViewHolder(binding);
    }

    static class StringViewHolder extends ItemListAdapter.ItemViewHolder {
        public StringViewHolder(TextPairBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(Object item) {
            // The list must hold only String items, or this cast throws ClassCastException.
            bind((String) item);
        }

        protected void bind(String item) {
            TextPairBinding b = (TextPairBinding) binding;
            b.firstText.setText(item);
            // The adapter position is zero-based, so the first row shows "1" and the fifth shows
            // "5". The number is set only when the row is bound.
            b.secondText.setText(String.valueOf(getAbsoluteAdapterPosition()+1));
        }
    }

    public interface StringListListener {
    }
}
