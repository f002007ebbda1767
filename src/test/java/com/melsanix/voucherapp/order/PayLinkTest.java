/*
 * Follows an offer's redemption through the payment page. A test opens an offer, enters the bill,
 * redeems and waits for the pay fragment, whose WebView records the address it was asked to load.
 * Because that WebView fetches nothing, load reads the server's answer at the address, and the
 * test calls the page's own WebViewClient with the finished address; when the client asks for the
 * body, the test feeds it back through the captured callback. server.markPaid changes the payment
 * between reads, which decides whether the page stays or the redemption opens.
 */
package com.melsanix.voucherapp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.main.MainScreen;
import app.network.api.VoucherApi;
import app.offer.OfferDetailController;
import app.redemption.RedemptionController;
import app.shopdetail.ShopDetailController;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.GsonBuilder;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.features.shop.offers.redeem.pay.RedeemPayFragment;
import com.melsanix.voucherapp.network.model.requestBody.CreatePaymentLinkRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.RedeemOfferRequestBody;

import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * The payment link's page. Robolectric's WebView loads no page, so the test fetches what the
 * server answers at the page's address and hands the WebView's own client the finished page, as a
 * WebView would (the body text as evaluateJavascript returns it, a JSON string).
 */
public class PayLinkTest extends OrderBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void staysUnpaidUntilPaidThenShowsTheRedemption() throws IOException {
        launchMember("paylink@example.com");
        openOffer("Burger Yard", "20% off the bill");
        // A bill of 100 entered in the note field; the offer saves 20 on it.
        type(R.id.detail_note_field, "100");
        redeem();
        waitFor("pay page", () -> top() instanceof RedeemPayFragment);
        WebView web = view(R.id.web_view);
        ShadowWebView page = shadowOf(web);
        String payUrl = page.getLastLoadedUrl();

        // load gives the finished page's address at index 0 and its body text at index 1.
        String[] unpaid = load(payUrl);
        assertTrue(unpaid[1].contains("Status: UNPAID"));
        page.getWebViewClient().onPageFinished(web, unpaid[0]);
        settle(300);
        // While unpaid no script is evaluated and the pay page stays on top.
        assertNull(page.getLastEvaluatedJavascript());
        assertTrue(top() instanceof RedeemPayFragment);

        server.markPaid(server.lastPaymentId());
        String[] paid = load(payUrl);
        // Once paid, the server's answer ends at a success address, which is what makes the client
        // read the body.
        assertTrue(paid[0].contains("/gateway/success/"));
        page.getWebViewClient().onPageFinished(web, paid[0]);
        assertEquals("document.body.textContent;", page.getLastEvaluatedJavascript());
        // The body is handed over as a JSON string, as evaluateJavascript returns it; HTML
        // escaping is off, so characters such as < and = arrive unchanged.
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(new GsonBuilder().disableHtmlEscaping().create().toJson(paid[1]));

        waitFor("redemption", () -> screen() instanceof RedemptionController);
        settle(500);
        assertTrue(shows("You just saved AED 20"));
        assertTrue(shows("AED 81.6"));
        png("order-redemption");
    }

    /** An offer opened a second time: a blank success page returns to it; once paid, its redemption opens once. */
    @Test
    public void anOfferOpenedAgainReturnsFromABlankPageAndOpensItsRedemptionOnce() throws IOException {
        launchMember("paylink-again@example.com");
        openOffer("Burger Yard", "20% off the bill");
        activity.onBackPressed();
        settle(1000);
        openOffer("Burger Yard", "20% off the bill");
        type(R.id.detail_note_field, "100");
        redeem();
        waitFor("pay page", () -> top() instanceof RedeemPayFragment);
        WebView web = view(R.id.web_view);
        shadowOf(web).getWebViewClient().onPageFinished(web, server.baseUrl() + "gateway/success/" + server.lastPaymentId());
        // "\"\"" is the JSON form of an empty body, so the success page is blank and the pay page
        // must close back to the offer.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"\"");
        // Checks top() as well, since the pay page sits above the main screen until it closes.
        waitFor("offer screen", () -> top() instanceof MainScreen && screen() instanceof OfferDetailController);

        redeem();
        waitFor("pay page", () -> top() instanceof RedeemPayFragment);
        server.markPaid(server.lastPaymentId());
        paidPageFinishes(view(R.id.web_view));
        waitFor("redemption", () -> screen() instanceof RedemptionController);
        settle(1000);
        // Counts the redemption screens in the tab's backstack; although the offer was opened
        // twice, only one may be pushed.
        assertEquals(1, screen().getRouter().getBackstack().stream().filter(t -> t.controller() instanceof RedemptionController).count());
    }

    /** Buy-back of a used-up offer: Back on its pay page returns to the shop; once paid, the page closes once to the renewed offer. */
    @Test
    public void buysBackAUsedUpOfferOnce() throws IOException {
        launchMember("buyback@example.com");
        VoucherApi api = TheVoucherApp.getInstance().getApi().voucherApi();
        // Before the shop is opened, a payment link is created, marked paid and used in a
        // redemption with the same arguments, so the offer is used up and the shop shows its
        // buy-back button.
        api.createPaymentLink(new CreatePaymentLinkRequestBody(2, 2002, "201", "100", "0", new ArrayList<>(), "0")).blockingGet();
        server.markPaid(server.lastPaymentId());
        api.redeemOffer(new RedeemOfferRequestBody(2, 2002, "201", "100", "0", new ArrayList<>(), "0", null,
                new RedeemOfferRequestBody.TransactionRequestBody("", "", server.lastPaymentId()))).blockingGet();
        openShop("Slice Corner");
        tap(this.<TabLayout>find(R.id.tab_layout).getTabAt(0).view);
        ((RecyclerView) clickable(inScreen("AED 25 off").get(0)).getParent()).scrollToPosition(1);
        waitFor("buy-back button", () -> !inScreen("Buy again for 10 AED").isEmpty());
        tapOn("Buy again for 10 AED");
        waitFor("pay page", () -> screen() instanceof RedeemPayFragment);
        // Back on the unpaid pay page must return to the shop screen rather than leave the tab.
        activity.onBackPressed();
        settle(1000);
        assertTrue(screen() instanceof ShopDetailController);

        tapOn("Buy again for 10 AED");
        waitFor("pay page", () -> screen() instanceof RedeemPayFragment);
        WebView web = view(R.id.web_view);
        server.markPaid(server.lastPaymentId());
        paidPageFinishes(web);
        // The renewed offer shows again and no buy-back button is left.
        waitFor("renewed offer", () -> screen() instanceof ShopDetailController && shows("Family meal deal") && inScreen("Buy again").isEmpty());
        settle(1000);
        // Still the shop screen a second later, so the page closed only once and did not pop the
        // shop as well.
        assertTrue(screen() instanceof ShopDetailController);
    }
}
