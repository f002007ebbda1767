/*
 * Controller base for screens that need the user's location. It offers current location or an
 * autocomplete place search, checks permission, asks the location resolver for a fix and stores
 * the result app-wide. observeViewModel, run from bindPresenter during view creation, takes the
 * permission helper and resolver from the component and observes the presenter's state and the
 * resolver's resolution, settings and location LiveData. Request code 11 serves both the
 * permission request and the autocomplete activity, and 112 serves the settings resolution;
 * results return through onRequestPermissionsResult and onActivityResult. After a new location or
 * a picked place, a MainScreen parent refreshes its tabs.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.dialog.ListDialog;
import app.main.MainScreen;
import app.util2.PermissionHelper;

import com.bluelinelabs.conductor.Controller;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.R;

import di.AppComponent;

import location.LocationResolver;

import java.util.Arrays;
import java.util.List;

public abstract class LocationController<P extends BaseViewModel, B extends ViewBinding> extends BaseController<P, B> {
    /**
     * Assigned in observeViewModel on each view creation.
     */
    protected LocationResolver locationResolver;
    private PermissionHelper permissionHelper;

    public LocationController() {
        super();
    }

    public LocationController(Bundle args) {
        super(args);
    }

    private void onPlaceOptionChosen(ListDialog sender, int which) {
        // Indices follow the item order in showLocationOptions: 0 is current location, 1 is place
        // search.
        switch (which) {
            case 0:
                // Clears the old location, then either fetches a new one or asks for permission.
                clearLocation();
                checkLocationPermission();
                break;

            case 1:
                // Requests id, name, address and coordinates; onActivityResult reads back only the
                // coordinates.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
                Autocomplete.IntentBuilder builder = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields);
                Intent intent = builder.build(getActivity());
                // The result returns to onActivityResult with request code 11.
                startActivityForResult(intent, 11);
                break;
        }
    }

    private void onPermissionResult(Boolean isGranted) {
        // The value is not read; every state change repeats the permission check.
        checkLocationPermission();
    }

    private void onSettingsResolved(Boolean isResolved) {
        onReadyToProceed();
    }

    private void onLocationReceived(Location data) {
        // Stops the resolver's updates before handling the fix.
        locationResolver.stopUpdates();
        // Stored app-wide as a LatLng before the subclass is told through onLocationUpdated.
        TheVoucherApp.getInstance().setLocation(new LatLng(data.getLatitude(), data.getLongitude()));
        onLocationUpdated(data);
        Controller controller = getParentController();
        // Tabs are refreshed only when getParentController() returns a MainScreen.
        if (controller instanceof MainScreen) ((MainScreen) controller).refreshAllTabs();
    }

    protected void observeViewModel(AppCompatActivity activity, AppComponent component, StatefulPresenter presenter, Bundle savedViewState) {
        permissionHelper = component.getPermissionHelper(this);
        locationResolver = component.getLocationResolver();

        presenter.getState().observe(activity, data -> onPermissionResult((Boolean) data));
        locationResolver.getResolutionRequired().observe(activity, data -> {
            try {
                ((ResolvableApiException) data).startResolutionForResult(activity, 112);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        });
        locationResolver.getSettingsResolved().observe(activity, data -> onSettingsResolved((Boolean) data));
        locationResolver.getLocation().observe(activity, data -> onLocationReceived((Location) data));
    }

    protected void showLocationOptions() {
        Bundle args = new Bundle();
        args.putString("title", getActivity().getString(R.string.location_options_title));
        args.putStringArray("items", new String[]{getActivity().getString(R.string.location_current), getActivity().getString(R.string.location_search_place)});

        new ListDialog(args, this::onPlaceOptionChosen).showDialog(getRouter(), "SimpleDialogController");
    }

    public void checkLocationPermission() {
        // permissionHelper and locationResolver are set in observeViewModel, which must run
        // first.
        if (permissionHelper.hasLocationPermission()) {
            // With permission, asks the resolver for a location; otherwise requests permission
            // with code 11, and a grant reruns this check from onRequestPermissionsResult.
            locationResolver.requestLocation();
        } else {
            permissionHelper.requestLocation(11);
        }
    }

    public abstract void onLocationUpdated(Location location);

    public abstract void clearLocation();

    // 112: location settings resolution, 11: place picked from autocomplete
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK proceeds; a declined settings request does nothing.
                onReadyToProceed();
            }
        } else if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            LatLng location = place.getLatLng();
            // The old location is cleared even when the picked place has no coordinates.
            clearLocation();
            if (location != null) {
                TheVoucherApp.getInstance().setLocation(location);
                // Unlike onLocationReceived, this path marks the app ready and does not call
                // onLocationUpdated.
                TheVoucherApp.getInstance().setReady(true);
                Controller controller = getParentController();
                if (controller instanceof MainScreen) ((MainScreen) controller).refreshAllTabs();
            }
        }
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent component, P presenter, Bundle savedViewState) {
        // The cast throws ClassCastException unless the subclass's presenter is a
        // StatefulPresenter.
        observeViewModel(activity, component, (StatefulPresenter) presenter, savedViewState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 11) {
            // A denied request does nothing more; other request codes go to the default handling.
            if (PermissionHelper.isGranted(grantResults)) {
                checkLocationPermission();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
