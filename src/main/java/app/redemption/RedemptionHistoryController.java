/*
 * Shows the redemption list. bindPresenter builds the adapter, links the presenter's LiveData to
 * showHistory and starts the load, so the binding from createBinding must already exist when it
 * runs. Each answer replaces the whole list and hides the loading placeholder. A tapped row
 * reaches openRedemption through the adapter's listener, which pushes the receipt screen with the
 * redemption's id.
 */
package app.redemption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.CardListBinding;
import app.ui.BaseController;
import app.voucher.detail.RedemptionDetailFragment;

import com.bluelinelabs.conductor.Controller;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.RedemptionHistory;

import di.AppComponent;

import java.util.List;

/**
 * The user's redemptions (account menu, "Redemption history"). A row opens its receipt in
 * RedemptionDetailFragment under "redemption_id".
 */
public class RedemptionHistoryController extends BaseController<RedemptionHistoryPresenter, CardListBinding> {
    /**
     * Created in bindPresenter; showHistory and the row listener both rely on it existing before
     * any answer arrives.
     */
    private RedemptionHistoryAdapter adapter;

    public RedemptionHistoryController() {
        super();
    }

    /**
     * The loading placeholder goes away on the first answer; the empty note shows only for an
     * empty list.
     */
    private void showHistory(List<RedemptionHistory> redemptions) {
        binding.includedItem.getRoot().setVisibility(View.GONE);
        adapter.replaceItems(redemptions);
        // Zero redemptions show the no_redemptions text set in bindPresenter; any other count
        // hides it again.
        binding.title.setVisibility(redemptions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openRedemption(RedemptionHistory redemption) {
        Bundle args = new Bundle();
        // The id is stored as text, so the receiving screen has to read this key as a string.
        args.putString("redemption_id", String.valueOf(redemption.getId()));
        // Keeps this view while the receipt is on top, so the list is not loaded again.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);
        pushController(new RedemptionDetailFragment(args));
    }

    @Override
    protected CardListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Kept in the field as well as returned, because the other methods use binding directly.
        binding = CardListBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    protected RedemptionHistoryPresenter createPresenter(AppComponent appComponent) {
        return new RedemptionHistoryPresenter(appComponent.apiClient());
    }

    @Override
    public void bindViews(View view) {
        setTitle(view, R.string.redemption_history);
    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, RedemptionHistoryPresenter presenter, Bundle savedViewState) {
        adapter = new RedemptionHistoryAdapter(this::openRedemption);
        binding.list.setAdapter(adapter);
        // The empty note starts hidden and only showHistory can reveal it, so it never shows
        // before the first answer.
        binding.title.setText(R.string.no_redemptions);
        binding.title.setVisibility(View.GONE);
        // showHistory runs for each new list while the activity's lifecycle is active.
        presenter.getHistory().observe(activity, this::showHistory);
        presenter.loadHistory();
    }
}
