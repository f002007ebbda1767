/*
 * Covers how the home tab gets its location. A place search runs through the Places
 * AutocompleteActivity: the test captures the intent the app starts for a result, runs that
 * activity itself, picks the single prediction and hands the result back to the app's activity.
 * The other tests control the permission and the location providers. answerPermission delivers a
 * grant or a denial the way the platform returns it, and chooseOption taps an entry of the dialog
 * opened by tapLocation, where 0 is the device location and 1 the search. Home content appears
 * only once a location is set, so Near you shows that it has loaded.
 */
package com.melsanix.voucherapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.home.HomeFragment;

/** The location of the home tab, from the device or from a searched place. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationTest extends MainTestSupport {

    @Test
    public void searchedPlaceBecomesTheLocation() {
        deviceAt(25.2048, 55.2708);
        subscribed("location@example.com");
        launch();
        waitFor("home sections", () -> shows("Near you"));

        tapLocation();
        // The options dialog has its own window, so pngOf draws that window.
        pngOf(ShadowDialog.getLatestDialog().getWindow(), "location-options");
        chooseOption(1);
        // Option 1 starts the search for a result; the recorded intent is kept so that the answer
        // can be returned under it later.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AutocompleteActivity.class.getName(), search.intent.getComponent().getClassName());

        // The app's activity is not run by Robolectric for this start, so the test builds and sets
        // up the search activity itself from the recorded intent.
        ActivityController<AutocompleteActivity> places = Robolectric.buildActivity(AutocompleteActivity.class, search.intent).setup();
        findIn(places.get().getWindow().getDecorView(), EditText.class).setText("Marina");
        ListView list = findIn(places.get().getWindow().getDecorView(), ListView.class);
        // The list must hold exactly one prediction before it is clicked, so position 0 is the
        // only place.
        waitFor("predictions", () -> list.getAdapter().getCount() == 1);
        pngOf(places.get().getWindow(), "places-search");
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitFor("place picked", () -> places.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(places.get()).getResultCode());

        // Delivers the search's result to the app as if the search had finished on its own, under
        // the intent it was started with.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(places.get()).getResultIntent());
        // The home reloads for the picked place: its coordinates, to five decimals, and a shop
        // listed for it.
        waitFor("home for the place", () -> shows("25.08050, 55.14030") && shows("Threadline"));
        // The app-wide location now holds the place, compared within 1e-6.
        assertEquals(25.0805, TheVoucherApp.getInstance().getLocation().latitude, 1e-6);
    }

    /**
     * Without the permission the home tab asks for it and waits; a denial leaves it waiting. The
     * "device location" option asks again, and a grant loads the home for the device's fix.
     */
    @Test
    public void deviceLocationNeedsThePermission() {
        // gpsFix sets a fix without granting the permission, unlike deviceAt.
        gpsFix(25.1124, 55.139);
        subscribed("location-permission@example.com");
        launch();
        // Launch alone asks for the permission; the request must include fine location.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        answerPermission(PackageManager.PERMISSION_DENIED);
        // After a denial no location is set and the home sections never load.
        assertNull(TheVoucherApp.getInstance().getLocation());
        assertFalse(shows("Near you"));

        tapLocation();
        chooseOption(0);
        // Robolectric reports the permission as held only once it is granted on the application;
        // answerPermission then delivers the grant that the activity's callback sees.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        waitFor("home for the device", () -> shows("25.11240, 55.13900") && shows("Near you"));
    }

    /**
     * With location off, the settings resolution starts under request code 112; once the user has
     * turned it on, the "device location" option loads the home.
     */
    @Test
    public void locationOffOpensTheSettings() {
        deviceAt(25.2048, 55.2708);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both providers are turned off, so location counts as off at launch.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        subscribed("location-off@example.com");
        launch();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        // Request code 112 is the code the settings resolution is expected to use.
        assertEquals(112, settings.requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertFalse(shows("Near you"));

        // deviceAt turns GPS back on with a new fix, standing in for the user having enabled
        // location in the settings.
        deviceAt(25.1972, 55.2744);
        tapLocation();
        chooseOption(0);
        waitFor("home for the device", () -> shows("25.19720, 55.27440") && shows("Near you"));
    }

    private void tapLocation() {
        // Looks up the location text in the view of the home tab's root controller, the bottom of
        // that tab's backstack.
        tap(tabRouter(HomeFragment.class).getBackstack().get(0).controller().getView().findViewById(R.id.location_text));
    }

    private void chooseOption(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = ((AlertDialog) dialog).getListView();
        // which is passed as the clicked position and as the id.
        items.performItemClick(items.getChildAt(which), which, which);
        settle(500);
    }

    /** The user answers the system's permission dialog; its result comes back as Android sends it. */
    private void answerPermission(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every permission asked receives the same answer, so a grant or a denial applies to the
        // whole request.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // Dispatches the answer under the requestPermissions who prefix and the request's code,
        // the route the platform uses to return permission results to an Activity, so the
        // activity's permission callback runs as on a device.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
        settle(1000);
    }
}
