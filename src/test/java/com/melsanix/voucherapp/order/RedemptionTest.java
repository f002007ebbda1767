/*
 * Checks what comes after a redemption: an online offer that shows its code at once, and the
 * account's redemption history leading to a receipt. The history test first makes a paid
 * redemption through the app's own API client, outside the UI, and then walks the account tab to
 * it. The reference number the server returns links the receipt on screen to that call.
 */
package com.melsanix.voucherapp.order;

import static org.junit.Assert.assertTrue;

import android.view.View;

import app.account.AccountScreen;
import app.offer.OfferDetailController;
import app.redemption.RedemptionController;
import app.redemption.RedemptionHistoryController;
import app.voucher.detail.RedemptionDetailFragment;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.requestBody.CreatePaymentLinkRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.RedeemOfferRequestBody;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The redemption result (after an offer paid online), and the history with its receipts. */
public class RedemptionTest extends OrderBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOnlineOfferRedeemsAtOnceWithItsCode() {
        launchMember("online@example.com");
        waitFor("home", () -> shows("Shopping"));
        tapOn("Shopping");
        // The category list loads asynchronously, so the wait holds until the shop's name is on
        // screen.
        waitFor("category list", () -> !inScreen("Threadline").isEmpty());
        tapOn("Threadline");
        openOffer("Threadline", "25% off online");
        redeem();
        waitFor("redemption", () -> screen() instanceof RedemptionController);
        // Settling lets the result screen finish binding before its texts are checked.
        settle(500);
        assertTrue(shows("THREAD25"));
        assertTrue(shows("Enter the code at checkout on the store's site."));
        assertTrue(find(R.id.secondaryButton).getVisibility() == View.VISIBLE);
        png("order-online-redemption");
    }

    /** A redemption of 20% off a 200 AED bill, paid through a payment link (setup through the app's client). */
    private static String paidRedemption() {
        CreatePaymentLinkRequestBody link = new CreatePaymentLinkRequestBody(1, 1001, "101", "200", "40", new ArrayList<>(), "0");
        // The link must be created first, because the stub server then records its payment id.
        // markPaid flags that id as paid, and redeemOffer passes it as the transaction's id.
        TheVoucherApp.getInstance().getApi().voucherApi().createPaymentLink(link).blockingGet();
        String id = server.lastPaymentId();
        server.markPaid(id);
        return TheVoucherApp.getInstance().getApi().voucherApi().redeemOffer(new RedeemOfferRequestBody(1, 1001, "101", "200", "40",
                new ArrayList<>(), "0", null, new RedeemOfferRequestBody.TransactionRequestBody("", "", id))).blockingGet()
                .getData().getReferenceNumber();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theHistoryOpensAReceipt() {
        launchMember("history@example.com");
        String reference = paidRedemption();
        tap(view(R.id.menu_nav_item_my_account));
        // tabRoot is switched to the account screen before the account tab's screens are waited
        // on.
        tabRoot = AccountScreen.class;
        waitFor("account menu", () -> !inScreen("Redemption history").isEmpty());
        tapOn("Redemption history");
        waitFor("history", () -> screen() instanceof RedemptionHistoryController && !inScreen("20% off the bill").isEmpty());
        png("order-history");
        tapOn("20% off the bill");
        // The total of 163.2 is the 160 left after 40 off 200, plus a 3.2 fee, which is 2% of 160.
        waitFor("receipt", () -> screen() instanceof RedemptionDetailFragment && !inScreen("AED 163.2").isEmpty());
        assertTrue(!inScreen("AED 200").isEmpty());
        assertTrue(!inScreen("You just saved AED 40").isEmpty());
        assertTrue(!inScreen("AED 3.2").isEmpty());
        // The reference that the redeem call returned must appear on the receipt.
        assertTrue(!inScreen(reference).isEmpty());
        png("order-receipt");
    }
}
