/*
 * Shared setup and view helpers for the shop tests. launchNearShops signs in a subscribed user,
 * gives the device a location and starts the app, and openFromHome then walks to a shop's screen.
 * Screens are Conductor controllers, so tabTop and homeRouter find the one shown by searching the
 * main screen's child routers for the home tab and taking its backstack top. The other helpers tap
 * tabs, scroll lists and find the tappable view around a text.
 */
package com.melsanix.voucherapp.shop;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeFragment;
import app.main.MainScreen;
import app.shopdetail.ShopDetailController;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.google.android.material.tabs.TabLayout;
import com.melsanix.voucherapp.AppTest;
import com.melsanix.voucherapp.R;

import org.robolectric.RuntimeEnvironment;

/** A subscribed user at JBR, Dubai, who opens a shop from the home tab. */
abstract class ShopBase extends AppTest {

    /** Grants the location permissions and puts the device next to Burger Yard, then starts the app. */
    protected void launchNearShops(String email) {
        // The account, the permissions and the last known location must all be in place before
        // launch, so the app finds them when it starts.
        subscribed(email);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.2048);
        here.setLongitude(55.2708);
        // The fix carries the current time so that it reads as fresh.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        launch();
    }

    /** Taps the shop's card on the home tab and waits for its screen to load. */
    protected ShopDetailController openFromHome(String title) {
        waitFor("home shows " + title, () -> shows(title));
        // The title's text view is often not the tappable view, so the tap goes to its nearest
        // ancestor that has a click listener.
        tap(clickable(text(title)));
        waitFor("shop screen", () -> tabTop() instanceof ShopDetailController && shows("Details"));
        settle(500);
        return (ShopDetailController) tabTop();
    }

    /** Taps the shop screen's tab with this title. */
    protected void tab(String title) {
        TabLayout tabs = view(R.id.tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every tab whose text matches is tapped, because the loop does not stop at the first
            // match.
            if (title.contentEquals(tabs.getTabAt(i).getText())) tap(tabs.getTabAt(i).view);
        }
        settle(500);
    }

    /** Scrolls the list that shows this view to its last row, as a swipe up would. */
    protected void scrollDown(View inside) {
        while (!(inside instanceof RecyclerView)) inside = (View) inside.getParent();
        RecyclerView list = (RecyclerView) inside;
        // Scrolls to the last adapter position. The view must lie inside a RecyclerView, which is
        // found by walking up its parents.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(300);
    }

    /** The first ancestor (or the view itself) that reacts to a tap. */
    protected static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Walks up from v until a view has a click listener, so v must have such an ancestor.
        return v;
    }

    /** The controller on top of the home tab's router. */
    protected Controller tabTop() {
        Router home = homeRouter();
        // The top of the backstack is its last entry.
        return home.getBackstack().get(home.getBackstackSize() - 1).controller();
    }

    protected Router homeRouter() {
        MainScreen main = (MainScreen) top();
        for (Router r : main.getChildRouters()) {
            // The home tab is the child router whose root controller is a HomeFragment; if no
            // router has one, the test fails with an AssertionError.
            if (r.hasRootController() && r.getBackstack().get(0).controller() instanceof HomeFragment) return r;
        }
        throw new AssertionError("no home tab");
    }
}
