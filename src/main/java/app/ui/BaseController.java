/*
 * Base for screen controllers that own a view model (the presenter), created only while the field
 * is null during view creation and wired to UI reactions. Errors become toasts. An unauthorized
 * emission clears preferences and resets the router to the login screen. A false connection state
 * shows a dialog offering Wi-Fi settings, and the progress LiveData drives one lazily built
 * progress dialog. Subscriptions made in onCreateView and onAttach share one CompositeDisposable,
 * which is cleared in onDestroyView, and the error subscription is also disposed in onDetach.
 * Subclasses create the presenter in createPresenter, observe it in bindPresenter and release
 * views in unbindViews; onDestroy then calls the presenter's onCleared.
 */
package app.ui;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.viewbinding.ViewBinding;

import app.dialog.ConfirmDialog;
import app.dialog.ItemListDialog;
import app.shopdetail.ShopDetailController;
import app.util2.AppPreferences;
import app.util3.AppUtils;
import app.util3.DialogUtils;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.responseBody.CheckVersionResponseBody;

import di.AppComponent;

import login.LoginController;

import app.transition.ChangeHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseController<P extends BaseViewModel, B extends ViewBinding> extends ToolbarController<B> implements ConfirmDialog.ButtonListener {
    /**
     * Cleared, not disposed, in onDestroyView, so the same container can take new subscriptions
     * when the view is created again.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept across view destruction, so a recreated view reuses the same instance instead of
     * calling createPresenter again.
     */
    protected P presenter;
    /**
     * Built lazily by toggleProgress and dropped in onDestroyView.
     */
    private AlertDialog progressDialog;
    private Disposable errorSubscription;

    public BaseController() {
        super();
    }

    public BaseController(Bundle args) {
        super(args);
    }

    private void showError(Error e) {
        AppUtils.showToast(getActivity(), e.getMessage());
    }

    /**
     * Any emission logs out, because the Boolean value is never read. The router comes from the parent controller
     * when that is non-null, otherwise from this controller.
     */
    private void onUnauthorized(AppComponent component, Boolean unauthorized) {
        // Hides any progress dialog before the screen is replaced.
        toggleProgress(Boolean.FALSE);
        component.getPreferences().clear();
        Router router = getParentController() != null ? getParentController().getRouter() : getRouter();
        // setRoot replaces the whole back stack, so back navigation cannot return to the screens
        // shown before logout.
        router.setRoot(RouterTransaction.with(new LoginController()));
    }

    private void handleConnectionState(Boolean isConnected) {
        // Only false reacts; BaseViewModel emits false when a request fails with an IOException.
        if (!isConnected) {
            showNoInternetDialog();
        }
    }

    // which: 0 = update now, 1 = skip this version, 2 = remind later
    private void handleUpdateChoice(Activity activity, AppPreferences preferences, ActionListener callback, ItemListDialog sender, int which) {
        // Reacts only when the sender is the dialog currently tagged CheckVersionDialogController;
        // a choice from any other dialog instance is ignored.
        Controller dialog = getRouter().getControllerWithTag("CheckVersionDialogController");
        if (dialog != null && dialog.equals(sender)) {
            if (which == 0) {
                String appPackageName = activity.getPackageName();
                try {
                    // Tries the store app's market URI first; if no activity handles it, falls
                    // back to the web store page for the same package.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (which != 1) {
                if (which == 2) callback.onAction();
            } else {
                // Skip stores a flag in preferences and then calls back.
                preferences.setSkipNewVersion(true);
                callback.onAction();
            }
        }
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        // Also kept in a field so that onDetach can reach this subscription apart from the container.
        errorSubscription = presenter.getErrors().subscribe(data -> showError((Error) data));
        disposables.add(errorSubscription);
    }

    @Override
    public void onAccept() {
        // Confirming the no-internet dialog opens the system Wi-Fi settings.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    @Override
    public void onReject() {

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedViewState) {
        View view = super.onCreateView(inflater, container, savedViewState);
        // A new AppComponent is built on every view creation, but it is passed to createPresenter
        // only the first time.
        AppComponent component = new AppComponent(getActivity());

        if (presenter == null) {
            presenter = createPresenter(component);
        }

        // Resets the status bar to its non-light appearance on each view creation; subclasses can
        // call setLightStatusBar again later.
        setLightStatusBar(false);

        // getActivity() must return an AppCompatActivity here, or the cast throws.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Runs before the base subscriptions below, so subclass observers are registered first.
        bindPresenter(activity, component, presenter, savedViewState);
        // Observation is tied to the activity's lifecycle, so onDestroyView removes it.
        presenter.progress.observe(activity, data -> toggleProgress((Boolean) data));

        // Both streams are subscribed on every view creation and dropped again in onDestroyView.
        disposables.add(presenter.getUnauthorized().subscribe(data -> onUnauthorized(component, (Boolean) data)));
        disposables.add(presenter.getConnectionState().subscribe(data -> handleConnectionState((Boolean) data)));
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a controller destroyed before any view was created, when
        // createPresenter never ran.
        unbindViews();
        if (presenter != null) presenter.onCleared();
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);

        disposables.clear();
        presenter.progress.removeObservers((AppCompatActivity) getActivity());
        // Dismissed and cleared so that toggleProgress builds a new dialog for the next view.
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        // Stops error toasts while the view is detached; onAttach subscribes again on the next
        // attach.
        errorSubscription.dispose();
    }

    /**
     * Uses a ChangeHandler for both the push and the pop of the new controller.
     */
    public void pushController(Controller controller) {
        getRouter().pushController(RouterTransaction.with(controller)
                .pushChangeHandler(new ChangeHandler())
                .popChangeHandler(new ChangeHandler()));
    }

    /**
     * Has no default action; LocationController calls it once location settings are resolved.
     */
    public void onReadyToProceed() {

    }

    /**
     * Called from onDestroy.
     */
    protected abstract void unbindViews();

    /**
     * Called on every view creation, after the presenter exists and before the base subscriptions.
     */
    protected abstract void bindPresenter(AppCompatActivity activity, AppComponent component, P presenter, Bundle savedViewState);

    /**
     * Called only while presenter is null, from onCreateView.
     */
    protected abstract P createPresenter(AppComponent component);

    protected void setLightStatusBar(boolean lightStatusBar) {
        // true asks for dark status-bar icons suited to a light background; false asks for light
        // icons.
        WindowInsetsControllerCompat windowsInsetController = new WindowInsetsControllerCompat(getActivity().getWindow(),
                getActivity().getWindow().getDecorView());
        windowsInsetController.setAppearanceLightStatusBars(lightStatusBar);
    }

    protected void openShop(Shop shop) {
        Bundle args = new Bundle();
        args.putSerializable("shop", shop);

        // Keeps this controller's view while the shop detail is on top, so returning does not
        // rebuild it.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH);

        Controller controller = new ShopDetailController(args);
        getRouter().pushController(RouterTransaction.with(controller)
                .tag("SHOP_TAG")
                .pushChangeHandler(new ChangeHandler())
                .popChangeHandler(new ChangeHandler()));
    }

    private void showNoInternetDialog() {
        // Shown on the parent's router when there is a parent, the same choice onUnauthorized
        // makes.
        Router router = getParentController() != null ? getParentController().getRouter() : getRouter();
        // This controller is the button listener, so onAccept and onReject receive the choice.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.showDialog(router, "internetDialog");
    }

    protected void showVersionCheckDialog(Activity activity, CheckVersionResponseBody data, AppPreferences preferences, ActionListener callback) {
        ItemListDialog.ItemListDialogListener listener = (dialog, which) -> handleUpdateChoice(activity, preferences, callback, dialog, which);
        Bundle args = new Bundle();
        args.putString("title", activity.getString(R.string.update_title));
        args.putString("body", activity.getString(R.string.update_message));

        // The index mapping in handleUpdateChoice relies on this insertion order.
        List items = new ArrayList();
        items.add(activity.getString(R.string.update_now));

        // A forced update offers only the update item and cannot be cancelled, so index 0 is the
        // only choice that can arrive.
        if (!data.isForce()) {
            items.add(activity.getString(R.string.update_skip_version));
            items.add(activity.getString(R.string.update_remind_later));
        }

        args.putStringArray("items", (String[]) items.toArray(new String[0]));

        ItemListDialog dialog = new ItemListDialog(args, listener);
        dialog.setCancelable(!data.isForce());
        // The tag matches the lookup in handleUpdateChoice.
        dialog.showDialog(getRouter(), "CheckVersionDialogController");
    }

    /**
     * Shows or hides one shared dialog and checks isShowing first, so repeated values are
     * harmless: true, true shows it once, and false with nothing showing does nothing.
     */
    private void toggleProgress(Boolean isLoading) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.createProgressDialog(getActivity());
        }

        if (isLoading && !progressDialog.isShowing()) {
            progressDialog.show();
        } else if (!isLoading && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Called after the skip or remind-later choice, never after update now.
     */
    public interface ActionListener {
        void onAction();
    }
}
