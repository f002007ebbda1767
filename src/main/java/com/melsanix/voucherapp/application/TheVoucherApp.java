/*
 * Application subclass that builds the app-wide services when the process starts and reports each
 * foreground and background change to the server. The constructor stores the instance in a static
 * field for getInstance. onCreate then fills preferences, api and appComponent, so getApi and
 * getPreferences return null before it runs. ActivityTracker is registered at the end of onCreate
 * and uses the outer api field on every resume and on the stop that ends the foreground. The
 * location is held only in memory, through its getter and setter.
 */
package com.melsanix.voucherapp.application;

import io.reactivex.rxjava3.disposables.Disposable;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.FirebaseApp;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import java.util.HashMap;

import app.util2.LocaleHelper;
import app.util2.AppPreferences;

import app.network.api.ApiClient;

import app.util3.AppUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import di.AppComponent;

public class TheVoucherApp extends Application {
    /**
     * One tracker for the whole process; it is registered in onCreate, so it sees every activity
     * of the app.
     */
    private final ActivityTracker lifecycleTracker = new ActivityTracker();

    /**
     * Null until setLocation is called.
     */
    private LatLng location;
    /**
     * Package-private, so classes in this package can read it directly; it is null until onCreate
     * builds it.
     */
    AppComponent appComponent;
    private ApiClient api;
    private AppPreferences preferences;
    private boolean ready;

    public LatLng getLocation() {
        return location;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    /**
     * The platform runs the constructor before onCreate, so getInstance returns null only before
     * the application object exists.
     */
    private static TheVoucherApp instance;

    public TheVoucherApp() {
        instance = this;
    }

    public static TheVoucherApp getInstance() {
        return instance;
    }

    public ApiClient getApi() {
        return api;
    }

    public AppPreferences getPreferences() {
        return preferences;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the saved-language step happens before any service below is
        // built.
        LocaleHelper.applySavedLanguage(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        preferences = new AppPreferences(this);
        // ApiClient takes the preferences, so they must be built first.
        api = new ApiClient(this, preferences);
        appComponent = new AppComponent(this);

        Places.initialize(getApplicationContext(), "YOUR_GOOGLE_PLACES_API_KEY");
        Places.createClient(this);
        // Registered after api is set, because every resume and every background stop calls
        // api.userApi().
        registerActivityLifecycleCallbacks(lifecycleTracker);
    }

    /**
     * Keeps the latest activity. Resume sends a foreground report; a background report is sent
     * only when the latest activity stops, that is when the app leaves the foreground.
     */
    class ActivityTracker implements ActivityLifecycleCallbacks {

        /**
         * The activity seen most recently by created, started, paused or resumed.
         * onActivityStopped compares the stopping activity against it.
         */
        private Activity currentActivity;

        // Fire-and-forget: the server's answer is ignored.
        private void reportBackground() {
            // The double-brace map is an anonymous HashMap subclass holding the device description
            // under device_model.
            HashMap<String, String> params = new HashMap<String, String>() {
                {
                    put("device_model", AppUtils.getDeviceInfo());
                }
            };
            // The request runs on the io scheduler and its result arrives on the main thread.
            // onError is empty, so a failed report is neither retried nor shown.
            api.userApi().reportBackground(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(ResponseBody body) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Switching activities fires pause before the next resume; the app stays in the
            // foreground, so no report is sent here.
            currentActivity = activity;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Every resume sends a foreground report, including a switch between two activities of
            // the app, because nothing checks whether the app was already in the foreground.
            currentActivity = activity;
            HashMap<String, String> params = new HashMap<String, String>() {
                {
                    put("device_model", AppUtils.getDeviceInfo());
                }
            };
            api.userApi().reportForeground(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(ResponseBody body) {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reports only when no other activity of the app started since and this one is not
            // being recreated, so the app has left the foreground.
            if (activity == currentActivity && !activity.isChangingConfigurations()) {
                // Example: going from A to B fires A paused (current A), then B created, started
                // and resumed (current B), then A stopped. A is not B, so nothing is sent.
                // Pressing Home on A fires A paused, then A stopped with current still A, so the
                // background report goes out.
                reportBackground();
            }
        }
    }
}
