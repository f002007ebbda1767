package com.melsanix.voucherapp.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import app.redemption.RedemptionController;

import com.google.gson.GsonBuilder;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.features.shop.offers.redeem.pay.RedeemPayFragment;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * J23: the payment link's page. Robolectric's WebView loads no page, so the test fetches what the
 * server answers at the page's address and hands the WebView's own client the finished page, as a
 * WebView would (the body text as evaluateJavascript returns it, a JSON string).
 */
public class PayLinkTest extends OrderBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void staysUnpaidUntilPaidThenShowsTheRedemption() throws IOException {
        launchMember("paylink@example.com");
        openOffer("Burger Yard", "20% off the bill");
        type(R.id.detail_note_field, "100");
        redeem();
        waitFor("pay page", () -> top() instanceof RedeemPayFragment);
        WebView web = view(R.id.web_view);
        ShadowWebView page = shadowOf(web);
        String payUrl = page.getLastLoadedUrl();

        String[] unpaid = load(payUrl);
        assertTrue(unpaid[1].contains("Status: UNPAID"));
        page.getWebViewClient().onPageFinished(web, unpaid[0]);
        settle(300);
        assertNull(page.getLastEvaluatedJavascript());
        assertTrue(top() instanceof RedeemPayFragment);

        server.markPaid(server.lastPaymentId());
        String[] paid = load(payUrl);
        assertTrue(paid[0].contains("/gateway/success/"));
        page.getWebViewClient().onPageFinished(web, paid[0]);
        assertEquals("document.body.textContent;", page.getLastEvaluatedJavascript());
        page.getLastEvaluatedJavascriptCallback().onReceiveValue(new GsonBuilder().disableHtmlEscaping().create().toJson(paid[1]));

        waitFor("redemption", () -> screen() instanceof RedemptionController);
        settle(500);
        assertTrue(shows("You just saved AED 20"));
        assertTrue(shows("AED 81.6"));
        png("order-redemption");
    }
}
