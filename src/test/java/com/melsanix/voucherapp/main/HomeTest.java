/*
 * Checks the home tab once the device has a location. deviceAt grants the location permission and
 * sets a GPS fix before the account is created and the app launched, and every test waits for the
 * Near you section before acting. The first test reads the greeting, the coordinates, a category
 * with its shop count and the slider's two slides. The others tap a slide or a category and
 * inspect the home tab's router to see what was pushed onto it.
 */
package com.melsanix.voucherapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bluelinelabs.conductor.Router;
import com.melsanix.voucherapp.network.model.Shop;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import app.home.HomeFragment;
import app.shopdetail.ShopDetailController;
import app.ui.category.CategoryShopsFragment;

/** The home tab for the device's location. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends MainTestSupport {

    @Test
    public void homeShowsSliderCategoriesAndShopsNearMe() {
        deviceAt(25.2048, 55.2708);
        subscribed("home@example.com");
        launch();
        waitFor("home sections", () -> shows("Near you"));
        png("home");
        assertTrue(shows("Hi, Mona Test"));
        // The label shows the location to five decimals: 25.2048, 55.2708 is shown as 25.20480,
        // 55.27080.
        assertTrue(shows("25.20480, 55.27080"));
        assertTrue(shows("Restaurants"));
        assertTrue(shows("3 shops"));
        assertTrue(shows("Burger Yard"));
        assertEquals(2, slider().getAdapter().getItemCount());
    }

    /** A slide with a shop opens that shop; a slide without one opens its page in a Custom Tab. */
    @Test
    public void slideOpensItsShopOrItsPage() {
        deviceAt(25.2048, 55.2708);
        subscribed("home-slide@example.com");
        launch();
        waitFor("home sections", () -> shows("Near you"));
        Router home = tabRouter(HomeFragment.class);

        tapSlide(0);
        assertTrue(topOf(home) instanceof ShopDetailController);
        // The opened shop arrives as the serializable shop argument of the pushed controller.
        Shop shop = (Shop) topOf(home).getArgs().getSerializable("shop");
        assertEquals(1, shop.getId());
        // Popping back returns to the home root, so the second slide can be tapped from there.
        home.handleBack();
        settle(500);

        tapSlide(1);
        // The second slide pushes nothing onto the router; instead an activity start is recorded:
        // a VIEW intent for the slide's page, with the custom tabs session extra that marks a
        // Custom Tab launch.
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://vendor-site.example", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void categoryOpensItsShops() {
        deviceAt(25.2048, 55.2708);
        subscribed("home-category@example.com");
        launch();
        waitFor("home sections", () -> shows("Near you"));

        tapRow("Restaurants");
        Router home = tabRouter(HomeFragment.class);
        assertTrue(topOf(home) instanceof CategoryShopsFragment);
        waitFor("category shops", () -> shows("Slice Corner"));
        png("category-shops");
        assertTrue(shows("Bean There"));
        // The category list must contain only that category's shops, so this shop must be absent.
        assertFalse(shows("Glow Studio"));
    }
}
