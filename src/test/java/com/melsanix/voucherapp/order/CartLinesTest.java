/*
 * Exercises the cart lines reached from a shop's menu against the test server. cartHolds seeds the
 * server cart through the app's client before the menu opens, the screen is then driven by taps,
 * and each outcome is checked both in the menu's summary text and in serverCart. The usual seed is
 * category 11, item 5001, quantity 1 with add-on "2" of ingredient 1, which the tests repeat, edit
 * and remove.
 */
package com.melsanix.voucherapp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.shopdetail.ShopDetailController;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melsanix.voucherapp.R;

import org.junit.Test;

import shop.menu.ShopMenuController;

/** The cart lines from the menu screen: repeat, edit, remove, another restaurant, out of reach. */
public class CartLinesTest extends OrderBase {

    /**
     * The summary's title holds the item count and the total on two lines, e.g. "1 item\n88 AED".
     */
    private String summary() {
        return this.<TextView>find(R.id.title).getText().toString();
    }

    @Test
    public void repeatsEditsAndRemovesALine() {
        launchMember("lines@example.com");
        cartHolds(11, 5001, 1, 1, "2");
        openMenu("Burger Yard", "Home");
        tap(find(R.id.category_container));
        tapOn("Classic Burger");
        // Adding an item that already has a line repeats that line: quantity 1 becomes 2 and the
        // total goes from 44 to 88 AED, still one item.
        tapOn(activity.getString(R.string.add_to_cart_text));
        waitFor("repeated line", () -> summary().equals("1 item\n88 AED"));
        assertEquals(2, serverCart().getCartItems().get(0).getQuantity());

        tapOn("Classic Burger");
        tapOn(activity.getString(R.string.edit_item_));
        waitFor("editor", () -> !inScreen("Double").isEmpty());

        assertEquals("1", this.<TextView>find(R.id.entry_count_text).getText().toString());
        // Tapping the count badge opens the cart lines, where a line reads with its quantity
        // prefix.
        tap(find(R.id.entry_count_text));
        waitFor("cart line", () -> !inScreen("2X Classic Burger").isEmpty());
        assertEquals("Double", this.<TextView>find(R.id.imageTitleText).getText().toString());
        // leftImage removes the line; once the cart is empty the count badge is hidden.
        tap(find(R.id.leftImage));
        waitFor("line removed", () -> serverCart().getCartItems().isEmpty());
        settle(500);
        assertEquals(View.GONE, find(R.id.entry_count_text).getVisibility());
    }

    @Test
    public void replacesAnotherRestaurantsCart() {
        launchMember("switch@example.com");
        // The seed uses category 21, so the cart belongs to another restaurant and adding from
        // this menu asks to replace it.
        cartHolds(21, 6001, 1, 4, "8");
        openMenu("Burger Yard", "Home");
        tap(find(R.id.category_container));
        tapOn("Chicken Burger");
        settle(1000);
        tap(addButton());
        tapOn(activity.getString(R.string.change_));
        // Change replaces the whole cart: one line of item 5002 at 28 AED, with the earlier line
        // gone.
        waitFor("cart replaced", () -> summary().equals("1 item\n28 AED"));
        assertEquals(5002, serverCart().getCartItems().get(0).getProductItemId());
        assertEquals(1, serverCart().getCartItems().size());
    }

    @Test
    public void offersToLeaveOrEmptyACartOutOfReach() {
        launchMember("reach@example.com");
        // No add-ons are given, so no ingredient is sent and the ingredient id 0 goes unused.
        cartHolds(11, 5002, 1, 0);
        // Office is out of the shop's reach, so the menu warns that it does not deliver there.
        openMenu("Burger Yard", "Office");
        waitFor("out of reach", () -> !inScreen(activity.getString(R.string.does_not_deliver_dialog_text)).isEmpty());
        // Leave keeps the cart and returns to the shop screen; Continue, further down, empties the
        // cart and stays on the menu.
        tapOn(activity.getString(R.string.leave_));
        waitFor("back at the shop", () -> tabTop() instanceof ShopDetailController);
        assertEquals(1, serverCart().getCartItems().size());

        openMenu("Burger Yard", "Office");
        waitFor("out of reach", () -> !inScreen(activity.getString(R.string.does_not_deliver_dialog_text)).isEmpty());
        tapOn(activity.getString(R.string.continue_));
        waitFor("cart emptied", () -> serverCart().getCartItems().isEmpty());
        assertTrue(tabTop() instanceof ShopMenuController);
    }

    /** Repeat adds to the tapped item's own line, though the cart's last line is another item; removing that line closes the sheet. */
    @Test
    public void repeatsAndRemovesTheTappedItemsOwnLine() {
        launchMember("own-line@example.com");
        cartHolds(11, 5001, 1, 1, "2");
        // The second line, 5002 with quantity 3, is now the cart's last line, so the repeat must
        // find the burger's own line at index 0.
        cartHolds(11, 5002, 3, 0);
        openMenu("Burger Yard", "Home");
        tap(find(R.id.category_container));
        tapOn("Classic Burger");
        tapOn(activity.getString(R.string.add_to_cart_text));
        // Two burgers at 44 give 88, plus 3 × 28 = 84, so the two lines total 172 AED.
        waitFor("repeated line", () -> summary().equals("2 items\n172 AED"));
        assertEquals(2, serverCart().getCartItems().get(0).getQuantity());
        assertEquals(3, serverCart().getCartItems().get(1).getQuantity());

        tap(find(R.id.entry_count_text));
        waitFor("cart line", () -> !inScreen("2X Classic Burger").isEmpty());
        tap(find(R.id.leftImage));
        waitFor("line removed", () -> serverCart().getCartItems().size() == 1);
        settle(500);
        // With one line still left, the sheet collapses instead of the badge hiding.
        assertEquals("sheet collapsed", BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(find(R.id.header)).getState());
    }

    /**
     * Relies on the add button being the editor's last child; with no children getChildAt(-1)
     * returns null.
     */
    private View addButton() {
        android.view.ViewGroup editor = find(R.id.ingredient_view);
        return editor.getChildAt(editor.getChildCount() - 1);
    }
}
