/*
 * Checks the cart screen opened from the menu's button. openCart signs a member in, seeds one
 * Classic Burger line, opens the menu at Home and waits until the cart shows the address. The
 * tests then read the totals through shown, apply an offer, check out and compare the order
 * recorded on the server, pick the payment method, or edit and delete the line.
 */
package com.melsanix.voucherapp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cart.CartFragment;
import checkout.CheckoutController;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melsanix.voucherapp.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The cart screen from the menu: address, lines, offers, payment, totals, and checkout. */
public class CartScreenTest extends OrderBase {

    private String shown(int id) {
        return this.<TextView>find(id).getText().toString();
    }

    private void openCart(String email) {
        launchMember(email);
        cartHolds(11, 5001, 1, 1, "2");
        openMenu("Burger Yard", "Home");
        tap(find(R.id.button));
        // Waits for the address as well, since the cart screen appears before its content has
        // loaded.
        waitFor("cart", () -> screen() instanceof CartFragment && shows("Marina Walk"));
        settle(500);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void appliesAnOfferAndGoesToCheckout() {
        openCart("cart@example.com");
        assertTrue(shows("Home - Marina Walk, Tower 1, 101 - Dubai - United Arab Emirates"));
        assertTrue(shows("1X Classic Burger\n44 AED"));
        assertTrue(shows("Saved Card XXXX 0999"));
        assertEquals("44 AED", shown(R.id.totals_subtotal_text));
        // Subtotal 44 plus charge 7 gives the total of 51.
        assertEquals("7 AED", shown(R.id.totals_charge_text));
        assertEquals("51 AED", shown(R.id.totals_total_text));
        png("order-cart");

        tapOn("15% off delivery orders");
        // 15% of the 44 subtotal is 6.6, so the total drops from 51 to 44.4.
        waitFor("offer applied", () -> shown(R.id.totals_savings_text).equals("6.6 AED"));
        assertEquals("44.4 AED", shown(R.id.totals_total_text));

        tap(find(R.id.cart_card_view));
        waitFor("checkout", () -> screen() instanceof CheckoutController);
        // The checkout's line, payment and total are joined into one string, so a mismatch shows
        // all three at once.
        assertEquals("1X Classic Burger  44 AED | Saved Card XXXX 0999 | 44.4 AED",
                shown(R.id.checkout_title_text) + " | " + shown(R.id.checkout_subtitle_text) + " | " + shown(R.id.checkout_total_text));
        type(R.id.checkout_note_input, "Ring twice");
        png("order-checkout");
        tap(find(R.id.checkout_primary_button));
        waitFor("back to the cart", () -> screen() instanceof CartFragment);
        // Placing the order returns to the cart with a toast, and the cart then reloads empty.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("placed"));
        waitFor("cart emptied", () -> shown(R.id.totals_total_text).equals("0 AED"));
        // Reads the first order the server recorded for this member and joins address title, offer
        // id, total, payment method, note and paid flag for a single comparison.
        JsonObject order = JsonParser.parseString(server.orders("cart@example.com")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Home | 1003 | 44.4 | Saved Card XXXX 0999 | Ring twice | false", order.getAsJsonObject("address").get("title").getAsString()
                + " | " + order.get("offer_id") + " | " + order.getAsJsonObject("total").get("total") + " | " + order.get("payment_method").getAsString()
                + " | " + order.get("note").getAsString() + " | " + order.get("paid"));
    }

    /** Tapping the payment method keeps it chosen. */
    @Test
    public void choosesThePaymentMethodTapped() {
        openCart("cart-pay@example.com");
        tapOn("Saved Card XXXX 0999");
        settle(500);
        // The check box sits in the row that holds the label, reached through the label's parent.
        View row = (View) inScreen("Saved Card XXXX 0999").get(0).getParent();
        assertTrue(((CheckBox) row.findViewById(R.id.checkable_check_box)).isChecked());
    }

    @Test
    public void editsAndDeletesALine() {
        openCart("cart-lines@example.com");
        tapOn("1X Classic Burger");
        waitFor("editor", () -> !inScreen("Double").isEmpty());
        assertTrue(!inScreen("Classic Burger").isEmpty());

        // Removing from the editor empties the server cart, and the cart screen reloads with a 0
        // AED total.
        tap(find(R.id.leftImage));
        waitFor("line deleted", () -> serverCart().getCartItems().isEmpty());
        waitFor("cart reloaded", () -> shown(R.id.totals_total_text).equals("0 AED"));
        assertTrue(inScreen("1X Classic Burger").isEmpty());
    }
}
