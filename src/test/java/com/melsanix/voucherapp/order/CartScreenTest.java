package com.melsanix.voucherapp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cart.CartFragment;
import checkout.CheckoutController;

import com.melsanix.voucherapp.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** J21: the cart screen from the menu: address, lines, offers, payment, totals, and checkout. */
public class CartScreenTest extends OrderBase {

    private String shown(int id) {
        return this.<TextView>find(id).getText().toString();
    }

    private void openCart(String email) {
        launchMember(email);
        cartHolds(11, 5001, 1, 1, "2");
        openMenu("Burger Yard", "Home");
        tap(find(R.id.button));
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
        assertEquals("7 AED", shown(R.id.totals_charge_text));
        assertEquals("51 AED", shown(R.id.totals_total_text));
        png("order-cart");

        tapOn("15% off delivery orders");
        waitFor("offer applied", () -> shown(R.id.totals_savings_text).equals("6.6 AED"));
        assertEquals("44.4 AED", shown(R.id.totals_total_text));

        tap(find(R.id.cart_card_view));
        waitFor("checkout", () -> screen() instanceof CheckoutController);
        png("order-checkout");
        tap(find(R.id.checkout_secondary_button));
        waitFor("back to the cart", () -> screen() instanceof CartFragment);
    }

    @Test
    public void editsAndDeletesALine() {
        openCart("cart-lines@example.com");
        tapOn("1X Classic Burger");
        waitFor("editor", () -> !inScreen("Double").isEmpty());
        assertTrue(!inScreen("Classic Burger").isEmpty());

        tap(find(R.id.leftImage));
        waitFor("line deleted", () -> serverCart().getCartItems().isEmpty());
    }
}
