/*
 * Hands out the services a screen needs, built around one Context. The API client and preferences
 * come from the application instance, so every component returns the same ones. The location
 * resolver and notification helper are made once per component and reused, and every other helper
 * is new on each call.
 */
package di;

import android.content.Context;

import app.network.api.ApiClient;
import app.util2.AppPreferences;
import app.util2.FontLoader;
import app.util2.IntentLauncher;
import app.util2.NotificationHelper;
import app.util2.PermissionHelper;
import app.util2.ResourceHelper;
import app.util2.UploadFileHelper;

import com.bluelinelabs.conductor.Controller;
import com.melsanix.voucherapp.application.TheVoucherApp;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import location.LocationResolver;

/**
 * Hand-written service locator, built with a Context by TheVoucherApp, MainActivity and every
 * screen (BaseController). The server client and the preferences are the application's single
 * ones; the helpers are made for the context given here (the location resolver and the
 * notification helper once per component).
 */
public class AppComponent {
    private final Context context;
    /**
     * One CompositeDisposable per component, handed to callers so their subscriptions can be
     * disposed together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private LocationResolver locationResolver;
    private NotificationHelper notificationHelper;

    public AppComponent(Context context) {
        this.context = context;
    }

    public ApiClient apiClient() {
        return TheVoucherApp.getInstance().getApi();
    }

    public AppPreferences getPreferences() {
        return TheVoucherApp.getInstance().getPreferences();
    }

    public PermissionHelper getPermissionHelper(Controller controller) {
        return new PermissionHelper(controller);
    }

    public IntentLauncher intentLauncher(Controller controller) {
        // Each call builds a fresh ResourceHelper and UploadFileHelper for the launcher.
        return new IntentLauncher(controller, getStrings(), getUploadHelper());
    }

    public LocationResolver getLocationResolver() {
        // Built on first call and reused for later calls on this component; two components hold
        // two resolvers.
        if (locationResolver == null) {
            locationResolver = new LocationResolver(context);
        }
        return locationResolver;
    }

    public NotificationHelper getNotificationHelper() {
        if (notificationHelper == null) {
            // Takes the application's preferences, the same object getPreferences returns
            // everywhere.
            notificationHelper = new NotificationHelper(context, getPreferences());
        }
        return notificationHelper;
    }

    public FontLoader getFontLoader() {
        return new FontLoader(context);
    }

    public ResourceHelper getStrings() {
        return new ResourceHelper(context);
    }

    public UploadFileHelper getUploadHelper() {
        return new UploadFileHelper(context);
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }
}
