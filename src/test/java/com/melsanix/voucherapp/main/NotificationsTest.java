/*
 * Tests the notifications tab, whose list loads from the server 50 at a time. Two tests add
 * notifications numbered 3 to 60 to the account's own two, 60 in all, so the second page holds 10.
 * The retry test makes the next-page request fail by replacing the stored auth token with an
 * invalid one before scrolling to the end, then restores the token and taps the footer's retry
 * button, which retryButton finds. The list is always taken from the view of the notifications
 * tab's root controller.
 */
package com.melsanix.voucherapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.User;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import app.notifications.ui.NotificationsFragment;

/** The notifications tab, 50 a page. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest extends MainTestSupport {

    @Test
    public void notificationsTabShowsMineAndReadsThem() {
        deviceAt(25.2048, 55.2708);
        subscribed("notifications@example.com");
        launch();
        mainScreen();
        tap(R.id.menu_nav_item_notifications);
        waitFor("notifications", () -> shows("Welcome! Pick a membership plan"));
        png("notifications");
        assertTrue(shows("Monthly membership is in force"));
        // Opening the tab marks everything read: the badge goes away, and the profile fetched from
        // the server reports a count of 0.
        assertNull(((BottomNavigationView) view(R.id.bottom_navigation)).getBadge(R.id.menu_nav_item_notifications));
        User me = TheVoucherApp.getInstance().getApi().userApi().getProfile().blockingGet().getData();
        assertEquals(0, me.getNotificationsCount());
    }

    /**
     * 60 notifications: the first page holds 50; the next page loads at the end of the list. When
     * it fails, the footer offers a retry, which loads the other 10; the empty page after them ends
     * the list.
     */
    @Test
    public void secondPageLoadsAtTheEndWithRetryOnFailure() {
        deviceAt(25.2048, 55.2708);
        subscribed("notifications-pages@example.com");
        // Numbering starts at 3 because the account already holds two notifications, so the total
        // is 60.
        for (int i = 3; i <= 60; i++) {
            server.addNotification("notifications-pages@example.com", "order", "Order update " + i);
        }
        launch();
        mainScreen();
        tap(R.id.menu_nav_item_notifications);
        RecyclerView list = findIn(tabRouter(NotificationsFragment.class).getBackstack().get(0).controller().getView(), RecyclerView.class);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 50);
        // After a pause the count is checked again, so a second page that loaded too early would
        // show up here.
        settle(1000);
        assertEquals(50, list.getAdapter().getItemCount());

        String token = TheVoucherApp.getInstance().getPreferences().getAuthToken();
        // With the invalid token the next page request fails, which makes the footer show its
        // retry button.
        TheVoucherApp.getInstance().getPreferences().setAuthToken("expired");
        waitFor("retry", () -> {
            // Scrolls to the end on every poll, since the next page is requested and the footer
            // shown only at the end of the list.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return retryButton(list) != null && retryButton(list).getVisibility() == View.VISIBLE;
        });
        png("notifications-retry");

        // The real token is restored before the retry, so the retried request succeeds.
        TheVoucherApp.getInstance().getPreferences().setAuthToken(token);
        tap(retryButton(list));
        waitFor("second page", () -> list.getAdapter().getItemCount() == 60);
        settle(1000);
        assertEquals(60, list.getAdapter().getItemCount());
        waitFor("oldest at the end", () -> {
            // Position 59 is the last item; the oldest notification must end up there.
            list.scrollToPosition(59);
            return shows("Welcome! Pick a membership plan");
        });
    }

    /** Scrolled to the end of the first page, the list stays there while the next page is added. */
    @Test
    public void nextPageIsAddedWhereTheListWasScrolled() {
        deviceAt(25.2048, 55.2708);
        subscribed("notifications-scroll@example.com");
        for (int i = 3; i <= 60; i++) {
            server.addNotification("notifications-scroll@example.com", "order", "Order update " + i);
        }
        launch();
        mainScreen();
        tap(R.id.menu_nav_item_notifications);
        RecyclerView list = findIn(tabRouter(NotificationsFragment.class).getBackstack().get(0).controller().getView(), RecyclerView.class);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 50);
        // Scrolling to the last item of the first page is what requests the next page.
        list.scrollToPosition(49);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 60);
        settle(1000);
        // A first visible position above 40 means the list stayed near where it was scrolled
        // instead of jumping back to the top.
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 40);
    }

    private static View retryButton(RecyclerView list) {
        // Only attached children are searched, so the result is null until the footer row is laid
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View retry = list.getChildAt(i).findViewById(R.id.load_state_retry);
            if (retry != null) return retry;
        }
        return null;
    }
}
