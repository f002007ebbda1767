/*
 * Shows a paged list of notifications in a RecyclerView, with a shimmer placeholder while loading
 * and an empty layout when there is nothing to show. bindPresenter calls setupList, which builds
 * the adapter with its retry footer, clears the main screen's badge and the status bar, and
 * registers the load-state listener. It then subscribes to the presenter's pager and triggers a
 * refresh. The adapter field is assigned only in setupList, so onRetryClicked, onLoadStateChanged,
 * observeItems and onReadyToProceed depend on it having run first. Each PagingData the pager emits
 * is handed to the adapter.
 */
package app.notifications.ui;

import adapters.NotificationsAdapter;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.bluelinelabs.conductor.RouterTransaction;
import com.melsanix.voucherapp.R;

import app.binding.ListItemBinding;

import di.AppComponent;

import androidx.core.content.ContextCompat;

import app.main.MainScreen;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.PagingData;

import app.ui.BaseController;

import java.util.Optional;

public class NotificationsFragment extends BaseController<NotificationsPresenter, ListItemBinding> {

    private NotificationsAdapter adapter;

    /**
     * Clears every notification this app has posted in the status bar, and does nothing if the
     * system service lookup returns null.
     */
    private void cancelAllNotifications(Activity activity) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Wired to the footer's retry button, so a failed load can be repeated without a full refresh.
     */
    private void onRetryClicked(View view) {
        adapter.retry();
    }

    /**
     * The empty layout shows only when refresh has finished, the end of pagination is reached and
     * the adapter holds no items. Any other state shows the list, and a refresh scrolls it to the
     * top; an appended page leaves it where the user scrolled. Returns null to satisfy the
     * kotlin.Unit type the listener expects.
     */
    private kotlin.Unit onLoadStateChanged(CombinedLoadStates loadStates) {
        LoadState refreshState = loadStates.getRefresh();
        if ((refreshState instanceof LoadState.NotLoading) && refreshState.getEndOfPaginationReached() && adapter.getItemCount() == 0) {
            binding.layout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.layout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            if (refreshState instanceof LoadState.Loading) binding.recyclerView.smoothScrollToPosition(0);
        }
        // The shimmer is stopped and hidden only when neither refresh nor append is loading. This
        // listener never restarts it, so a later refresh or append shows no placeholder.
        if (!(loadStates.getAppend() instanceof LoadState.Loading) && !(loadStates.getRefresh() instanceof LoadState.Loading)) {
            binding.actionRow.shimmerLayout.stopShimmer();
            binding.actionRow.getRoot().setVisibility(View.GONE);
        }
        return null;
    }

    private void observeItems(AppCompatActivity activity, PagingData pagingData) {
        // Passing the activity lifecycle ties the collection of this PagingData to the activity
        // rather than to the controller.
        adapter.submitData(activity.getLifecycle(), pagingData);
    }

    @Override
    protected NotificationsPresenter createPresenter(AppComponent appComponent) {
        // The presenter gets its API client from the dependency graph, and its page sources use
        // that client for every request.
        return new NotificationsPresenter(appComponent.apiClient());
    }

    @Override
    protected ListItemBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated without attaching it to the container, and it is also stored in the
        // binding field that setupList and the load-state listener read.
        binding = ListItemBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void bindViews(View view) {
        setTitle(view, R.string.notifications);
        setBackButtonVisible(view, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {

    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, NotificationsPresenter presenter, Bundle arguments) {
        setupList(activity, appComponent, presenter, arguments);
    }

    /**
     * Refresh invalidates the current page source, and Paging reloads from the key that
     * getRefreshKey returns. This needs the adapter that setupList creates.
     */
    @Override
    public void onReadyToProceed() {
        adapter.refresh();
    }

    protected void setupList(AppCompatActivity activity, AppComponent appComponent, NotificationsPresenter presenter, Bundle arguments) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, LinearLayout.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity, R.drawable.recycler_divider));
        binding.recyclerView.addItemDecoration(dividerItemDecoration);

        // Clears the notification badge of the main screen if it is in the back stack
        if (getParentController() != null) {
            // Only the first MainScreen found in the parent router's back stack has its badge
            // cleared; without a parent controller the step is skipped.
            Optional<RouterTransaction> mainScreen = getParentController().getRouter().getBackstack().stream().filter(it -> it.controller() instanceof MainScreen).findFirst();
            if (mainScreen.isPresent()) {
                ((MainScreen) mainScreen.get().controller()).clearNotificationBadge();
            }
        }

        // The click handler is empty, so tapping a notification does nothing.
        adapter = new NotificationsAdapter(new NotificationsAdapter.DiffCallback(), notification -> {});
        // The ConcatAdapter appends a footer row that reflects the append load state. The recycler
        // must receive this wrapper rather than the bare adapter, or neither the footer nor its
        // retry button appears.
        ConcatAdapter footer = adapter.withLoadStateFooter(new NotificationsAdapter.LoadStateFooterAdapter(this::onRetryClicked));

        binding.recyclerView.setAdapter(footer);
        // The list stays hidden behind the shimmer until the first load-state callback chooses
        // between the list and the empty layout.
        binding.actionRow.shimmerLayout.startShimmer();
        binding.recyclerView.setVisibility(View.GONE);

        cancelAllNotifications(activity);

        adapter.addLoadStateListener(this::onLoadStateChanged);

        // The subscription is added to disposables so it is released with the controller's other
        // subscriptions.
        disposables.add(
                presenter.createPager()
                        .subscribe(it -> observeItems(activity, (PagingData) it))
        );

        // A refresh is requested only after the adapter, its listener and the pager subscription
        // all exist.
        onReadyToProceed();
    }
}
