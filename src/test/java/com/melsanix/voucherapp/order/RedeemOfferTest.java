/*
 * Drives the redeem screen of seeded offers through the shared order helpers and checks the bill,
 * discount and net it prints, then where paying leads. Each test signs in its own account against
 * the stub server, so one test's totals and payments don't reach another. totals() reads as bill |
 * discount | net, and in every case shown the net is the bill less the discount.
 */
package com.melsanix.voucherapp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Parcel;
import android.webkit.WebView;

import java.io.IOException;

import app.binding.DetailScreenBinding;
import app.offer.OfferDetailController;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.features.shop.offers.redeem.pay.RedeemPayFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** An offer's bill, discount, fee and add-ons, and the ways to pay for its redemption. */
public class RedeemOfferTest extends OrderBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void totalsTheBillAndOpensAPaymentLink() {
        launchMember("redeem@example.com");
        openOffer("Burger Yard", "20% off the bill");
        // A percentage offer shows neither the promo-code field nor the field that the promo test
        // types its extra amount into.
        assertFalse(find(R.id.detail_code_field).isShown() || find(R.id.detail_search_input).isShown());
        type(R.id.detail_note_field, "200");
        // 20% of a 200 bill is 40, which leaves 160 to pay.
        assertEquals("200 AED | 40 AED | 160 AED", totals());
        tap(find(R.id.submit_button));
        // Tapping the submit button raises the bill by 30 and the discount by 10, so 230 less 50
        // leaves 180.
        assertEquals("230 AED | 50 AED | 180 AED", totals());
        png("order-offer");

        redeem();
        waitFor("pay page", () -> top() instanceof RedeemPayFragment);
        WebView web = view(R.id.web_view);
        // The payment link loaded in the web view must sit under the stub server's pay/ path.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "pay/"));
    }

    /** A promo-code offer takes the discount and the fee as typed; the pay page charges that total plus the processing fee. */
    @Test
    public void chargesThePromoCodeTotalTheScreenShows() throws IOException {
        launchMember("redeem-promo@example.com");
        openOffer("Bean There", "10% off with code");
        type(R.id.detail_note_field, "120");
        type(R.id.detail_code_field, "12");
        type(R.id.detail_search_input, "3");
        // The typed 3 is added to the typed 120 for a bill of 123, and the typed 12 is the
        // discount, which leaves 111.
        assertEquals("123 AED | 12 AED | 111 AED", totals());
        redeem();
        waitFor("pay page", () -> top() instanceof RedeemPayFragment);
        WebView web = view(R.id.web_view);
        // The second part of what load returns for the pay URL must state 113.22, which is the 111
        // net plus 2.22, that is 2% of 111.
        assertTrue(load(shadowOf(web).getLastLoadedUrl())[1].contains("Amount: 113.22 AED"));
    }

    /** The offer's validity under its title, and the offer with its add-ons kept in the state Android writes when the app is left. */
    @Test
    public void showsTheValidityAndKeepsTheOfferWhenTheAppIsLeft() {
        launchMember("redeem-left@example.com");
        openOffer("Burger Yard", "20% off the bill");
        DetailScreenBinding offer = (DetailScreenBinding) ((OfferDetailController) screen()).binding;
        // The caption joins the localised label and the end date with a line break.
        assertEquals(activity.getString(R.string.valid_until) + "\nDec 31, 2027", offer.captionText.getText().toString());

        // Writing the saved Bundle into a Parcel throws if anything the screen kept in it can't be
        // parcelled, so the write itself is the check.
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.recycle();
    }

    @Test
    public void takesAFixedDiscountAndLeavesACardChargeUnpaid() {
        launchMember("redeem-card@example.com");
        server.addCard("redeem-card@example.com", "4242424242424242", "Mona Test");
        openOffer("Slice Corner", "AED 25 off");
        type(R.id.detail_note_field, "100");
        // A fixed 25 off a 100 bill leaves 75.
        assertEquals("100 AED | 25 AED | 75 AED", totals());
        redeem();
        tapOn("Card ending in 4242");
        waitFor("card answer", () -> ShadowToast.getTextOfLatestToast() != null);
        // The card charge gets no confirmation here, so the toast says it waits for the bank and
        // the offer screen stays on top.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("waiting for the bank's confirmation"));
        assertTrue(screen() instanceof OfferDetailController);

        // The same offer can be redeemed again and paid through the wallet option instead, which
        // opens the pay page.
        redeem();
        tapOn(activity.getString(R.string.apple_pay));
        waitFor("pay page", () -> top() instanceof RedeemPayFragment);
    }
}
