/*
 * Shows the balance screen. On binding, it reads the saved user, observes the view model's balance
 * and asks it to load. Each balance that arrives rebuilds the single page entry, swaps in a fresh
 * pager adapter and tab mediator, and writes the user's points as a plural count into the title.
 * The page array is shared with the pager adapter, which reads it by position.
 */
package app.balance;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.balance2.BalanceController;
import app.binding.MainContentBinding;
import di.AppComponent;
import app.ui.BaseController;
import app.ui.ControllerEntry;
import app.util3.AppUtils;

import com.google.android.material.tabs.TabLayoutMediator;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.responseBody.BalanceResponseBody;

public class BalanceTabsController extends BaseController<BalanceViewModel, MainContentBinding> {

    /**
     * Has exactly one slot, which stays null until the first balance arrives; the pager adapter is
     * only created after populateBalance fills it.
     */
    private final ControllerEntry[] pages = new ControllerEntry[1];

    private User user;
    private TabLayoutMediator tabMediator;

    public BalanceTabsController() {

    }

    ControllerEntry[] getPages() {
        return pages;
    }

    private void onActivityAttached(Activity activity) {

    }

    @Override
    public void bindViews(View view) {
        setTitle(view, R.string.text_balance);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {

    }

    @Override
    protected void unbindViews() {

    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, BalanceViewModel presenter, Bundle bundle) {
        bindContent(activity, appComponent, presenter, bundle);
    }

    protected void bindContent(AppCompatActivity activity, AppComponent appComponent, BalanceViewModel presenter, Bundle bundle) {
        // The user is read before observing because populateBalance reads its points on every
        // balance update.
        user = appComponent.getPreferences().getUser();
        onActivityAttached(activity);
        binding.header.title.setText(activity.getString(R.string.text_balance));
        presenter.getBalance().observe(activity, balance -> {
            populateBalance(activity, balance);
        });
        presenter.loadBalance();
    }

    private void populateBalance(AppCompatActivity activity, BalanceResponseBody data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("balance", data);
        // Every update replaces the page with a new BalanceController that receives the response
        // under the "balance" key.
        pages[0] = new ControllerEntry(new BalanceController(bundle), activity.getString(R.string.text_loyalty_balance));
        // Any earlier mediator is detached before a new one is attached, so repeated balance
        // updates leave only one mediator linking the tabs and the pager.
        if (tabMediator != null) {
            tabMediator.detach();
        }
        var pagerAdapter = new BalancePagerAdapter(this, this);
        binding.pager.setAdapter(pagerAdapter);
        // Each tab is labelled with its entry's tag, which here is the loyalty balance text.
        tabMediator = new TabLayoutMediator(binding.tabs, binding.pager, (tab, position) -> tab.setText(pages[position].getTag()));
        tabMediator.attach();
        binding.pager.setCurrentItem(0);
        binding.pager.setAdapter(pagerAdapter);
        // The points are cast to int only to pick the plural form; the shown number is the
        // formatted full value. For example, 1500 points picks the "other" form in English and
        // displays AppUtils' formatting of 1500.
        String prettyCount = activity.getResources().getQuantityString(R.plurals.text_vouchers, (int) user.getPoints(), AppUtils.formatNumber(user.getPoints()));
        binding.titleText.setText(prettyCount);
    }

    @Override
    protected BalanceViewModel createPresenter(AppComponent appComponent) {
        return new BalanceViewModel(appComponent.apiClient());
    }

    @Override
    protected MainContentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        MainContentBinding contentBinding = MainContentBinding.inflate(inflater, container, false);
        // Kept in the base field, which the other methods read.
        binding = contentBinding;
        return contentBinding;
    }
}
