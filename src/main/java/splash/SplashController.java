/*
 * Shows the splash image, then decides where the app starts. At bind time it sets up
 * notifications, first asking for the notification permission on newer Android versions, and after
 * 500 ms it asks SplashViewModel for a version check. The version result either opens an update
 * dialog, whose callback navigates after another 500 ms, or fetches the profile and navigates at
 * once. Navigation replaces the router root with the transition built from the splash image. With
 * a saved auth token the new root is the main screen or the subscription plans; without one it is
 * the login screen.
 */
package splash;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bluelinelabs.conductor.RouterTransaction;
import com.melsanix.voucherapp.network.model.responseBody.CheckVersionResponseBody;

import app.binding.ImageItemBinding;
import app.util2.AppPreferences;
import app.util2.PermissionHelper;
import di.AppComponent;
import app.main.MainScreen;
import app.transition.ImageTransition;
import app.ui.BaseController;
import login.LoginController;
import subscription.SubscriptionPlansFragment;

public class SplashController extends BaseController<SplashViewModel, ImageItemBinding> {

    private final double ratio = 1.0d;
    private AppComponent dependencies;
    private AppPreferences userSession;

    public SplashController(Bundle args) {
        super(args);
    }

    /**
     * 1000 / 2 is 500 ms; the no-argument Handler posts to the calling thread's looper.
     */
    private void navigateAfterDelay() {
        new Handler().postDelayed(this::navigateNext, 1000 / 2);
    }

    private void handleVersionCheck(AppCompatActivity activity, SplashViewModel presenter, CheckVersionResponseBody versionResponseBody) {
        // When an update is offered, navigation waits for the dialog callback. Otherwise the
        // profile is fetched and navigation runs at once. A skipped optional update is not
        // offered again; a forced one always is.
        if (versionResponseBody.isUpdateAvailable() && (versionResponseBody.isForce() || !userSession.isSkipNewVersion())) {
            showVersionCheckDialog(activity, versionResponseBody, userSession, this::navigateAfterDelay);
        } else {
            presenter.fetchProfile();
            navigateNext();
        }
    }

    private void navigateNext() {
        // Navigation only runs when getActivity() returns non-null.
        if (getActivity() != null) {
            final BaseController<?, ?> controller;
            // With a token, the device is registered and the subscription flag picks the screen: 1
            // opens the main screen, and any other value opens the subscription plans.
            if (userSession.hasAuthToken()) {
                presenter.registerDevice(getActivity(), true);
                userSession.getUser();
                controller = userSession.getUser().isSubscribed() == 1 ? new MainScreen(getArgs()) : new SubscriptionPlansFragment();
            } else {
                controller = new LoginController();
            }
            ImageTransition fadeTransition = new ImageTransition(binding.imageView, binding.getRoot());
            // setRoot drops the splash from the back stack, so back does not return to it.
            getRouter().setRoot(RouterTransaction.with(controller).pushChangeHandler(fadeTransition));
        }
    }

    @Override
    public void bindViews(@NonNull View view) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void unbindViews() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 400 is the request code passed to requestNotification in bindViewModel; if the
        // permission is denied, notifications are not set up.
        if (requestCode == 400) {
            if (PermissionHelper.isGranted(grantResults)) {
                dependencies.getNotificationHelper().setup();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void bindPresenter(AppCompatActivity activity, AppComponent component, SplashViewModel presenter, Bundle savedState) {
        bindViewModel(activity, component, presenter, savedState);
    }

    protected void bindViewModel(AppCompatActivity activity, AppComponent component, SplashViewModel presenter, Bundle savedState) {
        // Kept in fields for navigateNext and onRequestPermissionsResult, which run later.
        dependencies = component;
        userSession = component.getPreferences();
        PermissionHelper permissionHelper = component.getPermissionHelper(this);

        // Each posted version result runs handleVersionCheck, but only while the activity is
        // started.
        presenter.getVersionResult().observe(activity, versionResponseBody -> handleVersionCheck(activity, presenter, versionResponseBody));


        // Versions above S_V2 (API 32), that is API 33 and later, need the runtime notification
        // permission before setup; older versions set up directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            if (!permissionHelper.hasNotificationPermission()) {
                permissionHelper.requestNotification(400);
            } else {
                component.getNotificationHelper().setup();
            }
        } else {
            component.getNotificationHelper().setup();
        }
        // The version check starts 500 ms after binding, posted to the calling thread's looper.
        new Handler().postDelayed(presenter::checkVersion, 1000 / 2);
    }

    @Override
    protected SplashViewModel createPresenter(AppComponent component) {
        return new SplashViewModel(component.apiClient(), component.getPreferences());
    }

    @Override
    protected ImageItemBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ImageItemBinding.inflate(inflater, container, false);
    }
}
