/*
 * Renders SearchSection objects as titled sections. Each section holds a nested vertical
 * ShopListAdapter built with the same Consumer, so a tapped shop goes to the listener whatever
 * section it is in.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerSectionBinding;
import app.ui.ItemListAdapter;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.SearchSection;
import com.melsanix.voucherapp.network.model.Shop;

import java.util.function.Consumer;

/**
 * Search results, by section: each section shows its shops one under the other, under its title
 * when it has one. A tap on a shop hands it to the listener.
 */
public class ShopAdapter extends ItemListAdapter<SearchSection> {
    private final Consumer<Shop> listener;

    public ShopAdapter(Consumer<Shop> listener) {
        this.listener = listener;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerSectionBinding binding = RecyclerSectionBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.include_recycler_section, parent, false));
        return new SectionViewHolder(binding);
    }

    class SectionViewHolder extends ItemListAdapter.ItemViewHolder<SearchSection, RecyclerSectionBinding> {
        /**
         * false selects the vertical card layout, where cards keep the width their layout file
         * gives them.
         */
        private final ShopListAdapter shopListAdapter = new ShopListAdapter(listener, false);

        SectionViewHolder(RecyclerSectionBinding binding) {
            super(binding);
            binding.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            binding.list.setAdapter(shopListAdapter);
        }

        @Override
        protected void bind(SearchSection section) {
            binding.titleText.setText(section.title());
            // An empty title hides the header with GONE, so the shops start at the top of the
            // section.
            binding.titleText.setVisibility(section.title().isEmpty() ? View.GONE : View.VISIBLE);
            // Replaced on every bind, so a recycled section drops the shops of the section it
            // showed before.
            shopListAdapter.setShops(section.shops());
        }
    }
}
