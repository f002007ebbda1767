/*
 * Posts shop reviews through the rating form, which is reached from a shop's reviews list. The
 * tests cover the form's own rule that low ratings need remarks, a rating that needs none, and a
 * refusal that comes from the server. openReviewForm leaves the form on top of the home tab, and
 * rate fills and sends it. tabTop then shows whether the form stayed or the list came back.
 */
package com.melsanix.voucherapp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.review.ReviewsController;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.view.VerticalRatingBar;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import shop.review.ShopReviewFragment;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewTest extends ShopBase {

    /** The reviews list, a low rating refused without remarks, then posted with them and listed. */
    @Test
    public void reviewShop() {
        openReviewForm("review@example.com");
        rate(2, "");
        // At two stars with empty remarks, the form itself flags the comment field and stays open.
        assertEquals("Please tell us what went wrong", ((EditText) view(R.id.rating_card__comment)).getError().toString());
        assertTrue(tabTop() instanceof ShopReviewFragment);
        png("shop-review-form");

        rate(2, "Fries were cold");
        waitFor("back on the list", () -> tabTop() instanceof ReviewsController);
        // A post that succeeds returns to the list and shows a thank-you toast; the new remark
        // appears once the list reloads.
        assertEquals("Thank you for your review", ShadowToast.getTextOfLatestToast());
        waitFor("new review listed", () -> shows("Fries were cold"));
        png("shop-reviews-after");
        assertTrue(shows("Best burger in town."));
    }

    /** Opens Burger Yard's reviews from its screen, checks the seeded ones, and opens the rating form. */
    private void openReviewForm(String email) {
        launchNearShops(email);
        openFromHome("Burger Yard");
        tap(R.id.next_button);
        // The wait needs both the list on top and a seeded review on it, so the list's data has
        // loaded before the form is opened.
        waitFor("reviews list", () -> tabTop() instanceof ReviewsController && shows("Good, a bit busy."));
        png("shop-reviews");
        tap("Rate your visit");
        waitFor("rating form", () -> tabTop() instanceof ShopReviewFragment);
    }

    private void rate(int stars, String remarks) {
        ((VerticalRatingBar) view(R.id.rating_card__rating_bar)).setRatingNum(stars);
        type(R.id.rating_card__comment, remarks);
        tap("Send review");
        // Settling lets the post and its answer land before the caller checks the screen.
        settle(1000);
    }

    /** At three stars remarks may be left out: the review is posted and listed under the user's name. */
    @Test
    public void threeStarsNeedNoRemarks() {
        openReviewForm("three@example.com");
        rate(3, "");
        waitFor("back on the list", () -> tabTop() instanceof ReviewsController);
        // A review with no remarks is recognised by the reviewer's name in the list.
        waitFor("new review listed", () -> shows("Mona Test"));
    }

    /** Without any star the server refuses the review; its message is shown and the form stays. */
    @Test
    public void serverRefusalIsShown() {
        openReviewForm("nostar@example.com");
        rate(0, "No stars at all");
        // With zero stars the post still goes out; the server's message comes back as a toast and
        // the form stays on top.
        assertEquals("Give a rating from 1 to 5 stars", ShadowToast.getTextOfLatestToast());
        assertTrue(tabTop() instanceof ShopReviewFragment);
    }
}
