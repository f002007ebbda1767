/*
 * Renders each selected Category as a titled section that holds a vertical list of its children,
 * built by the filter CategoryAdapter. Each holder owns one child adapter made with this adapter's
 * listener, so check changes in any section go straight to that listener without passing through
 * this class.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.filter.CategoryAdapter;

import app.binding.RecyclerSectionBinding;
import app.ui.ItemListAdapter;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Category;

import java.util.function.BiConsumer;

/**
 * The sub-categories of the selected categories: each selected category shows its name over a
 * check box for each of its children. Checking or unchecking a child hands it and its new state to
 * the listener.
 */
public class SelectedCategoryAdapter extends ItemListAdapter<Category> {
    private final BiConsumer<Category, Boolean> listener;

    public SelectedCategoryAdapter(BiConsumer<Category, Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public SelectedCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerSectionBinding binding = RecyclerSectionBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.include_recycler_section, parent, false));
        return new SelectedCategoryViewHolder(binding);
    }

    class SelectedCategoryViewHolder extends ItemListAdapter.ItemViewHolder<Category, RecyclerSectionBinding> {
        /**
         * Created with the holder and kept across recycling; only its items change.
         */
        private final CategoryAdapter childAdapter = new CategoryAdapter(listener);

        SelectedCategoryViewHolder(RecyclerSectionBinding binding) {
            super(binding);
            // The layout manager and adapter are attached once here, not in bind.
            binding.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            binding.list.setAdapter(childAdapter);
        }

        @Override
        protected void bind(Category category) {
            binding.titleText.setText(category.getName());
            // Replacing the children on every bind makes a recycled section show the new
            // category's children rather than the previous ones.
            childAdapter.replaceItems(category.getChildren());
        }
    }
}
