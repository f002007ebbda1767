/*
 * Shows a list of strings, one per row of a labeled-image layout, with each string written into
 * the row's label. setTexts passes the list to the base adapter's replaceItems, and the holder
 * casts each item back to String before setting it. The callback is stored but has no methods.
 */
package app.plan;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.LabeledImageBinding;
import app.ui.ItemListAdapter;

import java.util.List;

public class StringAdapter extends ItemListAdapter {

    public interface Callback {
    }

    private final Callback callback;

    public StringAdapter(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows the given strings in place of the current ones.
     */
    public void setTexts(List<String> texts) {
        replaceItems(texts);
    }

    @NonNull
    @Override
    public StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        LabeledImageBinding binding =
                LabeledImageBinding.inflate(inflater, parent, false);

        return new StringViewHolder(binding);
    }

    static class StringViewHolder extends ItemListAdapter.ItemViewHolder<Object, LabeledImageBinding> {

        public StringViewHolder(LabeledImageBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(Object item) {
            // A non-String item makes this cast throw ClassCastException.
            bindText((String) item);
        }

        protected void bindText(String text) {
            binding.label.setText(text);
        }
    }
}
