/*
 * Drives the shop menu's item editor. openClassicBurger opens the first category and the item's
 * editor, addOn finds an add-on's check box by its label, and tapAdd presses the editor's last
 * child, which is the add button. Outcomes are read from the menu's summary, from toasts and from
 * serverCart.
 */
package com.melsanix.voucherapp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.responseBody.CartResponseBody;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The delivery menu of a shop, the item editor with its add-ons, and the add to the cart. */
public class MenuOrderTest extends OrderBase {

    private CheckBox addOn(String name) {
        // Picks the CheckBox among the text views that hold the name; get throws
        // NoSuchElementException when none is shown.
        return (CheckBox) inScreen(name).stream().filter(v -> v instanceof CheckBox).findFirst().get();
    }

    /** Opens Burgers and the Classic Burger's editor, waiting for its choices to arrive. */
    private void openClassicBurger() {
        finger(find(R.id.category_title), 0);
        tapOn("Classic Burger");
        waitFor("editor choices", () -> !inScreen("Double").isEmpty());
    }

    private String summary() {
        return this.<android.widget.TextView>find(R.id.title).getText().toString();
    }

    private void tapAdd() {
        ViewGroup editor = find(R.id.ingredient_view);
        tap(editor.getChildAt(editor.getChildCount() - 1));
        settle(1000);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addsAnItemWithAddOnsToTheCart() {
        launchMember("menu-order@example.com");
        openMenu("Burger Yard", "Home");
        assertEquals("0 items\n0 AED", summary());
        openClassicBurger();
        tap(addOn("Double"));
        tap(addOn("Bacon"));
        // "+" raises the quantity to 2, so the editor shows 100 and the cart later holds one line
        // of quantity 2 with a subtotal of 100.
        tapOn("+");
        settle(500);
        png("order-editor");
        assertTrue(shows("100"));
        tapAdd();

        waitFor("summary", () -> "1 item\n100 AED".equals(summary()));
        png("order-menu");
        CartResponseBody.CartItem line = serverCart().getCartItems().get(0);
        assertEquals(5001, line.getProductItemId());
        assertEquals(2, line.getQuantity());
        assertEquals(100f, serverCart().getTotal().getSubtotal(), 0.001);
    }

    @Test
    public void limitsTheChoicesAndRequiresTheSize() {
        launchMember("menu-rules@example.com");
        openMenu("Burger Yard", "Home");
        openClassicBurger();
        // Counts the dialogs first, so a dialog opened by a started request would show up as a
        // difference.
        int dialogs = ShadowDialog.getShownDialogs().size();
        tapAdd();
        assertTrue(shows(activity.getString(R.string.ingredient_required_message)));
        assertEquals("no request is started", dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(serverCart().getCartItems().isEmpty());

        // Single then Double: the size takes one choice, so the second check clears the first.
        tap(addOn("Single"));
        tap(addOn("Double"));
        assertFalse(addOn("Single").isChecked());
        assertTrue(addOn("Double").isChecked());
        tap(addOn("Bacon"));
        tap(addOn("Egg"));
        // After two extras are chosen, the remaining one is disabled.
        assertFalse(addOn("Jalapenos").isEnabled());
    }

    @Test
    public void refusesWhatTheShopCannotDeliverOrServe() {
        launchMember("menu-refused@example.com");
        // From Office the shop does not deliver, so adding only shows a toast and leaves the cart
        // empty.
        openMenu("Burger Yard", "Office");
        openClassicBurger();
        tap(addOn("Single"));
        tapAdd();
        assertEquals(activity.getString(R.string.does_not_deliver_text), ShadowToast.getTextOfLatestToast());
        assertTrue(serverCart().getCartItems().isEmpty());

        server.setHours(2, "00:00-00:00");
        // Two Backs leave the editor's menu and the shop screen, so openMenu starts again from the
        // home tab with the new hours in place.
        activity.onBackPressed();
        settle(1000);
        activity.onBackPressed();
        settle(1000);
        openMenu("Slice Corner", "Home");
        finger(find(R.id.category_title), 0);
        tapOn("Margherita");
        assertTrue(!inScreen("This restaurant is currently closed").isEmpty());
    }
}
