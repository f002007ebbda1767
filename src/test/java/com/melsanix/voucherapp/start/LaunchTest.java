package com.melsanix.voucherapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.main.MainActivity;
import com.melsanix.voucherapp.network.model.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import app.dialog.ItemListDialog;
import app.main.MainScreen;
import app.util3.AppUtils;
import login.LoginController;
import server.StandInServer;
import splash.SplashController;
import subscription.SubscriptionPlansFragment;

/** Presence reports and the launch: splash, notification permission, version check, routing. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends StartScreens {

    /**
     * Runs after every test, failed ones included, so a version raised by
     * offeredUpdateCanBeSkipped or forcedUpdateOffersOnlyTheStore never carries over and stops the
     * next test's launch at an update dialog.
     */
    @After
    public void noUpdate() {
        server.setVersion(15, 12);
    }

    /** Starts MainActivity without letting the splash's timers run. */
    private void start() {
        // setup() takes the activity through create, start and resume at once, and the controller
        // is kept so tests can later pause, stop or destroy the same activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Reads the rows back through the adapter rather than the visible children, so every row
     * counts even if not laid out; each item is cast to String, which the update dialog's rows
     * are.
     */
    private List<String> dialogItems(ListView list) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) items.add((String) list.getAdapter().getItem(i));
        return items;
    }

    @Test
    public void splashAsksForNotificationsThenOpensSignIn() {
        start();
        assertTrue(top() instanceof SplashController);
        png("splash");
        // The request's code and permission array are reused below so the activity's result
        // handler sees a matching answer.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        // The checks that follow expect this grant to create the "notifications" channel and store
        // a non-empty device token.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel("notifications"));
        assertFalse(TheVoucherApp.getInstance().getPreferences().getDeviceToken().isEmpty());

        // With no stored session, the splash routes to sign-in once its delay has passed.
        settle(1500);
        waitForScreen(LoginController.class);
        png("signin");
    }

    @Test
    public void serverHearsForegroundAndBackgroundWithDeviceModel() {
        String model = AppUtils.getDeviceInfo();
        // The presence list may already hold reports from earlier tests, so only those after this
        // count are searched, through skip(before).
        int before = server.presence().size();
        launch();
        // Without a session the report carries a dash where a signed-in report carries the email,
        // as in leavingTheAppSendsOneBackgroundReport; the trailing space keeps a longer model
        // name from matching.
        waitFor("foreground report", () -> server.presence().stream().skip(before)
                .anyMatch(r -> r.startsWith("foreground - " + model + " ")));
        // Pausing and then stopping the activity is what puts the app in the background and sends
        // the second report.
        controller.pause().stop();
        waitFor("background report", () -> server.presence().stream().skip(before)
                .anyMatch(r -> r.startsWith("background - " + model + " ")));
    }

    /** A pause without a stop keeps the app in the foreground; leaving it sends one background report. */
    @Test
    public void leavingTheAppSendsOneBackgroundReport() {
        signedIn("presence-once@example.com");
        launch();
        waitFor("foreground report", () -> server.presence().stream().anyMatch(r -> r.startsWith("foreground presence-once@example.com ")));
        // A pause followed by a resume must not count as leaving the app; only the stop in the
        // next line does.
        controller.pause().resume();
        controller.pause().stop().destroy();
        controller = null;
        waitFor("background report", () -> server.presence().stream().anyMatch(r -> r.startsWith("background presence-once@example.com ")));
        // Waits a further second so that a late duplicate report would be in the list before the
        // count is taken.
        settle(1000);
        assertEquals(1, server.presence().stream().filter(r -> r.startsWith("background presence-once@example.com ")).count());
    }

    @Test
    public void offeredUpdateCanBeSkipped() {
        // Raising only the first value offers an optional update with three choices; raising both,
        // as in forcedUpdateOffersOnlyTheStore, leaves only the store.
        server.setVersion(16, 12);
        start();
        waitFor("update dialog", () -> top() instanceof ItemListDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.item_list);
        assertEquals(List.of(activity.getString(R.string.update_now), activity.getString(R.string.update_skip_version),
                activity.getString(R.string.update_remind_later)), dialogItems(list));
        pngOf(dialog.getWindow().getDecorView(), "update");

        // Row 1 is the skip-this-version choice: it writes pref_skip_new_version to the session
        // preferences file and lets the launch go on to sign-in.
        list.performItemClick(null, 1, 1);
        waitForScreen(LoginController.class);
        assertTrue(activity.getSharedPreferences(activity.getPackageName() + "_preferences_session", Context.MODE_PRIVATE)
                .getBoolean("pref_skip_new_version", false));

        // A second launch with the same server version goes straight to sign-in, showing the
        // stored skip keeps the dialog away.
        controller.pause().stop().destroy();
        start();
        waitForScreen(LoginController.class);
    }

    @Test
    public void forcedUpdateOffersOnlyTheStore() {
        server.setVersion(17, 16);
        // Set beforehand to show that a forced update ignores a stored skip.
        TheVoucherApp.getInstance().getPreferences().setSkipNewVersion(true);
        start();
        waitFor("update dialog", () -> top() instanceof ItemListDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.item_list);
        assertEquals(List.of(activity.getString(R.string.update_now)), dialogItems(list));
        // Not cancelable, so back cannot dismiss it and the launch cannot get past it.
        assertFalse(shadowOf(dialog).isCancelable());

        list.performItemClick(null, 0, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        settle(1000);
        // A second later the app is still on the splash, so a forced update never routes onward.
        assertTrue(top() instanceof SplashController);
    }

    /** Opening the app while its server can't be reached offers the Wi-Fi settings; Close closes the offer. */
    @Test
    public void unreachableServerOffersWifiSettings() throws IOException {
        // The port is kept so the server can be brought back at the same address in finally, where
        // the app still expects it.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            start();
            settle(1500);
            Dialog offline = ShadowDialog.getLatestDialog();
            assertTrue(offline != null && offline.isShowing());
            pngOf(offline.getWindow().getDecorView(), "offline");
            Button settings = offline.findViewById(R.id.positive_button);
            assertEquals(activity.getString(R.string.no_internet_settings), settings.getText().toString());
            settings.performClick();
            assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

            offline.findViewById(R.id.negative_button).performClick();
            settle(300);
            assertFalse(offline.isShowing());
        } finally {
            // Runs even when an assertion fails, so every later test still has a server.
            server = StandInServer.start(port);
        }
    }

    @Test
    public void subscribedSessionRegistersDeviceAndOpensMain() {
        subscribed("launch-main@example.com");
        launch();
        waitForScreen(MainScreen.class);
        // Registration is only polled for, since the main screen can appear before the server has
        // received it.
        waitFor("device registration", () -> server.device("launch-main@example.com") != null);
        assertTrue(server.device("launch-main@example.com").contains("\"active\":true"));
    }

    @Test
    public void unsubscribedSessionOpensPlans() {
        signedIn("launch-plans@example.com");
        launch();
        waitForScreen(SubscriptionPlansFragment.class);
    }

    @Test
    public void unknownTokenClearsSessionAndReturnsToSignIn() {
        // A stored session whose token the server does not know; the launch must reject it and
        // clear the stored token.
        User stale = new Gson().fromJson("{\"token\":\"expired-token\",\"email\":\"gone@example.com\",\"is_subscribed\":0}", User.class);
        TheVoucherApp.getInstance().getPreferences().saveSession(stale);
        launch();
        waitForScreen(LoginController.class);
        assertFalse(TheVoucherApp.getInstance().getPreferences().hasAuthToken());
    }
}
