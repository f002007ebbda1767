/*
 * Lets the user pick a point on a Google map and save it as an address, either a new one or an
 * Address passed in the arguments for editing. The camera drives the selection: moving it clears
 * selectedLatLng, and stopping sets it to the camera target and shows that point's address text. A
 * device location fix or a chosen search prediction moves the camera the same way. bindPresenter
 * wires the view model's LiveData, the location resolver and the click handlers, and setupMap runs
 * later, once the map is ready. Saving reads the form fields and sends them with selectedLatLng to
 * AddressViewModel, and the result comes back through showResult.
 */
package address;

import app.ui.BaseController;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Address;
import com.melsanix.voucherapp.network.model.Prediction;

import app.binding.MapFormBinding;

import java.util.ArrayList;
import java.util.List;

import location.LocationResolver;

import app.util3.ImageLoader;
import app.util3.MapUtils;
import app.util3.AppUtils;

import app.dialog.ListDialog;

import app.adapter2.PlaceAdapter;

import app.util2.PermissionHelper;

import di.AppComponent;

public class AddressMapFragment extends BaseController<AddressViewModel, MapFormBinding> {
    /**
     * Kept as a field so that setupMap registers the listener object created in the constructor.
     */
    private final GoogleMap.OnCameraIdleListener cameraIdleListener;
    /**
     * Null when creating an address. When set, it chooses the edit title, prefills the form and
     * centers the map on its coordinates instead of asking for a location fix.
     */
    private final Address address;
    private LocationResolver locator;
    private GoogleMap map;
    private PlaceAdapter placeAdapter;
    private PermissionHelper permissions;
    /**
     * The point to be saved. It is null before any location is known and while the camera is
     * moving, and saving does nothing in that state.
     */
    private LatLng selectedLatLng;

    public AddressMapFragment(Bundle args) {
        super(args);
        this.cameraIdleListener = () -> onCameraIdle();
        this.address = (Address) args.getSerializable("bundle_address_model");
    }

    /**
     * Runs when the camera stops, so the selected point is always the map center where the user
     * left it.
     */
    private void onCameraIdle() {
        selectedLatLng = map.getCameraPosition().target;
        updateAddressText();
    }

    /**
     * Each empty-field error shows its own long toast. MANAGE_SUCCESS instead shows a snackbar on
     * the root view and pops this controller, which closes the screen.
     */
    private void showResult(AppCompatActivity activity, AddressViewModel.ValidationError error) {
        switch (error) {
            case EMPTY_ADDRESS_TITLE:
                Toast.makeText(activity, activity.getString(R.string.popup_empty_address_title), Toast.LENGTH_LONG).show();
                break;
            case EMPTY_ADDRESS_STREET:
                Toast.makeText(activity, activity.getString(R.string.popup_empty_address_street), Toast.LENGTH_LONG).show();
                break;
            case EMPTY_ADDRESS_BUILDING:
                Toast.makeText(activity, activity.getString(R.string.popup_empty_address_building), Toast.LENGTH_LONG).show();
                break;
            case EMPTY_ADDRESS_APARTMENT:
                Toast.makeText(activity, activity.getString(R.string.popup_empty_address_apartment), Toast.LENGTH_LONG).show();
                break;
            case MANAGE_SUCCESS:
                AppUtils.showSnackbar(binding.getRoot(), R.string.manage_address_success);
                popController();
                break;
        }
    }

    /**
     * Switches from the compact action row back to the full map and search layout, undoing what
     * fillAddressFields hides and shows.
     */
    private void showAddressForm(View view) {
        binding.actionRow.getRoot().setVisibility(View.GONE);
        binding.logo.setVisibility(View.VISIBLE);
        binding.mapView.setVisibility(View.VISIBLE);
        binding.formLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early while the camera is moving, because clearLocation has set the point to null.
     * For a new address the id stays an empty string; otherwise it is the stored id as text.
     * Validation and the request happen in the view model.
     */
    private void saveAddress(AddressViewModel viewModel, View view) {
        if (selectedLatLng == null) return;
        String id = "";
        if (address != null)
            id = String.valueOf(address.getId());
        String title = binding.actionRow.titleView.getText().toString();
        String customTitle = binding.actionRow.nameInput.getText().toString();
        String street = binding.actionRow.addressInput.getText().toString();
        String building = binding.actionRow.building.getText().toString();
        String apartment = binding.actionRow.apartment.getText().toString();
        String instructions = binding.actionRow.noteInput.getText().toString();
        viewModel.saveAddress(id, title, customTitle, street, building, apartment, selectedLatLng.latitude, selectedLatLng.longitude, instructions);
    }

    public boolean isMapRequired() {
        return true;
    }

    @Override
    public void bindViews(View view) {
        // An existing address gets the feature_addresses title, and a new one gets
        // feature_address.
        setTitle(view, address == null ? R.string.feature_address : R.string.feature_addresses);
    }

    /**
     * Observers use the activity as lifecycle owner, so they outlive this view and onDestroyView
     * removes them by hand. mapView.onCreate must run before getMapAsync. moveToLocation and
     * moveToPlace use the map field that setupMap assigns.
     */
    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent component, AddressViewModel viewModel, Bundle savedInstanceState) {
        locator = component.getLocationResolver();
        permissions = component.getPermissionHelper(this);
        if (address != null) {
            fillAddressFields(activity);
        }
        viewModel.getValidationResult().observe(activity, value -> showResult(activity, value));
        locator.getLocation().observe(activity, value -> moveToLocation(value));
        viewModel.getPredictionsLiveData().observe(activity, value -> updatePredictions(value));
        viewModel.getPlaceDetailsLiveData().observe(activity, value -> moveToPlace(value));
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.getMapAsync(map -> setupMap(map));
        // Calls fillAddressFields, which changes the layout only once selectedLatLng is set.
        binding.submitButton.setOnClickListener(view -> useCurrentLocation(activity, view));
        // Each edit of the search box restarts a short delay before a place search, and the
        // results arrive through predictionsLiveData.
        binding.inputField.addTextChangedListener(new DebouncingWatcher(this, viewModel));
        placeAdapter = new PlaceAdapter(activity, R.layout.map_autocomplete_item_layout);
        binding.inputField.setAdapter(placeAdapter);
        // Choosing a prediction puts its description in the box and requests its details, whose
        // coordinates move the map in moveToPlace.
        binding.inputField.setOnItemClickListener((parent, view, position, id) -> onPlaceSelected(viewModel, parent, view, position, id));
        binding.actionRow.titleView.setOnClickListener(view -> onTitleClicked(view));
        binding.actionRow.editButton.setOnClickListener(view -> showAddressForm(view));
        binding.actionRow.submitButton.setOnClickListener(view -> saveAddress(viewModel, view));
    }

    /**
     * Does nothing until a point is selected. Then it hides the map and search layout, shows the
     * action row with a static map image of the point and, for an existing address, fills the
     * fields. "home" or "work" in any case is shown as stored, with the name field hidden. Any
     * other title shows "other" with the name field visible; for example, "Cottage" shows "other"
     * and the name field holds "Cottage".
     */
    void fillAddressFields(Activity activity) {
        if (selectedLatLng != null) {
            binding.logo.setVisibility(View.GONE);
            binding.mapView.setVisibility(View.GONE);
            binding.formLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.actionRow.getRoot().setVisibility(View.VISIBLE);
            // Builds a static map image URL from the selected coordinates as strings and loads it
            // into the row icon.
            String url = MapUtils.buildStaticMapUrl("YOUR_MAPS_API_KEY", String.valueOf(selectedLatLng.latitude), String.valueOf(selectedLatLng.longitude));
            ImageLoader.loadImage(url, binding.actionRow.icon);
            if (address != null) {
                boolean isCustom = !(address.getTitle().equalsIgnoreCase("home") || address.getTitle().equalsIgnoreCase("work"));
                binding.actionRow.nameInput.setVisibility(isCustom ? View.VISIBLE : View.GONE);
                binding.actionRow.titleView.setText(address.getTitle().equalsIgnoreCase("home") || address.getTitle().equalsIgnoreCase("work") ? address.getTitle() : "other");
                // The name field always gets the stored title, so a Home or Work address still
                // sends that title as customTitle when saved.
                binding.actionRow.nameInput.setText(address.getTitle());
                binding.actionRow.addressInput.setText(address.getStreet());
                binding.actionRow.building.setText(address.getBuilding());
                binding.actionRow.apartment.setText(address.getApartment());
                binding.actionRow.noteInput.setText(address.getInstructions());
            }
        }
    }

    private void onTitleClicked(View view) {
        showTitleDialog();
    }

    /**
     * The listener closes over the same list, so onTitleSelected indexes 0, 1 and 2 stand for
     * Home, Work and Other. The dialog title is empty.
     */
    void showTitleDialog() {
        List<String> list = new ArrayList<>();
        ListDialog.ListDialogListener listener = (dialog, which) -> onTitleSelected(list, dialog, which);
        list.add("Home");
        list.add("Work");
        list.add("Other");
        Bundle args = new Bundle();
        args.putString("title", "");
        args.putStringArray("items", list.toArray(new String[0]));
        ListDialog controller = new ListDialog(args, listener);
        controller.showDialog(getRouter(), "ChangeTitleDialogController");
    }

    // The custom title field is only editable for the last ("Other") choice.
    private void onTitleSelected(List<String> list, ListDialog dialog, int index) {
        switch (index) {
            case 0:
                binding.actionRow.titleView.setText(list.get(index));
                binding.actionRow.nameInput.setVisibility(View.GONE);
                binding.actionRow.nameInput.setText(list.get(index));
                break;
            case 1:
                binding.actionRow.titleView.setText(list.get(index));
                binding.actionRow.nameInput.setVisibility(View.GONE);
                binding.actionRow.nameInput.setText(list.get(index));
                break;
            case 2:
                binding.actionRow.titleView.setText(list.get(index));
                binding.actionRow.nameInput.setVisibility(View.VISIBLE);
                binding.actionRow.nameInput.setText("");
                break;
        }
    }

    private void onPlaceSelected(AddressViewModel viewModel, AdapterView<?> parent, View view, int position, long id) {
        // Adapter items are the Prediction.Place objects supplied by updatePredictions.
        Prediction.Place place = (Prediction.Place) parent.getItemAtPosition(position);
        binding.inputField.setText(place.getDescription());
        viewModel.fetchPlaceDetails(place);
    }

    void startLocationUpdates() {
        locator.startUpdates();
    }

    /**
     * Stops updates after the first fix, so later fixes don't pull the camera away once the user
     * starts dragging. The zoom is 12, as in setupMap and moveToPlace.
     */
    private void moveToLocation(Location location) {
        locator.stopUpdates();
        selectedLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        updateAddressText();
        CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(selectedLatLng, 12);
        map.moveCamera(cameraPosition);
    }

    private void updatePredictions(List<Prediction.Place> places) {
        placeAdapter.setPlaces(places);
    }

    private void moveToPlace(Prediction.PlaceDetail placeDetail) {
        Prediction.PlaceDetail.Result.Geometry.Location location = placeDetail.getResult().getGeometry().getLocation();
        selectedLatLng = new LatLng(location.getLat(), location.getLng());
        updateAddressText();
        CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(selectedLatLng, 12);
        map.moveCamera(cameraPosition);
    }

    /**
     * Camera move listener: while the map moves, saves are ignored and the status shows the
     * fetching text until the camera stops.
     */
    private void clearLocation() {
        selectedLatLng = null;
        binding.statusText.setText(R.string.fetching_address);
    }

    /**
     * Runs once the map is ready. Without an address it needs location permission: if held,
     * updates start; otherwise it requests code 11, which onRequestPermissionsResult handles. With
     * an address it centers on the stored latitude and longitude at zoom 12.
     */
    private void setupMap(GoogleMap map) {
        this.map = map;
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setOnCameraMoveListener(() -> clearLocation());
        map.setMyLocationEnabled(false);
        map.setOnCameraIdleListener(cameraIdleListener);
        if (address == null) {
            if (permissions.hasLocationPermission()) {
                startLocationUpdates();
            } else {
                permissions.requestLocation(11);
            }
        } else {
            selectedLatLng = new LatLng(address.getLat(), address.getLng());
            updateAddressText();
            CameraUpdate cameraPosition = CameraUpdateFactory.newLatLngZoom(selectedLatLng, 12);
            map.moveCamera(cameraPosition);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 112 restarts location updates only on RESULT_OK, and other codes go to the
        // base class.
        if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK) {
                startLocationUpdates();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Ignores its parameters and only shows the filled form for the current selectedLatLng.
     */
    private void useCurrentLocation(AppCompatActivity activity, View view) {
        fillAddressFields(activity);
    }

    /**
     * Skips while no point is selected. The local address here is the resolved text for the
     * coordinates, not the Address field.
     */
    private void updateAddressText() {
        if (selectedLatLng == null) return;
        String address = locator.getAddress(getActivity(), selectedLatLng.latitude, selectedLatLng.longitude);
        binding.statusText.setText(address);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 11 matches the request made in setupMap, and updates start only when the permission
        // was granted.
        if (requestCode == 11) {
            if (PermissionHelper.isGranted(grantResults)) startLocationUpdates();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    protected MapFormBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = MapFormBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected AddressViewModel createPresenter(AppComponent component) {
        // Each controller gets its own view model, built on the component's API client.
        return new AddressViewModel(component.apiClient());
    }

    /**
     * The map view follows the attach lifecycle: onDetach pauses it and onAttach resumes it.
     */
    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        binding.mapView.onPause();
    }

    // Ends what bindPresenter started for this view: location updates not yet stopped by a fix,
    // the observers and the map view.
    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        locator.stopUpdates();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        presenter.getValidationResult().removeObservers(activity);
        locator.getLocation().removeObservers(activity);
        presenter.getPredictionsLiveData().removeObservers(activity);
        presenter.getPlaceDetailsLiveData().removeObservers(activity);
        binding.mapView.onDestroy();
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        binding.mapView.onResume();
    }
}
