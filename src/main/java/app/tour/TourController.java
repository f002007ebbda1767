/*
 * Runs the quick tour. bindPresenter builds three fixed pages from resources, feeds them to the
 * adapter and pager, links the dot indicator and watches page changes. onPageSelected switches the
 * button label and onButtonClicked moves forward or pops this controller. Both read pages, so they
 * rely on bindPresenter having filled it first.
 */
package app.tour;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.IndicatorPagerBinding;
import app.ui.BaseController;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.TourItem;

import di.AppComponent;

import java.util.Arrays;
import java.util.List;

/**
 * Quick tour (account menu): swipeable pages with dots. The button goes to the next page and, on
 * the last page, closes the tour.
 */
public class TourController extends BaseController<TourPresenter, IndicatorPagerBinding> {
    /**
     * Fixed-size list from Arrays.asList; its size decides which page is last and when the tour
     * ends.
     */
    private List<TourItem> pages;

    public TourController() {
        super();
    }

    private void onButtonClicked(View v) {
        // With three pages, position 1 gives next 2 and moves on; position 2 gives 3, which is not
        // below 3, so the tour closes.
        int next = binding.pager.getCurrentItem() + 1;
        if (next < pages.size()) {
            binding.pager.setCurrentItem(next);
        } else {
            popController();
        }
    }

    private void onPageSelected(int position) {
        // Only the last index, 2 of three, shows tour_done; every other page shows tour_next.
        binding.button.setText(position == pages.size() - 1 ? R.string.tour_done : R.string.tour_next);
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, TourPresenter presenter, Bundle savedViewState) {
        pages = Arrays.asList(
                new TourItem(1, R.drawable.ic_pointer_mini, activity.getString(R.string.tour_page_shops)),
                new TourItem(2, R.drawable.ic_offer_discount, activity.getString(R.string.tour_page_offers)),
                new TourItem(3, R.drawable.ic_notification_savings, activity.getString(R.string.tour_page_savings)));

        TourAdapter adapter = new TourAdapter();
        adapter.replaceItems(pages);
        binding.pager.setAdapter(adapter);
        binding.indicator.setViewPager2(binding.pager);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TourController.this.onPageSelected(position);
            }
        });
        // Sets the label for the starting page directly instead of waiting for a page change.
        onPageSelected(0);
        binding.button.setOnClickListener(this::onButtonClicked);
    }

    @Override
    protected TourPresenter createPresenter(AppComponent appComponent) {
        return new TourPresenter(appComponent.apiClient());
    }

    @Override
    protected IndicatorPagerBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = IndicatorPagerBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void bindViews(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {
    }
}
