/*
 * Binds the RestaurantMenuItem entries of one category into rows showing name, description, price,
 * thumbnail, cart count and a nested horizontal strip of offer icons. The category is fixed for
 * each adapter and is sent with each item to the listener, so every callback knows which category
 * the item came from.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.RestaurantMenuItemCategory;

import app.binding.ListItemBinding2;
import app.ui.ItemListAdapter;
import app.util3.ImageLoader;
import app.voucher.adapters.OfferIconAdapter;

import java.text.DecimalFormat;

/**
 * Adapter of the menu items of one category. A row tap selects the item, its add button adds it,
 * and its cart count opens the item's cart lines.
 */
public class MenuItemAdapter extends ItemListAdapter {

    private final RestaurantMenuItemCategory category;
    private final CategoryAdapter.CategoryActionListener listener;
    /**
     * Prints prices with at most two decimals and no trailing zeros: 25.5 gives "25.5 AED" and
     * 1200 gives "1,200 AED".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("#,###.##");

    public MenuItemAdapter(RestaurantMenuItemCategory category, CategoryAdapter.CategoryActionListener listener) {
        this.category = category;
        this.listener = listener;
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemBinding2 binding = ListItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MenuItemViewHolder(binding);
    }

    class MenuItemViewHolder extends ItemListAdapter.ItemViewHolder {

        public MenuItemViewHolder(ListItemBinding2 binding) {
            super(binding);
            // The layout manager is set once per holder; bind only swaps the strip's adapter.
            binding.itemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }

        @Override
        protected void bind(Object item) {
            bind((RestaurantMenuItemCategory.RestaurantMenuItem) item);
        }

        protected void bind(RestaurantMenuItemCategory.RestaurantMenuItem item) {
            ListItemBinding2 b = (ListItemBinding2) binding;
            b.titleText.setText(item.getName());
            b.descriptionText.setText(item.getDescription());
            b.priceText.setText(String.format("%s %s", priceFormat.format(item.getPrice()), "AED"));
            ImageLoader.loadImageWithPlaceholder(item.getImage(), b.thumbImage, R.drawable.image_sample);
            // The count shows how many cart lines hold this item; it is hidden while there are none.
            b.countText.setText(String.valueOf(item.getQuantityInCart()));
            b.countText.setVisibility(item.getQuantityInCart() > 0 ? View.VISIBLE : View.GONE);
            // The item's offers are shown as icons.
            ItemListAdapter offerIcons = new OfferIconAdapter();
            b.itemList.setAdapter(offerIcons);
            offerIcons.replaceItems(item.getApplicableOffers());

            // Each listener captures the item from this bind, so after recycling a tap reports the
            // item now shown.
            itemView.setOnClickListener(v -> listener.onItemSelected(category, item));
            // The layout's retry button serves as the add button, and its label is reset on every
            // bind.
            b.retryButton.setText(R.string.add_to_cart_text);
            b.retryButton.setOnClickListener(v -> listener.onAddClicked(category, item));
            b.countText.setOnClickListener(v -> listener.onCartCountClicked(category, item));
        }
    }
}
