/*
 * Shows one shop's detail screen: the constructor reads a Shop from its arguments, and
 * onCreateView subscribes to the view model's shop, favorite and address streams, then calls
 * onReadyToProceed to request data. bindPresenter runs observeViewModel, which creates the image
 * gallery and address adapters that bindShop and onAddressesLoaded later fill. Each shop update
 * rebuilds the tab list, pager adapter and tab mediator. Choosing an address pushes a menu screen
 * for the current shop. Tapping the favorite button toggles the shop locally and sends the change,
 * and a successful save notifies a MainScreen parent on the main thread.
 */
package app.shopdetail;

import app.binding.OnboardingBinding;
import app.address.ui.AddressListController;
import app.adapter2.AddressAdapter;
import app.shop.ShopDetailFragment;
import app.gallery.ImageGalleryAdapter;
import app.info.ShopInfoController;
import app.main.MainScreen;
import app.menu.RestaurantMenuController;
import com.bluelinelabs.conductor.viewpager2.RouterStateAdapter;
import app.photos.ShopPhotosController;
import app.review.ReviewsController;
import app.transition.ChangeHandler;
import app.ui.BaseViewModel;
import app.ui.ControllerEntry;
import app.ui.LocationController;
import di.AppComponent;
import app.util3.ViewAnimations;
import shop.menu.ShopMenuController;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Address;
import com.melsanix.voucherapp.network.model.Shop;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ShopDetailController extends LocationController<ShopDetailViewModel, OnboardingBinding> {

    /**
     * Created in setupImageGallery; bindShop replaces its items with the image value of each of
     * the shop's ShopImage entries.
     */
    private ImageGalleryAdapter imageAdapter;
    /**
     * Rebuilt by buildTabs on every shop update; ShopTabAdapter and configureTab index it by pager
     * position, so list order is tab order.
     */
    private List<ControllerEntry> tabs;
    /**
     * Starts as the Shop passed in the arguments and is replaced by each Shop the view model
     * delivers; favorite toggles change it in place.
     */
    private Shop shop;
    private TabLayoutMediator tabMediator;
    /**
     * Tab shown when bindShop installs a new adapter; 1 selects the second tab, Photos, on a fresh
     * screen, and onRestoreViewState overwrites it.
     */
    private int selectedTab = 1;
    private AddressAdapter addressAdapter;

    /**
     * The caller must store a Serializable Shop under "shop"; the cast fails for any other type.
     */
    public ShopDetailController(@Nullable Bundle args) {
        super(args);
        shop = (Shop) args.getSerializable("shop");
    }

    @Override
    protected void onRestoreViewState(@NonNull View view, @NonNull Bundle savedViewState) {
        super.onRestoreViewState(view, savedViewState);
        // Uses the key onSaveViewState writes; a missing key reads back as 0, the first tab.
        selectedTab = savedViewState.getInt("SELECTED_TAB");
        // false jumps straight to the restored page without a scroll animation.
        binding.secondPager.setCurrentItem(selectedTab, false);
    }

    @Override
    protected void onSaveViewState(@NonNull View view, @NonNull Bundle outState) {
        super.onSaveViewState(view, outState);
        // Saves the pager's live position rather than selectedTab, so a tab the user swiped to is
        // what gets restored.
        outState.putInt("SELECTED_TAB", binding.secondPager.getCurrentItem());
    }

    @Override
    protected void observeViewModel(AppCompatActivity act, AppComponent appComponent, @NonNull app.ui.StatefulPresenter presenter, Bundle savedViewState) {
        super.observeViewModel(act, appComponent, presenter, savedViewState);
        setupImageGallery();
        setupBottomSheet();
    }

    @Override
    public void bindViews(@NonNull View view) {
        setTitleText(view, shop.getTitle());
        binding.footer.favoriteButton.setOnClickListener(v -> onFavoriteClicked(v));
    }

    /**
     * Icon and selected state both follow shop.isFavoriteByUser; this runs from bindShop and again
     * when the bounce animation ends, so a tap changes the icon only once the bounce finishes.
     */
    private void bindFavoriteButton(ImageButton favoriteButton) {
        int drawable = shop.isFavoriteByUser() ? R.drawable.ic_favorite_on : R.drawable.ic_favorite_off;
        favoriteButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), drawable, null));
        favoriteButton.setSelected(shop.isFavoriteByUser());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {
    }


    @Override
    protected OnboardingBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = OnboardingBinding.inflate(inflater, container, false);
        return binding;
    }

    @NonNull
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, Bundle savedViewState) {
        View v = super.onCreateView(inflater, container, savedViewState);
        AppCompatActivity activity = (AppCompatActivity) v.getContext();
        // Observers are tied to the activity's lifecycle; onDestroyView removes them with the view.
        presenter.getFavorite().observe(activity, o -> postFavoritesChanged(v, o));
        presenter.getShop().observe(activity, o -> bindShop(activity, o));
        presenter.getAddresses().observe(activity, o -> onAddressesLoaded(o));
        onReadyToProceed();
        return v;
    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        AppCompatActivity activity = (AppCompatActivity) view.getContext();
        presenter.getFavorite().removeObservers(activity);
        presenter.getShop().removeObservers(activity);
        presenter.getAddresses().removeObservers(activity);
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, ShopDetailViewModel viewModel, Bundle savedViewState) {
        observeViewModel(activity, appComponent, viewModel, savedViewState);
    }

    private void postFavoritesChanged(View v, Boolean saved) {
        // Posting to the main looper runs notifyFavoritesChanged after the current message
        // finishes; the Boolean is ignored, so every emission counts as a change.
        new Handler(v.getContext().getMainLooper()).post(() -> notifyFavoritesChanged());
    }

    private void notifyFavoritesChanged() {
        // Only a MainScreen parent is told; under any other parent the change goes unreported.
        Controller parent = getParentController();
        if (parent instanceof MainScreen) {
            ((MainScreen) parent).onFavoritesChanged();
        }
    }

    /**
     * The incoming Shop replaces the field, so later favorite toggles, tabs and navigation all use
     * the server copy.
     */
    private void bindShop(AppCompatActivity activity, Shop shop) {
        this.shop = shop;
        // Fall back to the first branch when the shop has none selected
        if (this.shop.getBranchID().isEmpty() && this.shop.getBranches().stream().findFirst().isPresent())
            this.shop.setBranchID(String.valueOf(this.shop.getBranches().stream().findFirst().get().getId()));
        bindFavoriteButton(binding.footer.favoriteButton);
        binding.progressIndicator.setVisibility(View.GONE);
        buildTabs(activity);

        // Detaching the previous mediator first keeps two mediators from driving the same
        // TabLayout after a repeated shop update.
        if (tabMediator != null)
            tabMediator.detach();
        // A new adapter makes the pager rebuild its pages from the freshly built tabs list instead
        // of the previous one.
        ShopTabAdapter tabAdapter = new ShopTabAdapter(this, this);
        binding.secondPager.setAdapter(tabAdapter);
        // Reapplies selectedTab, which holds the initial or restored value; pager swipes do not
        // update it.
        binding.secondPager.setCurrentItem(selectedTab, false);
        tabMediator = new TabLayoutMediator(binding.tabLayout, binding.secondPager,
                (tab, position) -> configureTab(tab, position)
        );
        tabMediator.attach();
        imageAdapter.replaceItems(shop.getImages().stream().map(Shop.ShopImage::getImage).collect(Collectors.toList()));
    }

    /**
     * Sets up the address sheet: rows are routed to onAddressSelected, the bar's menu button opens
     * the address list, and visibility is recomputed when the sheet expands.
     */
    void setupBottomSheet() {
        addressAdapter = new AddressAdapter(address -> onAddressSelected(address));
        binding.header.addressList.setAdapter(addressAdapter);
        binding.header.bar.menuButton.setOnClickListener(v -> onMenuClicked(v));
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(binding.header.getView());
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Only full expansion updates visibility, using addresses as last loaded: null
                // shows just the empty-state view; an empty list shows the bar and hides the list;
                // a non-empty list shows the list and hides the bar.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    if (addresses == null) {
                        binding.header.addressList.setVisibility(View.GONE);
                        binding.header.bar.getView().setVisibility(View.GONE);
                        binding.header.emptyState.setVisibility(View.VISIBLE);
                    } else {
                        binding.header.addressList.setVisibility(addresses.isEmpty() ? View.GONE : View.VISIBLE);
                        binding.header.bar.getView().setVisibility(addresses.isEmpty() ? View.VISIBLE : View.GONE);
                        binding.header.emptyState.setVisibility(View.GONE);
                    }
                }
            }


        });
    }

    @Override
    public void clearLocation() {
    }


    private void configureTab(TabLayout.Tab tab, int position) {
        // The entry's tag serves as the visible tab title.
        tab.setText(tabs.get(position).getTag());
    }

    /**
     * Null until the first address load succeeds, which the bottom-sheet callback treats
     * differently from an empty list.
     */
    private List<Address> addresses;

    @Override
    public void onLocationUpdated(Location location) {
    }

    private void onAddressesLoaded(List<Address> list) {
        addresses = list;
        addressAdapter.replaceItems(list);
    }

    @Override
    public void onReadyToProceed() {
        if (TheVoucherApp.getInstance().getLocation() != null) {
            LatLng location = TheVoucherApp.getInstance().getLocation();
            String address = locationResolver.getArea(getActivity(), location.latitude, location.longitude);
            presenter.loadShopDetails(shop, location, address);
        } else {
            checkLocationPermission();
        }
        presenter.loadAddresses();

    }

    private void onFavoriteClicked(View v) {
        // The flag flips before the request so the request body carries the new state.
        shop.setFavoriteByUser(!shop.isFavoriteByUser());
        presenter.addToFavorites(shop);
        ViewAnimations.scaleBounce(v, new FavoriteAnimationListener(this));
    }

    /**
     * Inner class that holds the controller explicitly; only onAnimationEnd acts, redrawing the
     * favorite button.
     */
    private class FavoriteAnimationListener implements Animation.AnimationListener {

        private final ShopDetailController controller;

        private FavoriteAnimationListener(ShopDetailController controller) {
            this.controller = controller;
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            controller.bindFavoriteButton(controller.binding.footer.favoriteButton);
        }
    }

    private void onAddressSelected(Address address) {
        // Collapses the sheet so it is closed when this screen shows again.
        BottomSheetBehavior.from(binding.header.getView()).setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Conductor's RETAIN_DETACH keeps this view while the pushed screen covers it, so the
        // pager and gallery keep their state on return.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);

        Bundle args = new Bundle();
        args.putSerializable("shop", shop);
        // The menu screen receives the current shop, including any branch ID filled in by
        // bindShop, together with the chosen address.
        args.putSerializable("bundle_address_model", address);
        getRouter()
                .pushController(RouterTransaction.with(new ShopMenuController(args))
                        .tag("restaurantMenuItemsControllerTag")
                        .pushChangeHandler(new ChangeHandler())
                        .popChangeHandler(new ChangeHandler()));
    }

    private void onMenuClicked(View v) {
        pushController(new AddressListController());
    }

    private void onReviewsClicked(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shop);
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        getRouter().pushController(RouterTransaction.with(new ReviewsController(bundle))
                .tag("REVIEWS")
                .pushChangeHandler(new ChangeHandler())
                .popChangeHandler(new ChangeHandler()));
    }

    private void onExpandClicked(View v) {
        BottomSheetBehavior.from(binding.header.getView()).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    protected ShopDetailViewModel createPresenter(AppComponent appComponent) {
        return new ShopDetailViewModel(appComponent.apiClient(), appComponent.getPreferences());
    }

    /**
     * Every tab shares one Bundle holding the current shop. Example: with hasMenu true the order
     * is Info, Photos, Menu, Details (Details at 3); otherwise Info, Photos, Details (Details at
     * 2).
     */
    private void buildTabs(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("shop", shop);
        tabs = new ArrayList<ControllerEntry>() {{
            add(new ControllerEntry(new ShopInfoController(bundle), activity.getString(R.string.shop_tab_info)));
            add(new ControllerEntry(new ShopPhotosController(bundle), activity.getString(R.string.shop_tab_photos)));
        }};

        if (shop.hasMenu())
            tabs.add(new ControllerEntry(new RestaurantMenuController(bundle), activity.getString(R.string.shop_tab_menu)));
        tabs.add(new ControllerEntry(new ShopDetailFragment(bundle), activity.getString(R.string.shop_tab_details)));
    }

    /**
     * Sets up the header gallery: the next button opens reviews, the skip button is hidden but
     * wired to expand the sheet, and the dots follow the gallery pager.
     */
    private void setupImageGallery() {
        imageAdapter = new ImageGalleryAdapter(new ImageGalleryAdapter.ImageListener() {
        });

        binding.pager.setAdapter(imageAdapter);
        binding.nextButton.setOnClickListener(v -> onReviewsClicked(v));
        binding.skipButton.setVisibility(View.GONE);
        binding.skipButton.setOnClickListener(v -> onExpandClicked(v));
        binding.dotsIndicator.setViewPager2(binding.pager);
    }

    /**
     * Gives each pager page its own child router and fills it from the controller's current tabs
     * list.
     */
    private class ShopTabAdapter extends RouterStateAdapter {

        private final ShopDetailController controller;

        ShopTabAdapter(ShopDetailController controller, Controller conductor) {
            super(conductor);
            this.controller = controller;
        }

        @Override
        public void configureRouter(Router router, int position) {
            ControllerEntry entry = controller.tabs.get(position);

            // The root is set only on a router that has none, so a page already holding a stack
            // keeps it when the pager binds it again.
            if (!router.hasRootController()) {
                router.setRoot(RouterTransaction.with(entry.getController()));
            }
        }

        @Override
        public int getItemCount() {
            // Reads tabs at call time, so buildTabs must run before an adapter is installed, as
            // bindShop does.
            return controller.tabs.size();
        }
    }

}
