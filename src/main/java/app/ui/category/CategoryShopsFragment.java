/*
 * Pages through a category's shops by offset. loadPage reads the stored location, resolves an area
 * and asks the view model for the page at nextOffset, and showPage receives each answer through
 * LiveData. nextOffset and shopCount are the shared paging state: showPage sets them from each
 * response, onReadyToProceed resets both to zero, and loadNextPage compares them to decide whether
 * more pages exist. The scroll listener and pull-to-refresh both end in loadPage, and the view
 * model drops calls while a request is running.
 */
package app.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ShopListAdapter;

import app.binding.ListScreenBinding;
import app.ui.BaseController;
import app.util3.ViewAnimations;

import com.google.android.gms.maps.model.LatLng;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Category;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.responseBody.PaginationResponseBody;

import di.AppComponent;

import location.LocationResolver;

/**
 * The shops of one category (argument "category") near the stored location, in two columns. The
 * next page loads when the list is scrolled to its end; pulling down loads it all again. Tapping a
 * shop opens it.
 */
public class CategoryShopsFragment extends BaseController<CategoryShopsViewModel, ListScreenBinding> {
    /**
     * Read once in the constructor; its id and name feed every request and the title.
     */
    private final Category category;
    private ShopListAdapter shopAdapter;
    private LocationResolver locationResolver;
    /**
     * Offset for the next request; after loading from zero it equals the number of shops received
     * so far.
     */
    private int nextOffset;
    /**
     * Total the server reports for the category. It is zero before the first answer, so no next
     * page loads until then.
     */
    private long shopCount;

    public CategoryShopsFragment(Bundle args) {
        super(args);
        category = (Category) args.getSerializable("category");
    }

    @Override
    protected ListScreenBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = ListScreenBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void bindViews(View view) {
        setTitleText(view, category.getName());
        setBackButtonVisible(view, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected CategoryShopsViewModel createPresenter(AppComponent component) {
        return new CategoryShopsViewModel(component.apiClient());
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent component, CategoryShopsViewModel presenter, Bundle savedViewState) {
        locationResolver = component.getLocationResolver();

        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        shopAdapter = new ShopListAdapter(this::openShop, false);
        binding.recyclerView.setAdapter(shopAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires on every scroll step at the bottom; repeated requests are dropped by the
                // view model while one is loading.
                if (!recyclerView.canScrollVertically(1)) {
                    loadNextPage();
                }
            }
        });
        // Pull-to-refresh runs the same full reload as the first load.
        binding.refreshLayout.setOnRefreshListener(this::onReadyToProceed);
        binding.refreshLayout.setColorSchemeResources(R.color.main_accent_1, R.color.main_accent_2, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // The list stays hidden behind the shimmer until the first page arrives.
        binding.recyclerView.setVisibility(View.GONE);
        binding.includedHeader.loadingView.startShimmer();

        presenter.getPage().observe(activity, this::showPage);
        // The first load starts at offset zero.
        onReadyToProceed();
    }

    /**
     * Loads the shops again from the first page.
     */
    @Override
    public void onReadyToProceed() {
        // Resetting shopCount also stops loadNextPage until the new first page arrives, so no old
        // offset is requested in between.
        nextOffset = 0;
        shopCount = 0;
        loadPage();
    }

    /**
     * Does nothing once every shop of the category is in the list.
     */
    private void loadNextPage() {
        // With 45 shops and 40 shown, offset 40 loads the last 5; at 45 of 45 nothing more is
        // requested.
        if (nextOffset < shopCount) {
            loadPage();
        }
    }

    private void loadPage() {
        LatLng location = TheVoucherApp.getInstance().getLocation();
        // Without a stored location nothing is requested, and the refresh spinner is stopped so it
        // does not keep turning.
        if (location == null) {
            binding.refreshLayout.setRefreshing(false);
            return;
        }
        // The resolved area is passed on as the view model's country argument.
        String area = locationResolver.getArea(getActivity(), location.latitude, location.longitude);
        presenter.loadShops(category.getId(), area, nextOffset);
    }

    /**
     * The first page replaces the list, a later one is added to its end. The empty state shows
     * when the category has no shops here.
     */
    private void showPage(PaginationResponseBody<Shop> page) {
        // The offset is taken from the response, not from nextOffset, so a refresh answer replaces
        // the list even when later pages were shown.
        int offset = page.getPagination().getOffset();
        if (offset == 0) {
            shopAdapter.setShops(page.getData());
        } else {
            int start = shopAdapter.getItemCount();
            // Items are appended in place and only the new range is announced, so rows already
            // shown are not rebound.
            shopAdapter.getItems().addAll(page.getData());
            shopAdapter.notifyItemRangeInserted(start, page.getData().size());
        }
        // For example, offset 20 with 20 shops gives 40 as the next offset.
        nextOffset = offset + page.getData().size();
        shopCount = page.getPagination().getMaxCount();

        binding.includedHeader.loadingView.stopShimmer();
        ViewAnimations.fadeTo(binding.includedHeader.getRoot(), 0, 300);
        ViewAnimations.fadeTo(binding.recyclerView, 1, 100);
        binding.refreshLayout.setRefreshing(false);
        // contentLayout is the empty state: it is visible only when the list has no shops after
        // this page.
        binding.contentLayout.setVisibility(shopAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
    }
}
