/*
 * Shows the signed-in user's account page: a menu of settings and support entries, the avatar,
 * three styled two-line text blocks (name and email, savings, points), and sign-out and
 * delete-account buttons. setupScreen takes the user from stored preferences, binds the views,
 * then observes the presenter's user data and logout events; each user update rebuilds the whole
 * page. Reloads are requested at setup, on activity resume and after push transitions. Both
 * sign-out and account deletion end with the presenter posting a logout event, which this screen
 * answers by making the login screen the new root.
 */
package app.account;

import app.address.ui.AddressListController;
import app.balance.BalanceTabsController;
import app.cards.CardListFragment;
import app.binding.ProfileBinding;
import contactus.ContactController;
import di.AppComponent;
import app.dialog.MessageDialog;
import app.history.HistoryController;
import login.LoginController;
import app.menu.MenuAdapter;
import app.menu.MenuContract;
import app.page.PageFragment;
import app.password.ChangePasswordController;
import app.plans.PlansFragment;
import app.profile.AccountController;
import app.redemption.RedemptionHistoryController;
import app.tour.TourController;
import app.transition.ChangeHandler;
import app.ui.BaseController;
import app.ui.BaseViewModel;
import app.ui.ItemListAdapter;
import app.util2.FontLoader;
import app.util2.IntentLauncher;
import app.util3.ImageLoader;
import app.util3.TypefaceSpan;
import com.github.mikephil.charting.utils.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.conductor.RouterTransaction;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.MenuSection;
import com.melsanix.voucherapp.network.model.User;

import java.util.ArrayList;

public class AccountScreen extends BaseController<AccountPresenter, ProfileBinding> {
    /**
     * The user shown on the page. It is set from preferences in setupScreen and replaced on each
     * presenter update. bindContent reads it for the avatar, name, email, savings and points, so
     * it must be non-null before bindContent runs.
     */
    private User user;

    /**
     * Assigned in setupScreen. The cover image click depends on it, so that click only works after
     * setup has run.
     */
    private IntentLauncher linkOpener;

    /**
     * Only LOGOUT_SUCCEED navigates; LOGOUT_FAILED is ignored. Login goes through the parent's
     * router when there is a parent controller, otherwise through this controller's router.
     */
    private void handleLogoutResult(AccountPresenter.LogoutResult result) {
        if (result == AccountPresenter.LogoutResult.LOGOUT_SUCCEED) {
            if (getParentController() != null) {
                // setRoot replaces the router's whole back stack, so Back cannot return to this
                // account page after logout.
                getParentController().getRouter().setRoot(RouterTransaction.with(new LoginController())
                        .pushChangeHandler(new ChangeHandler()));
            } else {
                getRouter().setRoot(RouterTransaction.with(new LoginController())
                        .pushChangeHandler(new ChangeHandler()));
            }
        }
    }

    /**
     * Stores the new user, then rebuilds everything: a new adapter, new spans and new click
     * listeners.
     */
    private void showUser(AppCompatActivity activity, User user) {
        this.user = user;
        bindContent(activity);
    }

    private void onWebsiteClick(View v) {
        // Opens the fixed vendor page through the launcher created in setupScreen.
        linkOpener.openWebPage("https://vendor-site.example");
    }

    private void onSignOutClick(final Activity activity, View v) {
        showSignOutDialog(activity);
    }

    private void onDeleteAccountClick(final Activity activity, View v) {
        showDeleteAccountDialog(activity);
    }

    private void onDeleteConfirmed(EditText editText, AlertDialog dialog, Activity activity, View v) {
        // An empty field leaves the dialog open and shows an error on the field. Any other text,
        // even just spaces, closes the dialog and starts the deletion.
        if (!editText.getText().toString().isEmpty()) {
            dialog.dismiss();
            presenter.deleteAccount(editText.getText().toString());
        } else {
            editText.setError(activity.getString(R.string.binding_error));
        }
    }

    /**
     * Rebuilds the page from the current user each time it is called. It creates a fresh menu
     * adapter, reloads the avatar, rebuilds the three span texts and reattaches the button
     * listeners. Calling it again replaces what the previous call set up.
     */
    private void bindContent(final Activity activity) {
        binding.coverImage.setOnClickListener(v -> onWebsiteClick(v));

        // Menu rows call back into this listener. onToggled does nothing here.
        final ItemListAdapter adapter = new MenuAdapter(new MenuContract.Listener() {
            @Override
            public void onToggled(boolean isChecked) {

            }

            @Override
            public void onItemClicked(MenuSection.MenuItem item) {
                final BaseController controller;
                // The menu also contains the notifications and version entries. These have no
                // case, so they reach default and open nothing.
                switch (item.type()) {
                    case account: {
                        controller = new AccountController();
                        break;
                    }
                    case billing: {
                        controller = new CardListFragment();
                        break;
                    }
                    case balance: {
                        controller = new BalanceTabsController();
                        break;
                    }
                    case addresses: {
                        controller = new AddressListController();
                        break;
                    }
                    case history: {
                        controller = new HistoryController();
                        break;
                    }
                    case redemptionHistory: {
                        controller = new RedemptionHistoryController();
                        break;
                    }
                    case changePassword: {
                        controller = new ChangePasswordController();
                        break;
                    }
                    case about: {
                        // The three web-page entries differ only in the WebPageType stored under
                        // the same bundle key.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_webpage_type", PageFragment.WebPageType.ABOUT);
                        controller = new PageFragment(bundle);
                        break;
                    }
                    case terms: {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_webpage_type", PageFragment.WebPageType.TERMS);
                        controller = new PageFragment(bundle);
                        break;
                    }
                    case privacy: {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bundle_webpage_type", PageFragment.WebPageType.PRIVACY);
                        controller = new PageFragment(bundle);
                        break;
                    }
                    case contact: {
                        controller = new ContactController();
                        break;
                    }
                    // Tour is pushed on the parent's router and returns early when there is a
                    // parent controller; otherwise it falls through to the shared push below.
                    case tour: {
                        controller = new TourController();
                        if (getParentController() != null) {
                            getParentController().getRouter().pushController(RouterTransaction.with(controller)
                                    .pushChangeHandler(new ChangeHandler())
                                    .popChangeHandler(new ChangeHandler()));
                            return;
                        }
                        break;
                    }
                    case membershipSubscription: {
                        controller = new PlansFragment();
                        break;
                    }
                    default:
                        return;
                }

                // Shared push for every case that breaks out of the switch, with a ChangeHandler
                // as both the push and the pop change handler.
                getRouter().pushController(RouterTransaction.with(controller)
                        .pushChangeHandler(new ChangeHandler())
                        .popChangeHandler(new ChangeHandler()));
            }
        });
        // Builds two sections, both shown in this order. The first holds the account settings
        // entries. The second holds support entries: tour, notifications and app version.
        // Double-brace initialisation creates anonymous ArrayList subclasses here.
        adapter.replaceItems(new ArrayList<MenuSection>() {
            {
                add(new MenuSection(activity.getString(R.string.account_settings), new ArrayList<MenuSection.MenuItem>() {
                    {
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_edit_profile), MenuSection.MenuItem.MenuItemType.account));
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_billing_address), MenuSection.MenuItem.MenuItemType.billing));
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_wallet), MenuSection.MenuItem.MenuItemType.balance));
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_delivery_address), MenuSection.MenuItem.MenuItemType.addresses));
                        add(new MenuSection.MenuItem(activity.getString(R.string.redemption_history), MenuSection.MenuItem.MenuItemType.redemptionHistory));
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_set_premium), MenuSection.MenuItem.MenuItemType.membershipSubscription));
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_change_password), MenuSection.MenuItem.MenuItemType.changePassword));
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_contact_us), MenuSection.MenuItem.MenuItemType.contact));
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_about_us), MenuSection.MenuItem.MenuItemType.about));
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_terms), MenuSection.MenuItem.MenuItemType.terms));
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_privacy), MenuSection.MenuItem.MenuItemType.privacy));
                    }
                }));
                add(new MenuSection(activity.getString(R.string.account_support), new ArrayList<MenuSection.MenuItem>() {
                    {
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_quick_tour), MenuSection.MenuItem.MenuItemType.tour));
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_notifications), MenuSection.MenuItem.MenuItemType.notifications));
                        add(new MenuSection.MenuItem(activity.getString(R.string.account_app_version), MenuSection.MenuItem.MenuItemType.version));
                    }
                }));
            }
        });
        binding.recyclerView.setAdapter(adapter);

        // Shows the noimage drawable as a placeholder while the avatar loads.
        ImageLoader.loadImageWithPlaceholder(user.getImage(), binding.avatar, R.drawable.noimage);

        final FontLoader fontLoader = new FontLoader(activity);
        final Typeface regular = fontLoader.getFontRegular();
        final Typeface boldItalic = fontLoader.getFontBoldItalic();

        // RelativeSizeSpan multiplies the view's base text size. So 1.0 leaves the size unchanged,
        // and only the name line is enlarged, to 1.4 times.
        final float regularSize = 1.0f;
        final float largeSize = 1.4f;

        // Both values must be non-null, because their length is used to compute span ranges below.
        final String firstTitle = user.getFullname();
        final String secondTitle = user.getEmail();

        final String stringEmailMsg = String.format("%s\n%s", firstTitle, secondTitle);// first line = Fname Lname; second line = email

        final Spannable emailSpan = new SpannableString(stringEmailMsg);

        // Font for first line msg
        emailSpan.setSpan(new TypefaceSpan(regular), 0, firstTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emailSpan.setSpan(new RelativeSizeSpan(largeSize), 0, firstTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Font for second line msg
        final int startIndexSlotEmail = stringEmailMsg.indexOf(secondTitle);
        final int endIndexSlotEmail = startIndexSlotEmail + secondTitle.length();
        emailSpan.setSpan(new TypefaceSpan(boldItalic), startIndexSlotEmail, endIndexSlotEmail,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emailSpan.setSpan(new RelativeSizeSpan(regularSize), startIndexSlotEmail, endIndexSlotEmail,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.emailText.setText(emailSpan);

        // Saving title
        final String savingTitle = activity.getString(R.string.voucher_savings);
        // Formats with no decimal places and a comma every three digits, then appends a space and
        // the currency. For example, 12345 becomes "12,345" followed by " " and the currency text.
        final String savingValue = Utils.formatNumber(user.getSavings(), 0,
                true, ',') + ' ' + user.getCurrency();

        final String stringSavingMsg = String.format("%s\n%s", savingTitle, savingValue);
        final Spannable savingSpan = new SpannableString(stringSavingMsg);
        savingSpan.setSpan(new TypefaceSpan(boldItalic), 0, savingTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        savingSpan.setSpan(new RelativeSizeSpan(regularSize), 0, savingTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Font for savings value
        final int startIndexSlotPass = stringSavingMsg.indexOf(savingValue);
        // The value sits after the title and a newline. For example, a 7-char title puts the
        // value's start at 8, and its end at 8 plus the value's length.
        final int endIndexSlotPass = startIndexSlotPass + savingValue.length();
        savingSpan.setSpan(new TypefaceSpan(regular), startIndexSlotPass, endIndexSlotPass,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        savingSpan.setSpan(new RelativeSizeSpan(regularSize), startIndexSlotPass, endIndexSlotPass,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The savings block goes into statusText.
        binding.statusText.setText(savingSpan);

        // Point value
        final String pointTitle = activity.getString(R.string.voucher_points);
        // Points get the same grouping as savings but no currency suffix. For example, 1500
        // becomes "1,500".
        final String pointValue = Utils.formatNumber(user.getPoints(), 0,
                true, ',');

        final String stringPointMsg = String.format("%s\n%s", pointTitle, pointValue);
        final Spannable pointSpan = new SpannableString(stringPointMsg);
        pointSpan.setSpan(new TypefaceSpan(boldItalic), 0, pointTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pointSpan.setSpan(new RelativeSizeSpan(regularSize), 0, pointTitle.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Font for point value
        final int startIndexSlotPoint = stringPointMsg.indexOf(pointValue);
        final int endIndexSlotPoint = startIndexSlotPoint + pointValue.length();
        pointSpan.setSpan(new TypefaceSpan(regular), startIndexSlotPoint, endIndexSlotPoint,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pointSpan.setSpan(new RelativeSizeSpan(regularSize), startIndexSlotPoint, endIndexSlotPoint,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The points block goes into dateText.
        binding.dateText.setText(pointSpan);

        // The secondary button starts sign-out; the primary button starts account deletion.
        binding.secondaryButton.setOnClickListener(v -> onSignOutClick(activity, v));
        binding.primaryButton.setOnClickListener(v -> onDeleteAccountClick(activity, v));
    }

    private void showDeleteAccountDialog(final Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).create();
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER);
            // The width wraps the content and the height matches the parent. The transparent
            // background means only the inflated layout is drawn.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // The no-title feature must be requested before the dialog's content is installed, which
        // happens when show() runs. So this line has to stay before dialog.show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Inflating with a null parent drops the layout_ params of the layout's root view.
        View view = activity.getLayoutInflater().inflate(R.layout.layout_alert_dialog_confirm, null);
        dialog.setView(view);

        EditText editText = view.findViewById(R.id.password);
        // The positive button checks the password through onDeleteConfirmed. The negative button
        // only dismisses the dialog.
        view.findViewById(R.id.action_positive).setOnClickListener(v -> onDeleteConfirmed(editText, dialog, activity, v));
        view.findViewById(R.id.action_negative).setOnClickListener(v -> dialog.dismiss());
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showSignOutDialog(final Activity activity) {
        final MessageDialog.MessageDialogListener listener = new MessageDialog.MessageDialogListener() {
            private void logoutAfterDelay() {
                presenter.logout();
            }

            @Override
            public void onNegative(MessageDialog dialog, int which) {
            }

            @Override
            public void onPositive(MessageDialog dialog, int which) {
                // Tells the server about the device first. Then, after a fixed 500 ms, it clears
                // the local user on the looper of the thread that made this Handler. The logout is
                // not tied to the outcome of registerDevice.
                presenter.signOut(activity, false);
                new Handler().postDelayed(() -> logoutAfterDelay(), 500L);
            }
        };

        Bundle bundle = new Bundle();
        // MessageDialog is set up only through these bundle keys: an id, the title text and the
        // two button labels.
        bundle.putInt("id", 1);
        bundle.putString("title", activity.getString(R.string.signout_info));
        bundle.putString("neg_button", activity.getString(R.string.cancel));
        bundle.putString("pos_button", activity.getString(R.string.dialog_ok));

        MessageDialog dialog = new MessageDialog(bundle, listener);
        dialog.showDialog(getRouter(), "simple Tag");
    }

    /**
     * The user must be assigned before bindContent, which reads it. Both observers use the
     * activity as their lifecycle owner, so they follow the activity's lifetime, not this
     * controller's. onReadyToProceed then asks for a fresh account load, whose result comes back
     * through the user-data observer.
     */
    protected void setupScreen(AppCompatActivity activity, AppComponent component, AccountPresenter presenter, Bundle savedInstanceState) {
        this.user = component.getPreferences().getUser();
        this.linkOpener = component.intentLauncher(this);
        bindContent(activity);
        // A logout posted by either the sign-out or the delete path arrives here and leads to the
        // login screen.
        presenter.getLogoutEvent().observe(activity, result -> handleLogoutResult(result));
        presenter.getUserData().observe(activity, user -> showUser(activity, user));
        onReadyToProceed();
    }

    @Override
    protected AccountPresenter createPresenter(AppComponent component) {
        // The presenter gets the shared API client and preferences from the app component.
        return new AccountPresenter(component.apiClient(), component.getPreferences());
    }

    @Override
    protected ProfileBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflates without attaching to the container, keeps the result in the binding field that
        // bindContent uses, and returns it.
        binding = ProfileBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void bindViews(View view) {
        // Hides the back arrow on this screen and sets the account title.
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        setTitle(view, R.string.main_account);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    /**
     * Reloads the account whenever the activity resumes; together with setupScreen and
     * onChangeEnded, this can request a load several times.
     */
    @Override
    protected void onActivityResumed(@NonNull Activity activity) {
        super.onActivityResumed(activity);
        onReadyToProceed();
    }

    @Override
    protected void onChangeEnded(@NonNull com.bluelinelabs.conductor.ControllerChangeHandler changeHandler, @NonNull com.bluelinelabs.conductor.ControllerChangeType changeType) {
        super.onChangeEnded(changeHandler, changeType);
        // Only push transitions trigger a reload.
        if (changeType.isPush) {
            onReadyToProceed();
        }
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent appComponent, AccountPresenter presenter, Bundle savedInstanceState) {
        setupScreen(activity, appComponent, presenter, savedInstanceState);
    }

    @Override
    public void onReadyToProceed() {
        // Resume and change callbacks can arrive before the presenter exists, so without this
        // check the load would fail on null.
        if (presenter != null) {
            presenter.loadAccount();
        }
    }
}
