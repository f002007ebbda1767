/*
 * Shows shops on a Google map with a search field and a bottom-sheet filter panel, then lists
 * search results below the map. initialize wires the views and observes three LiveData streams
 * from ShopsViewModel. Favorite shops become map markers through showShops. Categories fill the
 * category filter through setCategories. Search results fill the shop list through
 * showSearchResults. The category objects and the offerTypeFilters objects are changed in place by
 * the adapter callbacks, and applySearch reads them and clearFilters resets them, so those lists
 * hold the filter state. The lifecycle overrides pass create, resume, pause and destroy on to the
 * MapView.
 */
package ui.shops;

import adapters.filter.CategoryAdapter;
import adapters.FilterTypeAdapter;
import adapters.OfferTypeFilterAdapter;
import adapters.SelectedCategoryAdapter;
import adapters.ShopAdapter;

import app.ui.BaseViewModel;
import app.ui.ItemListAdapter;
import app.ui.LocationController;
import app.ui.StatefulPresenter;

import di.AppComponent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Category;
import com.melsanix.voucherapp.network.model.FilterType;
import com.melsanix.voucherapp.network.model.Offer;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.responseBody.PaginationResponseBody;

import app.binding.MapDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import app.util3.AppUtils;
import app.util3.TextValidator;

public class ShopsMapFragment extends LocationController<ShopsViewModel, MapDetailBinding> {

    /**
     * Null until onMapReady runs. moveCameraToUser and addShopMarker check for null, but showShops
     * and fitMarkersInView call it directly, so they expect the map to be ready before shops
     * arrive.
     */
    private GoogleMap map;
    /**
     * Assigned in setupViews and then read by toggleBottomSheet, so setupViews must run before any
     * toggle.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    private CategoryAdapter categoryAdapter;
    private SelectedCategoryAdapter selectedCategoryAdapter;
    private OfferTypeFilterAdapter offerTypeFilterAdapter;
    private ShopAdapter shopAdapter;

    // Empty until setCategories, so a search or a clear before then has no category.
    private List<Category> categories = new ArrayList<>();
    /**
     * Rebuilt on every showShops call; fitMarkersInView reads only its keys, to size the camera
     * bounds.
     */
    private final HashMap<Marker, Shop> markerShopMap = new HashMap<>();

    /**
     * Seven offer types, all unselected at first. The same objects are given to
     * offerTypeFilterAdapter, toggled by onOfferTypeSelected, filtered by applySearch and reset by
     * clearFilters.
     */
    private final List<Offer.OfferTypeFilter> offerTypeFilters = new ArrayList<Offer.OfferTypeFilter>() {
        {
            add(new Offer.OfferTypeFilter(Offer.OfferType.DISCOUNT, false));
            add(new Offer.OfferTypeFilter(Offer.OfferType.BUY_ONE_GET_ONE, false));
            add(new Offer.OfferTypeFilter(Offer.OfferType.ONLINE_SHOPPING, false));
            add(new Offer.OfferTypeFilter(Offer.OfferType.WITH_PROMOCODE, false));
            add(new Offer.OfferTypeFilter(Offer.OfferType.WITHOUT_PROMOCODE, false));
            add(new Offer.OfferTypeFilter(Offer.OfferType.DISCOUNT_AMOUNT, false));
            add(new Offer.OfferTypeFilter(Offer.OfferType.NO_DISCOUNT, false));
        }
    };

    /**
     * Zooms to level 14 on the stored location. It does nothing when either the location or the
     * map is missing, which is why onMapReady can call it unconditionally.
     */
    private void moveCameraToUser() {
        LatLng latLng = TheVoucherApp.getInstance().getLocation();
        if (latLng == null || map == null) return;
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14.0f));
    }

    private void setupViews(final Activity activity) {
        final RecyclerView filterRecycler = binding.edit.filterList;
        final View filterView = binding.edit.distanceLayout;
        final RecyclerView shopList = binding.shopList;

        binding.filterButton.setOnClickListener(this::onToggleClick);

        bottomSheetBehavior = BottomSheetBehavior.from(binding.edit.bottomSheet);
        // With dragging off, the sheet changes state only through setState calls in
        // toggleBottomSheet.
        bottomSheetBehavior.setDraggable(false);
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Collapsing the sheet by any route also hides the keyboard that the filter inputs
                // may have opened.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    hideKeyboard(activity);
                }
            }
        });

        // Each tapped filter type swaps what the shared filterRecycler shows, through
        // switchFilterView.
        ItemListAdapter<FilterType> filterAdapter = new FilterTypeAdapter(filterType -> {
            switchFilterView(filterRecycler, filterView, filterType);
        });
        // These ids 1 to 4 are the cases handled in switchFilterView. Id 1 starts selected, which
        // matches categoryAdapter being set on filterRecycler below.
        filterAdapter.replaceItems(new ArrayList<FilterType>() {
            {
                add(new FilterType(1, activity.getString(R.string.product_category), true));
                add(new FilterType(2, activity.getString(R.string.category)));
                add(new FilterType(3, activity.getString(R.string.distance)));
                add(new FilterType(4, activity.getString(R.string.offer_type)));
            }
        });
        binding.edit.filterTypeList.setAdapter(filterAdapter);

        categoryAdapter = new CategoryAdapter(this::onCategorySelected);
        selectedCategoryAdapter = new SelectedCategoryAdapter(this::onChildCategorySelected);
        offerTypeFilterAdapter = new OfferTypeFilterAdapter(this::onOfferTypeSelected);
        offerTypeFilterAdapter.replaceItems(offerTypeFilters);

        filterRecycler.setAdapter(categoryAdapter);

        shopList.setLayoutManager(new LinearLayoutManager(activity,
                RecyclerView.VERTICAL, false));
        shopList.setAdapter(shopAdapter = new ShopAdapter(this::openShop));
        // Starts the list with no items, so nothing shows until the first search result arrives.
        shopAdapter.replaceItems(new ArrayList());

        binding.edit.clearButton.setOnClickListener(v -> clearFilters(shopList, v));
        binding.edit.searchButton.setOnClickListener(this::onSearchClick);

        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(activity, shopList, v, actionId, event));
    }

    /**
     * Any state other than collapsed, such as expanded or settling, leads to collapsing, so
     * calling this twice returns the sheet to where it started.
     */
    private void toggleBottomSheet() {
        AppUtils.hideKeyboard(getActivity(), binding.searchInput);
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
        binding.edit.ratingView.requestLayout();
    }

    /**
     * Returns null when the map is not ready yet. Otherwise the marker uses the shop title and
     * address and a fixed pointer icon.
     */
    private Marker addShopMarker(LatLng latLng, Shop shop) {
        if (map == null) return null;
        return map.addMarker(new MarkerOptions()
                .position(latLng)
                .title(shop.getTitle())
                .snippet(shop.getAddress())
                .icon(BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(getActivity(), R.drawable.ic_pointer_mini)))
                .draggable(false));
    }

    /**
     * Without a stored location, this asks for permission and sends no request. Before
     * setCategories has run, no category is sent.
     */
    private void applySearch() {
        if (TheVoucherApp.getInstance().getLocation() == null) {
            checkLocationPermission();
            return;
        }
        LatLng latLng = TheVoucherApp.getInstance().getLocation();

        // Selected top-level categories followed by their selected subcategories
        List<Category> categoryFilter = new ArrayList<>();
        List<Category> selectedCategories = categories.stream()
                .filter(Category::isSelected)
                .collect(Collectors.toList());
        selectedCategories.forEach(category -> {
            List<Category> subCategories = category.getChildren()
                    .stream()
                    .filter(Category::isSelected)
                    .collect(Collectors.toList());
            categoryFilter.addAll(subCategories);
        });
        // After this the list holds the selected parents followed by their selected children. For
        // example, if parent A and its child A2 are selected, and parent B with no child, the list
        // is [A, B, A2]. A child of an unselected parent is never included.
        selectedCategories.addAll(categoryFilter);

        List<Offer.OfferTypeFilter> selectedOfferTypes = offerTypeFilters.stream()
                .filter(Offer.OfferTypeFilter::isSelected)
                .collect(Collectors.toList());
        // The area name resolved from the coordinates is sent as the request's location string.
        String location = locationResolver.getArea(getActivity(), latLng.latitude, latLng.longitude);

        // Unlike the editor-action path, this sends the search text even when it is empty.
        presenter.searchShops(selectedCategories, binding.edit.ratingView.getRatingNum(), binding.searchInput.getText().toString(), selectedOfferTypes, location);
    }

    private void fitMarkersInView() {
        // Needed because LatLngBounds.Builder.build throws when no point has been included.
        if (markerShopMap.isEmpty()) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Marker marker : markerShopMap.keySet()) {
            builder.include(marker.getPosition());
        }
        final LatLngBounds bounds = builder.build();
        // Bounds padding in pixels around the outermost markers.
        final int padding = 10;
        final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        map.animateCamera(cameraUpdate);
    }

    @SuppressLint("MissingPermission")
    private void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        moveCameraToUser();
        // The permission lint suppression covers this call, which only switches the my-location
        // layer off.
        map.setMyLocationEnabled(false);
    }

    /**
     * Matches on exact coordinate equality against the list captured when the markers were built.
     * If two shops share a position, the first one in the list opens.
     */
    private void onMarkerInfoClick(List<Shop> shops, Marker marker) {
        shops.stream()
                .filter(shop -> shop.getLat() == marker.getPosition().latitude && shop.getLng() == marker.getPosition().longitude)
                .findFirst()
                .ifPresent(this::openShop);
    }

    /**
     * Clears both the map and the marker map before adding markers again. The info-window listener
     * is replaced on each call, so it always searches the newest shop list.
     */
    private void showShops(List<Shop> shops) {
        markerShopMap.clear();
        map.clear();
        for (Shop shop : shops) {
            Marker marker = addShopMarker(new LatLng(shop.getLat(), shop.getLng()), shop);
            markerShopMap.put(marker, shop);
        }

        map.setOnInfoWindowClickListener(marker -> onMarkerInfoClick(shops, marker));
        fitMarkersInView();
    }

    /**
     * Keeps a reference to the same objects the adapter shows, so selections made through the
     * adapter are what applySearch later reads.
     */
    private void setCategories(List<Category> categories) {
        this.categories = categories;
        categoryAdapter.replaceItems(categories);
    }

    /**
     * The empty view appears only when the first page (offset 0) has no data; any other result
     * shows the list. The whole body goes into one section.
     */
    private void showSearchResults(PaginationResponseBody body) {
        SearchSectionList searchResults = new SearchSectionList(body);
        binding.placeholderLayout.setVisibility(View.GONE);
        if (body.getPagination().getOffset() == 0 && body.getData().isEmpty()) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.shopList.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.shopList.setVisibility(View.VISIBLE);
        }
        shopAdapter.replaceItems(searchResults);
    }

    private void onLocateClick(View view) {
        showLocationOptions();
    }

    /**
     * Looks the category up by id. Setting its flag also clears all its children, so a re-selected
     * parent starts with no subcategories. The selected parents are then given to the subcategory
     * tab (filter id 2).
     */
    private void onCategorySelected(Category category, boolean selected) {
        categories.stream()
                .filter(cat -> cat.getId() == category.getId())
                .findFirst()
                .ifPresent(cat -> {
                    cat.setSelected(selected);
                    cat.getChildren().forEach(sub -> sub.setSelected(false));
                });
        List<Category> selectedCategories = categories.stream()
                .filter(Category::isSelected)
                .collect(Collectors.toList());
        selectedCategoryAdapter.replaceItems(selectedCategories);
    }

    /**
     * Searches only the children of currently selected parents. An id that matches none of them
     * changes nothing.
     */
    private void onChildCategorySelected(Category category, boolean selected) {
        List<Category> selectedCategories = categories.stream()
                .filter(Category::isSelected)
                .collect(Collectors.toList());
        selectedCategories.forEach(cat -> cat.getChildren()
                .stream()
                .filter(sub -> sub.getId() == category.getId())
                .findFirst()
                .ifPresent(selectedCat -> selectedCat.setSelected(selected)));
    }

    /**
     * Matches by offer type, so the adapter's object need not be the same instance as the one
     * stored here.
     */
    private void onOfferTypeSelected(Offer.OfferTypeFilter offerType, boolean selected) {
        offerTypeFilters.stream()
                .filter(filter -> filter.getOfferType() == offerType.getOfferType())
                .findFirst()
                .ifPresent(filter -> filter.setSelected(selected));
    }

    /**
     * Resets text, categories and children, offer types and rating. It shows the placeholder and
     * reloads all three filter adapters. No search is sent; toggleBottomSheet first collapses an
     * expanded sheet.
     */
    private void clearFilters(RecyclerView shopList, View v) {
        toggleBottomSheet();

        categories.forEach(category -> {
            category.setSelected(false);
            category.getChildren().forEach(subCategory -> subCategory.setSelected(false));
        });
        binding.searchInput.setText("");
        offerTypeFilters.forEach(filter -> filter.setSelected(false));
        binding.edit.ratingView.setRatingNum(0.0f);

        binding.emptyLayout.setVisibility(View.GONE);
        binding.placeholderLayout.setVisibility(View.VISIBLE);
        shopList.setVisibility(View.INVISIBLE);

        categoryAdapter.replaceItems(categories);
        selectedCategoryAdapter.replaceItems(new ArrayList<>());
        offerTypeFilterAdapter.replaceItems(offerTypeFilters);
    }

    /**
     * Toggles the sheet and then sends a search with the current filters.
     */
    private void onSearchClick(View view) {
        toggleBottomSheet();
        applySearch();
    }

    private boolean onSearchEditorAction(Activity activity, RecyclerView shopList, TextView v, int actionId, KeyEvent event) {
        // Search, Go and Done are all handled and consumed (return true). Other actions return
        // false, so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(activity, v);
            // Empty text shows the placeholder instead of sending a request; any other text runs a
            // full filtered search.
            if (TextValidator.isEmpty(v.getText().toString())) {
                binding.emptyLayout.setVisibility(View.GONE);
                binding.placeholderLayout.setVisibility(View.VISIBLE);
                shopList.setVisibility(View.INVISIBLE);
            } else {
                applySearch();
            }
            return true;
        }
        return false;
    }

    private void onToggleClick(View v) {
        toggleBottomSheet();
    }

    /**
     * Fades the recycler and the distance view. Ids 1, 2 and 4 reuse one recycler with a different
     * adapter, and id 3 shows the distance view. Any other id starts the fade but changes no view.
     */
    private void switchFilterView(RecyclerView filterList, View distanceView, FilterType filterType) {
        Transition transition = new Fade();
        transition.setDuration(300L);
        transition.addTarget(filterList);
        transition.addTarget(distanceView);
        TransitionManager.beginDelayedTransition((ViewGroup) filterList.getParent(), transition);
        switch (filterType.getId()) {
            case 1:
            case 2:
            case 4:
                if (filterType.getId() == 1) {
                    filterList.setAdapter(categoryAdapter);
                } else if (filterType.getId() == 2) {
                    filterList.setAdapter(selectedCategoryAdapter);
                } else if (filterType.getId() == 4) {
                    filterList.setAdapter(offerTypeFilterAdapter);
                }
                filterList.setVisibility(View.VISIBLE);
                distanceView.setVisibility(View.GONE);
                break;
            case 3:
                filterList.setVisibility(View.GONE);
                distanceView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Order matters here. MapView.onCreate must come before getMapAsync. setupViews must come
     * before the observers, because setCategories and showSearchResults use adapters it creates.
     * loadCategories runs last, so its result has an observer.
     */
    protected void initialize(AppCompatActivity activity, AppComponent appComponent, ShopsViewModel presenter, Bundle savedInstanceState) {
        super.observeViewModel(activity, appComponent, presenter, savedInstanceState);

        binding.mapView.onCreate(savedInstanceState);
        setupViews(activity);
        binding.mapView.getMapAsync(this::onMapReady);

        presenter.getShops().observe(activity, shops -> showShops(shops));
        presenter.getCategories().observe(activity, categories -> setCategories(categories));
        presenter.getSearchResults().observe(activity, searchResults -> showSearchResults(searchResults));
        presenter.loadCategories();
    }

    @Override
    protected void observeViewModel(AppCompatActivity activity, AppComponent appComponent, StatefulPresenter presenter, Bundle savedInstanceState) {
        // Both this and bindPresenter route to initialize, so either entry point runs the same
        // setup.
        initialize(activity, appComponent, (ShopsViewModel) presenter, savedInstanceState);
    }

    @Override
    protected ShopsViewModel createPresenter(AppComponent appComponent) {
        return new ShopsViewModel(appComponent.apiClient(), appComponent.getPreferences());
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Shows the resolved street address for each location update in the location bar.
        String locationString = locationResolver.getAddress(getActivity(), location.getLatitude(), location.getLongitude());
        binding.locationBar.locationText.setText(locationString);
    }

    @Override
    protected MapDetailBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        MapDetailBinding mapDetailBinding = MapDetailBinding.inflate(inflater, group, false);
        // Stores the field as well as returning it, because every other method reads binding
        // directly.
        binding = mapDetailBinding;
        return mapDetailBinding;
    }

    @Override
    public void bindViews(View view) {
        binding.locationBar.locationText.setOnClickListener(this::onLocateClick);
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    public void onRestoreViewState(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Forwards resume to the MapView, which needs its host's lifecycle calls to draw.
        binding.mapView.onResume();
    }

    @Override
    protected void onContextUnavailable() {

    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        // Pauses the MapView when the view is detached.
        binding.mapView.onPause();
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // Releases the MapView together with the view.
        binding.mapView.onDestroy();
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, ShopsViewModel presenter, Bundle savedInstanceState) {
        initialize(activity, appComponent, presenter, savedInstanceState);
    }

    @Override
    public void onReadyToProceed() {
        // Without a stored location this asks for permission and loads nothing.
        if (TheVoucherApp.getInstance().getLocation() == null) {
            checkLocationPermission();
            return;
        }
        LatLng latLng = TheVoucherApp.getInstance().getLocation();
        String locationString = locationResolver.getAddress(getActivity(), latLng.latitude, latLng.longitude);
        binding.locationBar.locationText.setText(locationString);
        // The address goes to the location bar. The coarser area name goes into the favorites
        // request, whose result reaches showShops.
        String location = locationResolver.getArea(getActivity(), latLng.latitude, latLng.longitude);
        presenter.loadFavorites(location);
    }

    @Override
    public void clearLocation() {

    }
}
