/*
 * Hosts the app's main screen: a ViewPager2 whose five pages each get their own Conductor router,
 * rooted at the controller held in the tabs list, and a bottom navigation bar kept in step with
 * the pager. Tapping a nav item maps its id to a page index and calls selectTab, which moves the
 * pager and then sets the nav item; tapping the item already selected pops that page's router to
 * its root. The view model's user data drives the notification badge, and 500 ms after the view is
 * created the screen's arguments are read as a notification click action. At the router's root,
 * back must be pressed twice within two seconds to finish the activity.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.services.MessagingService;

import app.account.AccountScreen;
import app.balance.BalanceTabsController;
import binding.MainBinding;
import app.dialog.MessageDialog;
import app.home.HomeFragment;
import app.notifications.ui.NotificationsFragment;
import app.ui.BaseController;
import app.ui.ControllerEntry;
import app.util2.IntentLauncher;
import di.AppComponent;
import shops.ShopListFragment;
import ui.shops.ShopsMapFragment;
import app.transition.ChangeHandler;
import com.bluelinelabs.conductor.viewpager2.RouterStateAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class MainScreen extends BaseController<MainViewModel, MainBinding> {

    private BottomNavigationView bottomNav;
    private RouterStateAdapter pagerAdapter;

    /**
     * The list order is the page index that onNavItemSelected, selectTab, updateBadge (index 4)
     * and the page callback (index 3) all rely on, so reordering entries puts them out of step.
     */
    private final ArrayList<ControllerEntry> tabs = new ArrayList<>() {{
        add(new ControllerEntry(new HomeFragment(), "Home"));
        add(new ControllerEntry(new ShopsMapFragment(), "Search"));
        add(new ControllerEntry(new ShopListFragment(), "Favorites"));
        add(new ControllerEntry(new NotificationsFragment(), "Notifications"));
        add(new ControllerEntry(new AccountScreen(), "Menu"));
    }};
    private MessageDialog dialog;
    /**
     * Time in ms of the last back press that showed the exit warning; it starts at 0, so the first
     * press always warns.
     */
    private long lastBack;
    private IntentLauncher deepLinkHandler;

    public MainScreen(Bundle args) { super(args);}

    private void resetBadges() {}

    /**
     * Dynamic badge management
     */
    private void updateBadge(AppCompatActivity activity,User user) {
        resetBadges();
        // notify the menu screen
        AccountScreen screen = (AccountScreen) tabs.get(4).getController();
        if (screen != null)
            screen.onReadyToProceed();

        // A count of 3 shows a red badge reading 3 on the notifications item; a count of 0 or less
        // removes the badge.
        if(user.getNotificationsCount() > 0){
            BadgeDrawable notificationBadge = bottomNav.getOrCreateBadge(R.id.menu_nav_item_notifications);
            notificationBadge.setNumber(user.getNotificationsCount());
            notificationBadge.setBackgroundColor(activity.getColor(R.color.red));
        }else
            bottomNav.removeBadge(R.id.menu_nav_item_notifications);
    }

    private boolean onNavItemSelected(MenuItem item) {
        // Each nav item id maps to the index of its entry in tabs; the page stays -1 for any other
        // id.
        int page = -1;

        if (item.getItemId() == R.id.menu_nav_item_home)
            page = 0;
        if (item.getItemId() == R.id.menu_nav_item_search)
            page = 1;
        if (item.getItemId() == R.id.menu_nav_item_fav)
            page = 2;
        if (item.getItemId() == R.id.menu_nav_item_notifications)
            page = 3;
        if (item.getItemId() == R.id.menu_nav_item_my_account)
            page = 4;

        // if clicked same page twice. selectTab sets the nav item, which calls this again before
        // the item is checked; that call finds the page already current and does nothing.
        if (bottomNav.getSelectedItemId() == item.getItemId()) {
            pagerAdapter
                    .getRouter(page)
                    .popToRoot();
        } else if (binding.pager.getCurrentItem() != page) {
            selectTab(page);
            // After switching to the account tab, its AccountScreen also gets onReadyToProceed.
            if (page == 4) {
                Controller current = tabs.get(page).getController();
                if (current instanceof AccountScreen)
                    ((AccountScreen) current).onReadyToProceed();
            }
        }
        // Returning true lets the bottom nav show the tapped item as selected.
        return true;
    }

    /**
     *  Handle Arguments
     */
    private void handleArguments() {
        // The arguments are the Bundle this controller was created with.
        handleClickAction(getArgs());
    }

    public void handleClickAction(Bundle args) {
        String action = args.getString("click_action");
        HashMap<String, String> data = (HashMap) args.getSerializable("data");
        // Without a click_action the arguments are ignored; with one, the profile is requested
        // again before the action is dispatched on its type.
        if (action != null) {
            // explicitly call fetchProfile
            presenter.fetchProfile();
            // handle action
            MessagingService.ClickAction clickAction = MessagingService.ClickAction.from(action);
            getCurrentTabFragment();

            switch (clickAction) {
                case external:
                    // open a web page
                    deepLinkHandler.openWebPage(data.get("url"));
                    break;
                case push:
                    // Moving to index 3 also clears the notification badge through the page
                    // callback registered in onViewCreated; the first NotificationsFragment found
                    // then gets onReadyToProceed.
                    selectTab(3);
                    for (ControllerEntry tab : tabs) {
                        Controller controller = tab.getController();
                        if (controller instanceof NotificationsFragment) {
                            ((NotificationsFragment) controller).onReadyToProceed();
                            break;
                        }
                    }
                    break;
                case savings:
                    // The data map's title becomes the body of the confirm dialog.
                    String title = data.get("title");
                    showConfirmDialog(getActivity(), title);
                    break;
                default:
            }
        }
    }

    /**
     * User data is observed with the activity as lifecycle owner, and every value refreshes the
     * badges; the profile is then requested once on binding.
     */
    protected void bindMainPresenter(AppCompatActivity activity,AppComponent appComponent, MainViewModel presenter,Bundle arguments) {
        // handle intent launcher
        deepLinkHandler = appComponent.intentLauncher(this);

        // observe the user
        presenter.getUserData().observe(activity, u -> {
            updateBadge(activity,u);
        });

        // explicitly call fetchProfile
        presenter.fetchProfile();
    }

    @Override
    protected MainViewModel createPresenter(AppComponent appComponent) {
        // The view model is built from the component's API client and preferences.
        return new MainViewModel(appComponent.apiClient(),appComponent.getPreferences());
    }

    /**
     * Calls onReadyToProceed on every tab controller of the five known types; null controllers and
     * other types are skipped.
     */
    public void refreshAllTabs() {
        for (ControllerEntry tab : tabs) {
            Controller fragment = tab.getController();
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).onReadyToProceed();
            }
            if (fragment instanceof ShopsMapFragment) {
                ((ShopsMapFragment) fragment).onReadyToProceed();
            }
            if (fragment instanceof ShopListFragment) {
                ((ShopListFragment) fragment).onReadyToProceed();
            }

           if (fragment instanceof NotificationsFragment) {
                ((NotificationsFragment) fragment).onReadyToProceed();
            }
           if (fragment instanceof AccountScreen) {
                ((AccountScreen) fragment).onReadyToProceed();
            }
        }
    }

    /**
     * A shop was added to or removed from the favourites: the two tabs that show favourite shops,
     * the map's markers and the favourites list, load them again.
     */
    public void onFavoritesChanged() {
        for (ControllerEntry tab : tabs) {
            Controller fragment = tab.getController();
            if (fragment instanceof ShopsMapFragment) {
                ((ShopsMapFragment) fragment).onReadyToProceed();
            }
            if (fragment instanceof ShopListFragment) {
                ((ShopListFragment) fragment).onReadyToProceed();
            }
        }
    }

    /**
     * The dialog is kept in a field so both listener callbacks can dismiss it through
     * MainScreen.this.
     */
    public void showConfirmDialog(Activity activity, String title) {

        MessageDialog.MessageDialogListener listener = new MessageDialog.MessageDialogListener() {
            @Override
            public void onPositive(MessageDialog dialog, int dialogId) {
                MainScreen.this.dialog.dismissDialog();
                BalanceTabsController balance = new BalanceTabsController();

                // Clearing the arguments drops the click_action, so a later
                // handleClickAction(getArgs()) finds no action and does not show this dialog
                // again.
                getArgs().clear();

                // The balance screen is pushed on this screen's own router, with the same change
                // handler used for push and pop.
                getRouter().pushController(RouterTransaction.with(balance).pushChangeHandler(new ChangeHandler()).popChangeHandler(new ChangeHandler()));
            }

            @Override
            public void onNegative(MessageDialog dialog, int dialogId) {
                MainScreen.this.dialog.dismissDialog();
            }
        };

        Bundle configuration = new Bundle();
        configuration.putInt("id", 3);
        configuration.putString("body", title);
        configuration.putString("neg_button", activity.getString(R.string.message_dialog_negative_button));
        configuration.putString("pos_button", activity.getString(R.string.message_dialog_positive_button));
        dialog = new MessageDialog(configuration, listener);
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.showDialog(getRouter(), "simple Tag");
    }

    /**
     * Selects the tab with the given index
     */
    public void selectTab(int selectedIndex) {
        // No smooth scroll; setting the nav item afterwards fires onNavItemSelected, which finds
        // the pager already on the page and returns.
        binding.pager.setCurrentItem(selectedIndex, false);
        // Indices outside 0 to 4 match no case, so the nav bar is left unchanged.
        switch (selectedIndex) {
            case 0:
                binding.bottomNav.setSelectedItemId(R.id.menu_nav_item_home);
                break;
            case 1:
                binding.bottomNav.setSelectedItemId(R.id.menu_nav_item_search);
                break;
            case 2:
                binding.bottomNav.setSelectedItemId(R.id.menu_nav_item_fav);
                break;
            case 3:
                binding.bottomNav.setSelectedItemId(R.id.menu_nav_item_notifications);
                break;
            case 4:

                binding.bottomNav.setSelectedItemId(R.id.menu_nav_item_my_account);
                break;
        }
    }

    @Override
    protected MainBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Stored in the binding field, which the rest of this class reads.
        MainBinding mainBinding = MainBinding.inflate(inflater,container,false);
        binding = mainBinding;
        return mainBinding;
    }

    @Override
    public void bindViews(View view) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedViewState) {
        bottomNav = binding.bottomNav;
        pagerAdapter = new RouterStateAdapter(this) {
            @Override
            public void configureRouter(Router router, int position) {
                // The root is set only when the router has none, so a router restored with a
                // backstack keeps it; each position's root is the single controller instance
                // stored in tabs.
                if (!router.hasRootController()) {
                    Controller page = tabs.get(position).getController();
                    RouterTransaction rootTransaction = RouterTransaction.with(page);
                    router.setRoot(rootTransaction);
                }
            }

            @Override
            public int getItemCount() {
                return tabs.size();
            }
        };

        bottomNav.setOnItemSelectedListener(this::onNavItemSelected);

        // Swiping is off, so pages change only through selectTab and the nav bar.
        binding.pager.setUserInputEnabled(false);
        binding.pager.setAdapter(pagerAdapter);
        // With five pages and a limit of 4, every page stays within range of any current page,
        // e.g. from page 0 pages 1 to 4 are kept.
        binding.pager.setOffscreenPageLimit(4);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Landing on the notifications page removes its badge.
                if (position == 3)
                    clearNotificationBadge();
            }
        });
        // The arguments are handled 500 ms later on this thread's looper, not during view
        // creation.
        new Handler().postDelayed(this::handleArguments,500);
    }

    @Override
    protected void onContextAvailable(Context context) {
        super.onContextAvailable(context);
        // bind to onBack press
        getOnBackPressedDispatcher().addCallback(lifecycleOwner, backPressCallback);
    }

    /**
     * Enabled from creation. Example: with lastBack 0, a press at 10000 ms warns and sets lastBack
     * to 10000; a press at 11500 finishes since 12000 is not below 11500; a press at 12500 would
     * warn again.
     */
    private final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // The exit logic runs only when this router holds a single controller.
            if (getRouter().getBackstackSize() == 1) {
                if (lastBack + 2000 < System.currentTimeMillis()) {
                    lastBack = System.currentTimeMillis();
                    Toast.makeText(getActivity(), getActivity().getString(R.string.warn_press_back_again_to_exit), Toast.LENGTH_SHORT).show();
                } else {
                    getActivity().finish();
                }
            }
        }
    };



    @Override
    protected void unbindViews() {

    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, MainViewModel presenter, Bundle arguments) {
        bindMainPresenter(activity,appComponent,presenter,arguments);
    }

    public void clearNotificationBadge() {
        binding.bottomNav.removeBadge(R.id.menu_nav_item_notifications);
    }

    private BaseController getCurrentTabFragment() {
        // The controller is cast to BaseController, so every tab entry must hold one.
        return (BaseController)tabs.get(binding.pager.getCurrentItem()).getController();
    }
}
