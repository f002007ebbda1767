/*
 * Binds cart lines, read as CartResponseBody.CartItem, into card rows: the right image, a caption
 * of quantity, name and price, and a title made of the chosen add-ons. The editable flag is fixed
 * at construction. For every row it decides whether the delete image is shown and whether delete
 * and edit taps reach the Listener.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsanix.voucherapp.network.model.ItemIngredient;
import com.melsanix.voucherapp.network.model.responseBody.CartResponseBody;

import app.binding.CardItemBinding3;
import app.ui.ItemListAdapter;
import app.util3.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The lines of the cart screen. When editable, the left image deletes a line and a row tap edits
 * it; otherwise the lines are shown only.
 */
public class CartItemsAdapter extends ItemListAdapter {

    /**
     * Prints at most two decimals, drops trailing zeros and groups thousands: in an English
     * locale, 1234.5 prints as 1,234.5 and 10 prints as 10.
     */
    private final DecimalFormat priceFormat = new DecimalFormat("#,###.##");
    private final boolean editable;
    private final Listener listener;

    public CartItemsAdapter(boolean editable, Listener listener) {
        this.editable = editable;
        this.listener = listener;
    }

    /**
     * Takes a raw list in which each element must be a CartItem, since bind casts it.
     */
    public void setItems(List items) {
        replaceItems(items);
    }

    @Override
    public CartItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding3 binding = CardItemBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CartItemViewHolder(binding);
    }

    class CartItemViewHolder extends ItemListAdapter.ItemViewHolder {

        public CartItemViewHolder(CardItemBinding3 binding) {
            super(binding);
        }

        @Override
        protected void bind(Object item) {
            bind((CartResponseBody.CartItem) item);
        }

        protected void bind(CartResponseBody.CartItem item) {
            CardItemBinding3 b = (CardItemBinding3) binding;
            ImageLoader.loadImage(item.getImage(), b.rightImage);
            // Quantity 2, item "Tea" and price 10 give "2X Tea" over "10 AED".
            b.subtitleText.setText(String.format("%sX %s\n%s %s", item.getQuantity(), item.getItem(), priceFormat.format(item.getPrice()), "AED"));
            // The chosen add-ons of all ingredients (the server lists only those), joined by commas.
            b.titleText.setText(item.getIngredients()
                    .stream()
                    .flatMap(i -> i.getAddOns().stream())
                    .map(ItemIngredient.ItemAddOn::getName)
                    .collect(Collectors.joining(", ")));
            // Uses GONE rather than INVISIBLE, so a read-only row gives the image no space.
            b.leftImage.setVisibility(editable ? View.VISIBLE : View.GONE);
            // Listeners are set only in editable mode; the flag is final, so no recycled row ever
            // carries listeners from the other mode.
            if (editable) {
                b.leftImage.setOnClickListener(v -> listener.onDelete(item));
                itemView.setOnClickListener(v -> listener.onEdit(item));
            }
        }
    }

    public interface Listener {
        void onDelete(CartResponseBody.CartItem item);

        void onEdit(CartResponseBody.CartItem item);
    }
}
