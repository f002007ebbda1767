/*
 * Binds Shop objects into cards. The horizontal flag is fixed at construction and only changes the
 * card width chosen when a view is created. bind fills in the image, the favourite icon, the title
 * and the category-distance line, and routes taps to the Consumer.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.binding.CardItemBinding3;
import app.ui.ItemListAdapter;
import app.util3.AppUtils;
import app.util3.ImageLoader;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Shop;

import java.util.List;
import java.util.function.Consumer;

/**
 * Shop cards: the image, the title, the category with the distance, and whether the user has the
 * shop among the favourites. In a horizontal row each card is a bit less than half the screen wide;
 * otherwise it fills its cell. A tap hands the shop to the listener.
 */
public class ShopListAdapter extends ItemListAdapter<Shop> {
    private final Consumer<Shop> listener;
    private final boolean horizontal;

    public ShopListAdapter(Consumer<Shop> listener, boolean horizontal) {
        this.listener = listener;
        this.horizontal = horizontal;
    }

    public void setShops(List<Shop> shops) {
        replaceItems(shops);
    }

    @Override
    public ShopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding3 binding = CardItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        if (horizontal) {
            // Inflating with the parent gave the root layout params, which are overridden here: a
            // 1080 px wide screen gives 1080 / 2.1 = 514.28, truncated to 514 px, so two cards
            // span 1028 px.
            binding.getRoot().getLayoutParams().width = (int) (parent.getResources().getDisplayMetrics().widthPixels / 2.1F);
        }
        return new ShopViewHolder(binding);
    }

    class ShopViewHolder extends ItemListAdapter.ItemViewHolder<Shop, CardItemBinding3> {

        ShopViewHolder(CardItemBinding3 binding) {
            super(binding);
        }

        @Override
        protected void bind(Shop shop) {
            // The corner radius is AppUtils.dpToPx of 8, cast to int; image_sample is the
            // placeholder.
            ImageLoader.loadRoundedImage(shop.getImage(), binding.leftImage, R.drawable.image_sample, (int) AppUtils.dpToPx(context.getResources(), 8));
            binding.rightImage.setImageResource(shop.isFavoriteByUser() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off);
            binding.titleText.setText(shop.getTitle());
            // Category and distance fill the arguments of the shop_category_distance string, in
            // that order.
            binding.subtitleText.setText(context.getString(R.string.shop_category_distance, shop.getCategory(), shop.getDistance()));
            binding.getRoot().setOnClickListener(v -> listener.accept(shop));
        }
    }
}
