/*
 * Base for the main-screen tests, on top of AppTest. Before launch it prepares the device through
 * Robolectric's shadows of the application and of LocationManager: notifications are allowed for
 * every test, and deviceAt or gpsFix provide the location. After launch, mainScreen waits for
 * MainScreen to be the top screen, and tabRouter finds a tab's Conductor router by the type of its
 * root controller; topOf, tapRow, slider and tapSlide work from there. find and findIn search a
 * view tree by class, and pngOf renders any window to a PNG file.
 */
package com.melsanix.voucherapp.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.melsanix.voucherapp.AppTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.HomeFragment;
import app.main.MainScreen;

/** What the main-screen tests share: a device position, the tab routers, and taps on list rows. */
abstract class MainTestSupport extends AppTest {

    /** The user has allowed notifications before, so the splash screen does not ask. */
    @Before
    public void notificationsAllowed() {
        // Runs before each test body, and so before launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /** Location permission granted and the GPS on, with its last fix at lat, lng. */
    static void deviceAt(double lat, double lng) {
        // Grants fine and coarse location, then sets the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gpsFix(lat, lng);
    }

    static void gpsFix(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is enabled and given a last-known fix, and the permission is left
        // untouched, so a test can have a fix without the grant.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped with the current time so that it reads as a fresh one.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    protected MainScreen mainScreen() {
        waitForScreen(MainScreen.class);
        return (MainScreen) top();
    }

    /** The router of the tab whose root controller is of the given type. */
    protected Router tabRouter(Class<? extends Controller> rootType) {
        for (Router router : mainScreen().getChildRouters()) {
            // A router with no root controller is skipped, since its empty backstack has no entry
            // 0. When no tab matches, the test fails with an AssertionError naming the type.
            if (router.hasRootController() && rootType.isInstance(router.getBackstack().get(0).controller())) {
                return router;
            }
        }
        throw new AssertionError("no tab " + rootType.getSimpleName());
    }

    protected static Controller topOf(Router router) {
        // The last backstack entry is the controller on top; the router must not be empty.
        return router.getBackstack().get(router.getBackstackSize() - 1).controller();
    }

    /** Taps the row that shows the text (the nearest ancestor that takes clicks). */
    protected void tapRow(String text) {
        View v = text(text);
        // Climbs from the text view to the nearest ancestor with a click listener, which is the
        // row; this assumes some ancestor has one.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    protected ViewPager2 slider() {
        return findIn(tabRouter(HomeFragment.class).getBackstack().get(0).controller().getView(), ViewPager2.class);
    }

    /** Taps the home slide at position. */
    protected void tapSlide(int position) {
        ViewPager2 pager = slider();
        // Jumps to the page without a smooth scroll; the holder for the position exists only after
        // layout, hence the settle before the lookup.
        pager.setCurrentItem(position, false);
        settle(300);
        // Child 0 of a ViewPager2 is the RecyclerView that holds its pages.
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        tap(rv.findViewHolderForAdapterPosition(position).itemView);
        settle(500);
    }

    /** Writes target/screenshots/NAME.png of another window (an activity's or a dialog's). */
    static void pngOf(android.view.Window window, String name) {
        View v = window.getDecorView();
        // The bitmap takes the decor view's size, so the window must already be laid out; a zero
        // width or height makes createBitmap throw.
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(bmp));
        java.io.File out = new java.io.File("target/screenshots/" + name + ".png");
        // Creates target/screenshots when it is missing.
        out.getParentFile().mkdirs();
        try (java.io.OutputStream os = new java.io.FileOutputStream(out)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, os);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        // Depth-first search that checks the root itself first and returns the first match found,
        // or null when none exists.
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends View> T findIn(View root, Class<T> type) {
        // Like find, but fails the test with the type's name instead of returning null.
        T found = find(root, type);
        assertNotNull("no " + type.getSimpleName(), found);
        return found;
    }
}
