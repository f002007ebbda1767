/*
 * Shows the home sections as rows, each a title over its own horizontal list of shops. Every
 * section holder builds a nested ShopListAdapter with the shop listener when it is created and
 * attaches it to its list once. After that, bind only swaps the title and the shops when the
 * holder is reused for another section.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ShopListAdapter;

import app.binding.RecyclerSectionBinding;
import app.ui.ItemListAdapter;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.HomeSection;
import com.melsanix.voucherapp.network.model.Shop;

import java.util.List;
import java.util.function.Consumer;

/**
 * The home screen's sections: each shows its title over a horizontal row of shop cards. A tap on a
 * shop hands it to the listener.
 */
public class ShopAdapter extends ItemListAdapter<HomeSection> {
    private final Consumer<Shop> listener;

    public ShopAdapter(Consumer<Shop> listener) {
        this.listener = listener;
    }

    public void setItems(List<HomeSection> sections) {
        replaceItems(sections);
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerSectionBinding binding = RecyclerSectionBinding.bind(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.include_recycler_section, parent, false));
        return new SectionViewHolder(binding);
    }

    class SectionViewHolder extends ItemListAdapter.ItemViewHolder<HomeSection, RecyclerSectionBinding> {
        /**
         * There is one nested adapter per holder, created with the holder and kept across rebinds,
         * so recycling a row reuses its adapter instead of building a new one.
         */
        private final ShopListAdapter shopListAdapter = new ShopListAdapter(listener, true);

        SectionViewHolder(RecyclerSectionBinding binding) {
            super(binding);
            // The layout manager and adapter are attached in the constructor rather than in bind,
            // so a holder's nested list is configured only once however often it is rebound.
            binding.list.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            binding.list.setAdapter(shopListAdapter);
        }

        @Override
        protected void bind(HomeSection section) {
            binding.titleText.setText(section.getTitle());
            // Only the data changes here, and the nested adapter decides how to refresh its own
            // list.
            shopListAdapter.setShops(section.getShops());
        }
    }
}
