/*
 * Shared base for the order tests. launchMember prepares the server state and the device position,
 * then starts the app; the other helpers navigate the main screen's home tab and look up its
 * views. Navigation goes through tabTop, the top controller of the router whose root is a tabRoot,
 * and screen, which steps below dialog controllers. find, inScreen and tapOn all work on that
 * screen, so a test in another tab sets tabRoot first. Server state is set and read with the app's
 * own API client, blocking on each call.
 */
package com.melsanix.voucherapp.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.dialog.BaseDialogFragment;
import app.home.HomeFragment;
import app.offer.OfferDetailController;
import app.main.MainScreen;
import app.shopdetail.ShopDetailController;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.tabs.TabLayout;
import com.melsanix.voucherapp.AppTest;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.requestBody.ManageAddressRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.AddToCartRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.CartRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CartResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import shop.menu.ShopMenuController;

/** A subscribed user next to Burger Yard, with saved addresses, who orders from a shop's menu. */
abstract class OrderBase extends AppTest {
    /**
     * The device position and the Home address use these same coordinates.
     */
    static final double NEAR_LAT = 25.2048, NEAR_LNG = 55.2708;

    /** Signs up a member with a saved address "Home" near Burger Yard and "Office" in Abu Dhabi, then starts the app there. */
    protected void launchMember(String email) {
        subscribed(email);
        address("Home", NEAR_LAT, NEAR_LNG);
        address("Office", 24.4764, 54.3705);
        // Grants both location permissions and sets a fresh GPS fix before launch, so the app
        // finds this position when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(NEAR_LAT);
        here.setLongitude(NEAR_LNG);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        launch();
    }

    private static void address(String title, double lat, double lng) {
        // blockingGet waits for the server's answer, so the address exists before the app
        // launches.
        TheVoucherApp.getInstance().getApi().addressApi().manageAddress(
                new ManageAddressRequestBody("", title, "Marina Walk", "Tower 1", "101", lat, lng, "")).blockingGet();
    }

    /** Puts a line in the signed-in user's cart through the app's own client (the setup, not the step under test). */
    protected static void cartHolds(long categoryId, long itemId, int quantity, long ingredientId, String... addOns) {
        List<AddToCartRequestBody.Ingredient> chosen = new ArrayList<>();
        // The ingredient is sent only with add-ons: cartHolds(11, 5002, 1, 0) sends an empty list
        // and the ingredient id is ignored.
        if (addOns.length > 0) chosen.add(new AddToCartRequestBody.Ingredient(ingredientId, Arrays.asList(addOns)));
        TheVoucherApp.getInstance().getApi().cartApi().addToCart(
                new AddToCartRequestBody(categoryId, itemId, quantity, chosen, "")).blockingGet();
    }

    /** The user's cart as the server holds it now (for an address id). */
    protected static CartResponseBody serverCart() {
        // The cart request needs an address id, so the id of the first address the server lists is
        // used.
        long addressId = TheVoucherApp.getInstance().getApi().addressApi().getAddresses().blockingGet().getData().get(0).getId();
        ResponseBody<CartResponseBody> r = TheVoucherApp.getInstance().getApi().cartApi().cart(new CartRequestBody(addressId, 0)).blockingGet();
        return r.getData();
    }

    /** Home tab: taps the shop's card (unless its screen is open), then drags the shop's address sheet open by its header and picks the address. */
    protected ShopMenuController openMenu(String shop, String address) {
        // Opens the shop only when its screen is not already on top, so a test can reopen the menu
        // from the shop screen.
        if (!(screen() instanceof ShopDetailController)) openShop(shop);
        // The header labelled "My addresses" is dragged first, since the address rows can be found
        // only once the sheet is open.
        finger(inScreen("My addresses").get(0), 400);
        waitFor("address " + address, () -> !inScreen(address).isEmpty());
        // The text view itself may have no click listener; clickable climbs to the row that
        // handles the tap.
        tap(clickable(inScreen(address).get(0)));
        // Also waits for the coordinator to be visible, since the menu controller is on top before
        // its content shows.
        waitFor("menu", () -> screen() instanceof ShopMenuController && find(R.id.coordinator).getVisibility() == View.VISIBLE);
        settle(500);
        return (ShopMenuController) screen();
    }

    protected ShopDetailController openShop(String shop) {
        waitFor("home shows " + shop, () -> shows(shop));
        tap(clickable(text(shop)));
        // Waits for the "Details" text too, so the shop's content has loaded before the test goes
        // on.
        waitFor("shop screen", () -> tabTop() instanceof ShopDetailController && shows("Details"));
        settle(500);
        return (ShopDetailController) tabTop();
    }

    /** Opens the shop's Info tab and taps the offer. */
    protected void openOffer(String shop, String offer) {
        if (!(screen() instanceof ShopDetailController)) openShop(shop);
        TabLayout tabs = find(R.id.tab_layout);
        // Tab 0 holds the shop's offers.
        tap(tabs.getTabAt(0).view);
        waitFor("offer " + offer, () -> !inScreen(offer).isEmpty());
        tapOn(offer);
        waitFor("offer screen", () -> screen() instanceof OfferDetailController);
        settle(500);
    }

    /** The offer screen's bill, discount and total lines. */
    protected String totals() {
        return this.<TextView>find(R.id.rowTitleText).getText() + " | " + this.<TextView>find(R.id.rowSubtitleText).getText()
                + " | " + this.<TextView>find(R.id.rowValueText).getText();
    }

    protected void redeem() {
        tap(find(R.id.detail_cancel_button));
        settle(1000);
    }

    /** Taps the row (or button) that shows this text on the top screen of the home tab. */
    protected void tapOn(String s) {
        List<TextView> found = inScreen(s);
        // A stable sort putting exact matches first: searching "Classic Burger" among "1X Classic
        // Burger" and "Classic Burger" taps the second, and within each group dialog views stay
        // ahead of screen views.
        found.sort((a, b) -> Boolean.compare(!a.getText().toString().equals(s), !b.getText().toString().equals(s)));
        if (found.isEmpty()) throw new AssertionError("the screen shows no \"" + s + "\"");
        tap(clickable(found.get(0)));
    }

    protected static View clickable(View v) {
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        return v;
    }

    /** Taps a view, or the row of a list (as in a dialog's list of choices) that holds it. */
    @Override
    protected void tap(View v) {
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            // A row of a list is tapped as an item click of the AdapterView, with the row's
            // position and item id, so the list's item listener runs.
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
            settle(300);
        } else {
            super.tap(v);
        }
    }

    /** The root screen of the tab the test works in. */
    protected Class<? extends Controller> tabRoot = HomeFragment.class;

    /**
     * Picks the router whose first backstack entry is a tabRoot controller; if several match, the
     * last one wins, and the top of its backstack is returned.
     */
    protected Controller tabTop() {
        Router tab = null;
        for (Router r : ((MainScreen) top()).getChildRouters()) {
            if (r.hasRootController() && tabRoot.isInstance(r.getBackstack().get(0).controller())) tab = r;
        }
        assertNotNull("no tab " + tabRoot.getSimpleName(), tab);
        return tab.getBackstack().get(tab.getBackstackSize() - 1).controller();
    }

    /** The home tab's top screen under any open dialog. */
    protected Controller screen() {
        Controller c = tabTop();
        // Dialogs are pushed on the tab's router, so stepping down its backstack skips them: a
        // stack of shop, dialog gives the shop; each step takes the entry just below the top.
        while (c instanceof BaseDialogFragment) {
            List<RouterTransaction> stack = c.getRouter().getBackstack();
            c = stack.get(stack.size() - 2).controller();
        }
        return c;
    }

    /** A view of the home tab's top screen. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        // Looks only in the screen's view, not in an open dialog, and fails with the id's resource
        // name when nothing matches.
        T v = (T) screen().getView().findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    /** The shown text views of the open dialog and the home tab's top screen containing s (dialog first). */
    protected List<TextView> inScreen(String s) {
        List<TextView> out = new ArrayList<>();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Dialog views are collected first, so tapOn prefers them among equal matches.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), s, out);
        collect(screen().getView(), s, out);
        return out;
    }

    protected static void collect(View v, String s, List<TextView> out) {
        // Hidden subtrees are skipped whole: an INVISIBLE or GONE parent hides all its children
        // from the search.
        if (v.getVisibility() != View.VISIBLE) return;
        // Matching uses contains, so "Burger" finds both "Classic Burger" and "Chicken Burger".
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), s, out);
        }
    }
}
