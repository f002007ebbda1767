/*
 * Renders filter Category objects as check box rows. bind shows the stored selected flag before it
 * attaches the checked-change listener that reports the category and its new state, so only user
 * changes are reported. SelectedCategoryAdapter nests one of these per section for child
 * categories.
 */
package adapters.filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.CheckableItemBinding;
import app.ui.ItemListAdapter;

import com.melsanix.voucherapp.network.model.Category;

import java.util.function.BiConsumer;

/**
 * Shop categories of the search filter, one check box each, checked when the category is selected.
 * Checking or unchecking one hands the category and its new state to the listener, which keeps the
 * selection; a tap on the row toggles the box.
 */
public class CategoryAdapter extends ItemListAdapter<Category> {
    private final BiConsumer<Category, Boolean> listener;

    public CategoryAdapter(BiConsumer<Category, Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(CheckableItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class CategoryViewHolder extends ItemListAdapter.ItemViewHolder<Category, CheckableItemBinding> {

        CategoryViewHolder(CheckableItemBinding binding) {
            super(binding);
            // Attached once per holder; the toggle is reported by whichever listener the latest
            // bind installed.
            binding.getRoot().setOnClickListener(v -> binding.checkBox.toggle());
        }

        @Override
        protected void bind(Category category) {
            binding.textView.setText(category.getName());
            // The old listener is dropped first, so showing the stored state reports nothing.
            binding.checkBox.setOnCheckedChangeListener(null);
            binding.checkBox.setChecked(category.isSelected());
            // Captures the category from this bind, so a recycled row reports the one it now
            // shows.
            binding.checkBox.setOnCheckedChangeListener((button, checked) -> listener.accept(category, checked));
        }
    }
}
