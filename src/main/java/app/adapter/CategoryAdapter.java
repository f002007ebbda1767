/*
 * Turns a list of categories into tappable cards for a RecyclerView. setItems passes the list to
 * the base adapter through replaceItems, onCreateViewHolder inflates one card per holder, and each
 * holder's bind fills that card and routes its tap to the listener given at construction.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.CardBinding;
import app.ui.ItemListAdapter;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Category;

import java.util.List;
import java.util.function.Consumer;

/**
 * The home screen's category cards: the name and how many shops the category has. A tap hands the
 * category to the listener.
 */
public class CategoryAdapter extends ItemListAdapter<Category> {
    /**
     * Shared by every holder this adapter creates, so one consumer receives taps from all cards.
     */
    private final Consumer<Category> listener;

    public CategoryAdapter(Consumer<Category> listener) {
        this.listener = listener;
    }

    public void setItems(List<Category> categories) {
        replaceItems(categories);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(CardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    class CategoryViewHolder extends ItemListAdapter.ItemViewHolder<Category, CardBinding> {

        CategoryViewHolder(CardBinding binding) {
            super(binding);
        }

        @Override
        protected void bind(Category category) {
            binding.titleText.setText(category.getName());
            // The count is passed twice: once to choose the plural form and once as the format
            // argument, so a count of 1 and a count of 5 pick different wordings.
            binding.subtitleText.setText(context.getResources().getQuantityString(R.plurals.category_shop_count, category.getCount(), category.getCount()));
            // The listener is set again on each bind so that a recycled card reports the category
            // it now shows, not the one it showed before.
            binding.getView().setOnClickListener(v -> listener.accept(category));
        }
    }
}
