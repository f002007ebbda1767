/*
 * Shows cart items as cards. Each card has an image, a subtitle of "quantity X name" above the
 * price in AED, and a title naming every add-on from all of the item's ingredients. Italic and
 * bold-italic fonts from FontLoader, plus a green colour on the price, are applied with spans over
 * computed character ranges. Tapping the left image passes the item to CartItemClickListener.
 */
package adapters;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.ItemIngredient;
import com.melsanix.voucherapp.network.model.responseBody.CartResponseBody;

import app.binding.CardItemBinding3;
import app.util2.FontLoader;
import app.util3.ImageLoader;
import app.util3.TypefaceSpan;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

public class CartAdapter extends app.ui.ItemListAdapter {

    /**
     * Same pattern as the add-on rows: 15.50 is shown as "15.5".
     */
    private final DecimalFormat priceFormat = new DecimalFormat("#,###.##");
    private final CartItemClickListener listener;

    public CartAdapter(CartItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        CardItemBinding3 binding = CardItemBinding3.inflate(LayoutInflater.from(viewGroup.getContext()),
                viewGroup, false);
        return new CartViewHolder(binding);
    }

    class CartViewHolder extends app.ui.ItemListAdapter.ItemViewHolder<CartResponseBody.CartItem, CardItemBinding3> {

        private final FontLoader fontLoader;

        public CartViewHolder(CardItemBinding3 binding) {
            super(binding);
            fontLoader = new FontLoader(context);
        }

        @Override
        protected void bind(CartResponseBody.CartItem item) {
            this.bindCartItem(item);
        }

        protected void bindCartItem(CartResponseBody.CartItem item) {
            ImageLoader.loadImage(item.getImage(), binding.rightImage);
            // Build fonts
            Typeface boldItalicFont = fontLoader.getFontBoldItalic();
            Typeface italicFont = fontLoader.getFontItalic();
            // A quantity of 2 and item "Burger" give "2X Burger".
            String itemTitle = String.format("%sX %s", item.getQuantity(), item.getItem());
            // A price of 15.5 gives "15.5 AED".
            String itemPrice = String.format(Locale.getDefault(),"%s %s", priceFormat.format(item.getPrice()), "AED");
            // Build price section
            String priceFragment = String.format("%s\n%s", itemTitle, itemPrice);
            SpannableString span = new SpannableString(priceFragment);

            span.setSpan(new TypefaceSpan(italicFont), 0, itemTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Finds where the price starts after the newline. For the title "2X Burger" (9
            // characters) this is 10, and the bold and green spans cover from there to the end.
            int index = priceFragment.indexOf(itemPrice);
            span.setSpan(new TypefaceSpan(boldItalicFont), index, index + itemPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(context.getColor(R.color.item_list_row_green_text)),
                    index, index + itemPrice.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.subtitleText.setText(span);
            binding.titleText.setText(buildAddOnSummary(item));
            binding.leftImage.setOnClickListener(v -> onItemTapped(item, v));

        }

        /**
         * Returns null when there are no add-ons, so setText clears the title, and the bare name
         * for one add-on. Otherwise the reduce starts from an empty string: ["Cheese","Egg"]
         * becomes " ● Cheese" and then " ● Cheese ● Egg", so the result starts with the separator.
         */
        String buildAddOnSummary(CartResponseBody.CartItem item) {

            List<ItemIngredient.ItemAddOn> addOns = item.getIngredients()
                    .stream()
                    .flatMap(i -> i.getAddOns().stream())
                    .collect(Collectors.toList());

            if (addOns.isEmpty())
                return null;

            if (addOns.size() == 1)
                return addOns.get(0).getName();

            List<String> addOnNames = addOns.stream()
                    .map(ItemIngredient.ItemAddOn::getName)
                    .collect(Collectors.toList());

            return addOnNames.stream()
                    .reduce("", (acc, next) -> MessageFormat.format("{0} \u25cf {1}", acc, next));
        }

        private void onItemTapped(CartResponseBody.CartItem cartItem, View v) {
            listener.onItemClick(cartItem);
        }
    }

    public interface CartItemClickListener {
        void onItemClick(CartResponseBody.CartItem cartItem);
    }
}
