/*
 * Builds its whole layout in code: a title, a weighted ingredient list, a minus, quantity and plus
 * row, and an add button, stacked vertically. Three inputs feed the one price shown on the add
 * button: the selected menu item's price, the add-ons ticked in the list, and the quantity.
 * setItems, setSelectedMenuItem, setQuantity and every tick in the adapter all end in updatePrice,
 * which keeps the label current. reset and open drive the enclosing BottomSheetBehavior, and the
 * add button passes the item to the Listener.
 */
package com.melsanix.voucherapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melsanix.voucherapp.network.model.ItemIngredient;
import com.melsanix.voucherapp.network.model.RestaurantMenuItemCategory;
import com.melsanix.voucherapp.network.model.responseBody.CartResponseBody;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import adapters.IngredientAdapter;

/**
 * Editor sheet for one menu item: its name, the ingredient groups with their add-ons, a quantity
 * stepper and an add button showing the price. The add button hands the selected menu item, carrying
 * the ingredients shown with their ticks, to the listener.
 */
public class ItemIngredientView extends LinearLayout {
    /**
     * Groups thousands, keeps at least one integer digit and shows at most two decimals. For
     * example, 1234.5 becomes 1,234.5, 0.5 stays 0.5, and 12.0 becomes 12.
     */
    private final DecimalFormat priceFormat = new DecimalFormat("#,##0.##");

    private TextView titleView;
    private IngredientAdapter adapter;
    private TextView quantityView;
    private Button addButton;

    /**
     * Holds references to the ItemIngredient objects given to setItems; updatePrice reads their
     * isChecked flags through this list.
     */
    private final List<ItemIngredient> ingredients = new ArrayList<>();
    /**
     * Null until setSelectedMenuItem is called. While it is null, the price counts add-ons only
     * and the add button does nothing.
     */
    private RestaurantMenuItemCategory.RestaurantMenuItem selectedMenuItem;
    /**
     * Kept at 1 or more by setQuantity.
     */
    private int quantity = 1;
    /**
     * Optional; without a listener, add clicks are ignored.
     */
    private Listener listener;

    public ItemIngredientView(Context context) {
        super(context);
        init(context);
    }

    public ItemIngredientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemIngredientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        // A background set through XML attributes has already been applied by the super
        // constructor, so white is used only when there is none.
        if (getBackground() == null) {
            setBackgroundColor(0xFFFFFFFF);
        }
        // 16 dp converted to pixels, for example 48 px at density 3. The same value is reused as
        // the side padding around the quantity text.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView ingredientList = new RecyclerView(context);
        ingredientList.setLayoutManager(new LinearLayoutManager(context));
        // Any tick change only recomputes the price; the ingredient and add-on arguments are not
        // used here.
        adapter = new IngredientAdapter((ingredient, addOn) -> updatePrice());
        ingredientList.setAdapter(adapter);
        // Height 0 with weight 1 gives the list whatever space remains after the title, the
        // quantity row and the button.
        addView(ingredientList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout quantityRow = new LinearLayout(context);
        quantityRow.setGravity(Gravity.CENTER_VERTICAL);
        Button minusButton = new Button(context);
        minusButton.setText("-");
        // Goes through setQuantity, so one tap on minus at 1 leaves the quantity at 1.
        minusButton.setOnClickListener(v -> setQuantity(quantity - 1));
        quantityView = new TextView(context);
        quantityView.setGravity(Gravity.CENTER);
        quantityView.setPadding(padding, 0, padding, 0);
        Button plusButton = new Button(context);
        plusButton.setText("+");
        plusButton.setOnClickListener(v -> setQuantity(quantity + 1));
        quantityRow.addView(minusButton);
        quantityRow.addView(quantityView);
        quantityRow.addView(plusButton);
        addView(quantityRow);

        addButton = new Button(context);
        addButton.setOnClickListener(this::onAddClicked);
        addView(addButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Called last, after addButton exists, because setQuantity ends in updatePrice, which
        // writes the button's text.
        setQuantity(1);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows the ingredient groups of the item being edited. The ingredient objects themselves are
     * shown, so the add-ons checked here are the ones the cart request reads.
     */
    public void setItems(List<ItemIngredient> items) {
        // Clears and refills this view's own list, so later changes to the caller's list do not
        // reach the price.
        ingredients.clear();
        ingredients.addAll(items);
        adapter.replaceItems(items);
        updatePrice();
    }

    public void setSelectedMenuItem(RestaurantMenuItemCategory.RestaurantMenuItem item) {
        selectedMenuItem = item;
        // A null item keeps the old title but drops the item's own price from the total.
        if (item != null) {
            titleView.setText(item.getName());
        }
        updatePrice();
    }

    /**
     * Edits an existing cart line: its name and quantity are shown until another item is chosen.
     */
    public void setSelectedCartItem(CartResponseBody.CartItem item) {
        // Leaves selectedMenuItem unchanged, so the price and the add button still use the item
        // selected last.
        titleView.setText(item.getItem());
        setQuantity(item.getQuantity());
    }

    /**
     * The quantity as text, always a whole number of at least 1.
     */
    public String getQuantity() {
        // Read back from the displayed text rather than the field. For example, two taps on plus
        // starting from 1 give "3".
        return quantityView.getText().toString();
    }

    /**
     * Clears the name and the ingredients, sets the quantity back to 1 and lowers the sheet.
     */
    public void reset() {
        titleView.setText("");
        // Goes through setItems, so the adapter and the price are cleared as well.
        setItems(new ArrayList<>());
        setQuantity(1);
        // BottomSheetBehavior.from throws when this view's layout params carry no
        // BottomSheetBehavior, so reset needs the same sheet parent as open.
        BottomSheetBehavior.from(this).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Expands the sheet; this view must be a bottom sheet in a CoordinatorLayout.
     */
    public void open() {
        BottomSheetBehavior.from(this).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void setQuantity(int value) {
        // There is a floor of 1 but no upper bound.
        quantity = Math.max(1, value);
        quantityView.setText(String.valueOf(quantity));
        updatePrice();
    }

    /**
     * The price on the add button: the item price plus the checked add-ons, times the quantity.
     */
    private void updatePrice() {
        // Worked case: an item price of 20, ticked add-ons of 3 and 2, and quantity 2 give (20 + 3
        // + 2) * 2 = 50, shown as 50.
        double price = selectedMenuItem == null ? 0 : selectedMenuItem.getPrice();
        for (ItemIngredient ingredient : ingredients) {
            // Groups without add-ons add nothing to the price.
            if (ingredient.getAddOns() == null) {
                continue;
            }
            for (ItemIngredient.ItemAddOn addOn : ingredient.getAddOns()) {
                if (addOn.isChecked()) {
                    price += addOn.getPrice();
                }
            }
        }
        // Only the number is shown; no currency is added here.
        addButton.setText(priceFormat.format(price * quantity));
    }

    /**
     * The ingredients shown here, with their ticks, become the selected item's own, since the
     * cart request is built from the item's ingredients.
     */
    private void onAddClicked(View view) {
        // Needs both a listener and a selected item; otherwise the click does nothing.
        if (listener != null && selectedMenuItem != null) {
            // The list is copied, so a later setItems or reset does not empty the item's
            // ingredients; the ingredient objects themselves stay shared with this view.
            selectedMenuItem.setIngredients(new ArrayList<>(ingredients));
            listener.onAddToCart(selectedMenuItem);
        }
    }

    /**
     * Receives the menu item with its ingredients already replaced by the ones shown in the sheet.
     */
    public interface Listener {
        void onAddToCart(RestaurantMenuItemCategory.RestaurantMenuItem item);
    }
}
