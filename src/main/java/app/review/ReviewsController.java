/*
 * Shows one shop's reviews as a paged list. The constructor takes the shop from the arguments, and
 * bindPresenter connects an adapter with a retry footer to the presenter's pager and shows the
 * rating and the rate button. Load-state changes switch between the list and the empty state.
 * onReviewSubmitted refreshes the adapter, so the paging source loads again from its refresh key.
 */
package app.review;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bluelinelabs.conductor.Controller;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Shop;

import app.binding.ActionListBinding;
import app.ui.BaseController;

import di.AppComponent;

import review.ReviewAdapter;

import shop.review.ShopReviewFragment;

/**
 * The reviews of one shop (pushed with the tag "REVIEWS"). Its button opens the rating screen,
 * which reports a posted review back through onReviewSubmitted, and the list then reloads.
 */
public class ReviewsController extends BaseController<ReviewsPresenter, ActionListBinding> implements ReviewAdapter.ReviewListener {

    /**
     * Read once from the arguments; the title, rating label, pager and rating screen all use this
     * same object.
     */
    private final Shop shop;
    private ReviewAdapter adapter;

    public ReviewsController(Bundle args) {
        super(args);
        shop = (Shop) args.getSerializable("shop");
    }

    @Override
    protected ActionListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = ActionListBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    public void bindViews(View view) {
        setTitleText(view, shop.getTitle());
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected ReviewsPresenter createPresenter(AppComponent appComponent) {
        return new ReviewsPresenter(appComponent.apiClient());
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, ReviewsPresenter presenter, Bundle savedViewState) {
        adapter = new ReviewAdapter(new ReviewAdapter.ReviewDiffCallback(), this, activity);
        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        // The footer shows the append load state, and its button calls retry, which repeats only
        // the failed load.
        binding.list.setAdapter(adapter.withLoadStateFooter(new ReviewAdapter.ReviewDelegateAdapter(v -> adapter.retry())));
        // The rating is shown as text out of five, for example 4.5 gives "4.5 / 5".
        binding.label.setText(String.format("%s / 5", shop.getRating()));
        binding.actionButton.setText(R.string.prompt_rate_order);
        binding.actionButton.setOnClickListener(v -> openRating());
        // The cast and the Unit return adapt this Java lambda to the Kotlin function type that the
        // paging listener takes.
        adapter.addLoadStateListener(states -> onLoadStateChanged((CombinedLoadStates) states));
        // Each PagingData from the cached flowable goes to the adapter under the activity's
        // lifecycle, and the subscription is kept in disposables.
        disposables.add(presenter.createPager(shop).subscribe(it -> adapter.submitData(activity.getLifecycle(), it)));
    }

    /**
     * The empty state shows only when the first load has finished with no review at all.
     */
    private kotlin.Unit onLoadStateChanged(CombinedLoadStates loadStates) {
        LoadState refreshState = loadStates.getRefresh();
        // While a refresh is loading or has failed, or more pages remain, the list stays visible
        // even with zero items.
        boolean empty = refreshState instanceof LoadState.NotLoading && refreshState.getEndOfPaginationReached() && adapter.getItemCount() == 0;
        binding.emptyState.getRoot().setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.list.setVisibility(empty ? View.GONE : View.VISIBLE);
        return kotlin.Unit.INSTANCE;
    }

    private void openRating() {
        Bundle args = new Bundle();
        args.putSerializable("shop", shop);
        // Kept while the rating screen is on top, so the list it reloads is the one shown.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        // Pushed on this router, where the rating screen finds this list by its tag.
        pushController(new ShopReviewFragment(args));
    }

    @Override
    public void onReviewSubmitted() {
        // Invalidates the current source, so the pager builds a new ReviewPageSource and loads
        // again.
        adapter.refresh();
    }
}
