/*
 * Shows the user's favourite shops in a two-column grid and drives the steps that must happen
 * before they can be fetched. setupView and pull-to-refresh call onReadyToProceed. With a stored
 * location it resolves an address and asks the view model to fetch. Without one it checks
 * permission, requesting it with code 11 or starting location updates. A received fix is stored in
 * the application object, and a settings resolution returning with code 112 retries. View model
 * output comes back through LiveData to showShops and handleConnectionState.
 */
package shops;

import adapters.ShopListAdapter;

import app.util3.ViewAnimations;

import app.binding.ListScreenBinding;

import di.AppComponent;

import location.LocationResolver;

import app.main.MainScreen;

import app.util2.PermissionHelper;

import app.ui.BaseController;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.maps.model.LatLng;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Shop;

import java.util.List;

public class ShopListFragment extends BaseController<FavoritesViewModel, ListScreenBinding> {
    private ShopListAdapter shopAdapter;
    private PermissionHelper permissions;
    private LocationResolver locationResolver;

    private void setupShopList(Activity activity) {
        // The grid has two columns and scrolls vertically.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        shopAdapter = new ShopListAdapter(shop -> openShop(shop),false);
        binding.recyclerView.setAdapter(shopAdapter);

    }

    @Override
    protected ListScreenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        ListScreenBinding screenBinding = ListScreenBinding.inflate(inflater,container,false);
        // The binding field is also set here because setupView and showShops dereference it.
        binding = screenBinding;
        return screenBinding;
    }

    @Override
    public void bindViews(View view) {
        setBackButtonVisible(view,false);
        setTitle(view,R.string.fav_shop_title);
    }

    /**
     * Stops the shimmer, fades the header out over 300 ms and the list in over 100 ms, then ends
     * the refresh spinner. contentLayout is shown only when the list is empty: 0 shops gives
     * VISIBLE, and 3 shops gives GONE.
     */
    private void showShops(List<Shop> data) {
        binding.includedHeader.loadingView.stopShimmer();
        ViewAnimations.fadeTo(binding.includedHeader.getRoot(), 0, 300);
        ViewAnimations.fadeTo(binding.recyclerView, 1, 100);
        binding.refreshLayout.setRefreshing(false);
        binding.contentLayout.setVisibility(data.size() != 0 ? View.GONE : View.VISIBLE);
        shopAdapter.setShops(data);

    }

    /**
     * The flag is ignored, so any loading value, including the false posted when no location is
     * stored, re-runs the permission check.
     */
    private void handleConnectionState(Boolean loading) {
        checkLocationPermission();
    }

    /**
     * Code 11 is matched in onRequestPermissionsResult; once permission is held, the updates
     * started here reach onLocationReceived.
     */
    public void checkLocationPermission() {
        if (!permissions.hasLocationPermission()) {
            permissions.requestLocation(11);
        } else {
            locationResolver.startUpdates();
        }
    }


    /**
     * The flag is ignored; any settings-resolved event retries the fetch.
     */
    private void reloadFavorites(Boolean loading) {
        onReadyToProceed();
    }

    /**
     * Updates stop after the first fix, and the stored LatLng is what onReadyToProceed and the
     * view model read later.
     */
    private void onLocationReceived(Location location) {
        locationResolver.stopUpdates();
        TheVoucherApp.getInstance().setLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        com.bluelinelabs.conductor.Controller parent = getParentController();
        if(parent instanceof MainScreen) {
            ((MainScreen) parent).refreshAllTabs();
        }
    }

    /**
     * locationResolver and permissions are assigned before onReadyToProceed runs because it uses
     * both. The list starts hidden while the shimmer placeholder plays.
     */
    protected void setupView(AppCompatActivity activity, AppComponent dependencies, FavoritesViewModel viewmodel, Bundle savedInstanceState){
        setupShopList(activity);
        locationResolver = dependencies.getLocationResolver();
        permissions = dependencies.getPermissionHelper(this);
        binding.recyclerView.setVisibility(View.GONE);
        binding.includedHeader.loadingView.startShimmer();
        binding.refreshLayout.setOnRefreshListener(this::onReadyToProceed);
        binding.refreshLayout.setColorSchemeResources(R.color.main_accent_1,R.color.main_accent_2,android.R.color.holo_orange_light,android.R.color.holo_red_light);
        onReadyToProceed();
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent dependencies, FavoritesViewModel viewModel, Bundle savedViewState) {
        setupView(activity, dependencies, viewModel, savedViewState );
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        // locationResolver and presenter must already be set when this returns; the observers
        // below dereference both.
        View v = super.onCreateView(inflater, container, savedViewState);
        // All observers below use the activity, not this controller, as their lifecycle owner.
        AppCompatActivity activity = (AppCompatActivity) v.getContext();
        presenter.favoritesLiveData().observe(activity, this::showShops);
        presenter.loadingLiveData().observe(activity, this::handleConnectionState);
        // When location settings need user action, the system dialog is launched with code 112,
        // and onActivityResult handles the result.
        locationResolver.getResolutionRequired().observe(activity, status -> {
            try {
                status.startResolutionForResult(activity, 112);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        });

        locationResolver.getSettingsResolved().observe(activity, this::reloadFavorites);
        locationResolver.getLocation().observe(activity, this::onLocationReceived);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected FavoritesViewModel createPresenter(AppComponent dependencies) {
        return new FavoritesViewModel(dependencies.apiClient());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // On a grant, the check runs again and now starts location updates; a denial does nothing
        // further.
        if (requestCode == 11) {
            boolean granted = PermissionHelper.isGranted(grantResults);
            if (granted) {
                // Permission Granted
                checkLocationPermission();
            }

        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK retries; a cancelled settings dialog leaves the screen as it is.
        if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK) {
                onReadyToProceed();
            }
        }
    }

    @Override
    public void onReadyToProceed() {
        // The address is resolved by the location resolver from the stored coordinates and then
        // passed to the fetch request.
        if (TheVoucherApp.getInstance().getLocation() != null) {
            LatLng loc = TheVoucherApp.getInstance().getLocation();
            String address = locationResolver.getAddress(getActivity(),loc.latitude,loc.longitude);
            presenter.fetchFavorites(address);

        }else checkLocationPermission();
    }
}
