/*
 * Checks the bottom-navigation shell around the five tabs. Tapping a nav item moves the ViewPager2
 * to that tab's page, each tab keeps its own Conductor router reached through tabRouter,
 * reselecting the current tab pops its router to the root, and back on the main screen needs two
 * presses to finish the activity. Every test grants a location and most wait for the home sections
 * first, so the tabs are built before they are touched.
 */
package com.melsanix.voucherapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager2.widget.ViewPager2;

import com.bluelinelabs.conductor.Router;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melsanix.voucherapp.R;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.home.HomeFragment;
import app.ui.category.CategoryShopsFragment;

/** The main screen: five tabs, the notifications badge, reselect, back to exit. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends MainTestSupport {

    @Test
    public void badgeCountsUnreadUntilTheNotificationsTabOpens() {
        deviceAt(25.2048, 55.2708);
        subscribed("main-badge@example.com");
        launch();
        waitFor("home sections", () -> shows("Near you"));
        BottomNavigationView nav = view(R.id.bottom_navigation);
        // The account starts with two unread notifications, shown as the badge number.
        assertEquals(2, nav.getBadge(R.id.menu_nav_item_notifications).getNumber());
        png("main");

        tap(R.id.menu_nav_item_notifications);
        ViewPager2 pager = view(R.id.main_pager);
        // Notifications is page 3 of the pager and favourites page 2, as the next tap confirms.
        assertEquals(3, pager.getCurrentItem());
        // Opening the tab removes the badge itself rather than setting it to zero.
        assertNull(nav.getBadge(R.id.menu_nav_item_notifications));
        tap(R.id.menu_nav_item_fav);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void reselectingATabTakesItBackToItsRoot() {
        deviceAt(25.2048, 55.2708);
        subscribed("main-reselect@example.com");
        launch();
        waitFor("home sections", () -> shows("Near you"));
        Router home = tabRouter(HomeFragment.class);
        tapRow("Restaurants");
        assertTrue(topOf(home) instanceof CategoryShopsFragment);

        tap(R.id.menu_nav_item_home);
        // A backstack size of 1 means only the root is left after the reselect.
        assertEquals(1, home.getBackstackSize());
        assertTrue(shows("Near you"));
    }

    @Test
    public void switchingToAnotherTabAndBackKeepsTheTabsScreens() {
        deviceAt(25.2048, 55.2708);
        subscribed("main-switch@example.com");
        launch();
        waitFor("home sections", () -> shows("Near you"));
        Router home = tabRouter(HomeFragment.class);
        tapRow("Restaurants");

        tap(R.id.menu_nav_item_fav);
        tap(R.id.menu_nav_item_home);
        assertEquals(0, this.<ViewPager2>view(R.id.main_pager).getCurrentItem());
        // Switching away and back keeps both the root and the pushed category screen, so the size
        // stays 2.
        assertEquals(2, home.getBackstackSize());
        assertTrue(topOf(home) instanceof CategoryShopsFragment);
    }

    @Test
    public void backTwiceLeavesTheApp() {
        deviceAt(25.2048, 55.2708);
        subscribed("main-back@example.com");
        launch();
        mainScreen();
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(100);
        // The first back only shows the warning toast and leaves the activity running; the second
        // finishes it.
        assertEquals(activity.getString(R.string.warn_press_back_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
