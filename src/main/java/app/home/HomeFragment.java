/*
 * Drives the home screen. It builds a slider pager, a horizontal category row and a vertical shop
 * list, and shows a shimmer placeholder until the presenter publishes home data. Setup always runs
 * through initWithPresenter, which reads the stored user, wires the views, subscribes to the
 * presenter's LiveData and then calls onReadyToProceed. That step either loads data for the
 * app-wide location or falls back to the permission check. bindHomeData swaps the placeholder for
 * the content, and clearLocation swaps it back.
 */
package app.home;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CategoryAdapter;
import app.adapter.ShopAdapter;
import app.adapter.SliderAdapter;
import app.binding.PagerScreenBinding;
import di.AppComponent;
import app.transition.ChangeHandler;
import app.ui.LocationController;
import app.ui.StatefulPresenter;
import app.ui.category.CategoryShopsFragment;
import app.util3.AppUtils;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.gms.maps.model.LatLng;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Category;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.SliderImage;
import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.responseBody.HomeResponseBody;
import com.melsanix.voucherapp.view.SpacingItemDecoration;

public class HomeFragment extends LocationController<HomeViewModel, PagerScreenBinding> {

    /**
     * Read from preferences in initWithPresenter before setupViews runs, because setupViews needs
     * it for the greeting text.
     */
    private User user;

    private SliderAdapter sliderAdapter;
    private ShopAdapter shopAdapter;
    private CategoryAdapter categoryAdapter;

    @Override
    protected void observeViewModel(AppCompatActivity activity, AppComponent component,
                                    StatefulPresenter presenter, Bundle savedState) {
        // Both this override and bindPresenter lead to the same initWithPresenter setup.
        initWithPresenter(activity, component, (HomeViewModel) presenter, savedState);
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Only the address label changes here; no home data is reloaded for the new fix.
        String address = locationResolver.getAddress(getActivity(), location.getLatitude(), location.getLongitude());
        binding.controls.locationText.setText(address);
    }

    protected void initWithPresenter(AppCompatActivity activity, AppComponent component,
                                     HomeViewModel presenter, Bundle savedState) {
        // Calls the superclass method directly rather than this class's override, which would call
        // initWithPresenter again and recurse.
        super.observeViewModel(activity, component, presenter, savedState);
        this.user = component.getPreferences().getUser();
        setupViews(activity);
        // Content stays hidden with the shimmer running until bindHomeData receives a response.
        binding.scrollView.setVisibility(View.GONE);
        binding.header.shimmer.startShimmer();

        // The presenter exposes a raw LiveData, which is why the cast is needed; each posted value
        // refills all three adapters.
        presenter.getHomeData().observe(activity, response -> bindHomeData((HomeResponseBody) response));
        presenter.setLoading(true);

        // Must come after the observer is registered, since it may start the request that feeds
        // it.
        onReadyToProceed();
    }

    private void setupViews(Activity activity) {
        // Fills the greeting caption's format placeholder with the user's full name.
        binding.nameText.setText(String.format(activity.getString(R.string.hi_name_caption), user.getFullname()));

        // Captures the activity so a slider tap can open a web page as well as a shop.
        sliderAdapter = new SliderAdapter(sliderImage -> onSliderClick(activity, sliderImage));
        binding.viewPager.setAdapter(sliderAdapter);

        binding.dotsIndicator.setViewPager2(binding.viewPager);

        // The dimension comes back in pixels and is reused both for the item decoration and for
        // the card width gap below.
        final int spacing = (int) activity.getResources().getDimension(R.dimen.spacing_large);
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));

        // Each category card takes a bit less than half of the screen width
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false) {
            // Runs for each child's params and overwrites the width before accepting them. For
            // example, a 1080 px screen with 16 px spacing gives (int)(1080 / 2.1) = 514, minus
            // 32, so each card is 482 px wide.
            @Override
            public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
                int widthGap = spacing * 2;
                lp.width = (int) (AppUtils.getScreenWidth(activity) / 2.1F) - widthGap;
                return true;
            }
        });

        categoryAdapter = new CategoryAdapter(this::onCategoryClick);
        binding.recyclerView.setAdapter(categoryAdapter);

        binding.thumbnailList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        shopAdapter = new ShopAdapter(this::openShop);
        binding.thumbnailList.setAdapter(shopAdapter);
        // With no item animator, setItems changes appear without change animations.
        binding.thumbnailList.setItemAnimator(null);
    }

    @Override
    protected HomeViewModel createPresenter(AppComponent component) {
        return new HomeViewModel(component.apiClient(), component.getPreferences());
    }

    /**
     * Called for each value the presenter posts; it replaces every list and then reveals the
     * content.
     */
    private void bindHomeData(HomeResponseBody data) {
        sliderAdapter.setItems(data.getSliderImages());
        categoryAdapter.setItems(data.getCategories());
        shopAdapter.setItems(data.getSections());

        binding.header.shimmer.stopShimmer();
        binding.header.getRoot().setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void bindViews(View view) {
        binding.controls.locationText.setOnClickListener(this::onLocationClick);
    }

    @Override
    protected void unbindViews() {
    }

    private void onLocationClick(View v) {
        showLocationOptions();
    }

    /**
     * A non-zero shop ID takes precedence and opens that shop. Otherwise a non-empty URL opens in
     * the browser, and with neither nothing happens.
     */
    private void onSliderClick(Activity context, SliderImage sliderImage) {
        if (sliderImage.getShopID() != 0) {
            Shop shop = new Shop(sliderImage.getShopID(), sliderImage.getShopName());
            openShop(shop);
        } else if (!sliderImage.getUrl().isEmpty()) {
            AppUtils.openWebPage(context, sliderImage.getUrl());
        }
    }

    private void onCategoryClick(Category category) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("category", category);
        // Keeps this controller's view while the category screen is on top, so the loaded lists
        // are still there when the user comes back.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        CategoryShopsFragment fragment = new CategoryShopsFragment(bundle);
        Router router = getRouter();
        router.pushController(RouterTransaction.with(fragment)
                .pushChangeHandler(new ChangeHandler())
                .popChangeHandler(new ChangeHandler()));
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent component,
                                 HomeViewModel presenter, Bundle savedState) {

        // A second entry point into the same setup as observeViewModel.
        initWithPresenter(activity, component, presenter, savedState);
    }

    @Override
    protected PagerScreenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Also stored in the inherited binding field, which every other method here reads.
        PagerScreenBinding inflated = PagerScreenBinding.inflate(inflater, container, false);
        binding = inflated;
        return inflated;
    }

    @Override
    public void onReadyToProceed() {
        // The location comes from the app-wide singleton. When it is set, the label is filled and
        // the resolved area string is sent with the request.
        if (TheVoucherApp.getInstance().getLocation() != null) {
            LatLng latLng = TheVoucherApp.getInstance().getLocation();
            String address = locationResolver.getAddress(getActivity(), latLng.latitude, latLng.longitude);
            binding.controls.locationText.setText(address);

            String area = locationResolver.getArea(getActivity(), latLng.latitude, latLng.longitude);
            presenter.loadHome(area);
        } else {
            // Without a known location, no data is requested here.
            checkLocationPermission();
        }
    }

    @Override
    public void clearLocation() {
        // Returns to the loading look; the adapters keep their old items until the next
        // bindHomeData.
        binding.header.shimmer.startShimmer();
        binding.scrollView.setVisibility(View.GONE);
        binding.header.getRoot().setVisibility(View.VISIBLE);
    }

}
