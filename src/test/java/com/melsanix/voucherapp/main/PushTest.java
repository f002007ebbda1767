/*
 * Drives the main activity with taps on push notifications. push builds a data message, hands it
 * to the messaging service and returns the intent saved in the posted notification's content
 * PendingIntent. Each test then delivers that intent through controller.newIntent, or builds a
 * cold-start activity from it. Every test first places the device and subscribes a member, and
 * most launch and wait for the main screen before the tap, because the result is read from that
 * screen's pager and from the activities it starts. settle and waitFor let queued work finish
 * before anything is asserted.
 */
package com.melsanix.voucherapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.messaging.RemoteMessage;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.services.MessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.balance.BalanceTabsController;
import app.main.MainScreen;

/** A tapped push notification acts by its click_action on the running app or on a cold start. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushTest extends MainTestSupport {

    @Test
    public void tappedExternalPushOpensItsPage() {
        deviceAt(25.2048, 55.2708);
        subscribed("push-external@example.com");
        launch();
        mainScreen();
        // An "external" action carries a url, so the tap must start an ACTION_VIEW activity for
        // exactly that address rather than switch tabs.
        Intent tapped = push("click_action", "external", "url", "https://vendor-site.example/offers", "title", "New offers");
        controller.newIntent(tapped);
        settle(1000);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://vendor-site.example/offers", browser.getDataString());
    }

    /** An unknown action does nothing; "push" switches to the notifications tab, which loads again. */
    @Test
    public void notificationsPushOpensTheNotificationsTab() {
        deviceAt(25.2048, 55.2708);
        subscribed("push-tab@example.com");
        launch();
        mainScreen();
        ViewPager2 pager = view(R.id.main_pager);

        controller.newIntent(push("click_action", "promo", "title", "Hello"));
        settle(1000);
        // Item 0 is the first page of the pager; an unknown action must leave the pager there and
        // start no activity.
        assertEquals(0, pager.getCurrentItem());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The notification is stored on the server before the tap, so the tab that loads again has
        // a new entry to show.
        server.addNotification("push-tab@example.com", "push", "Double points this weekend");
        controller.newIntent(push("click_action", "push", "title", "Double points this weekend"));
        settle(1000);
        // Index 3 is the notifications tab, which the "push" action selects.
        assertEquals(3, pager.getCurrentItem());
        waitFor("new notification", () -> shows("Double points this weekend"));
    }

    /** "savings" asks first; the positive answer opens the balance screen. */
    @Test
    public void savingsPushOffersTheBalance() {
        deviceAt(25.2048, 55.2708);
        subscribed("push-savings@example.com");
        launch();
        mainScreen();
        controller.newIntent(push("click_action", "savings", "title", "You saved 12 AED at Burger Yard"));
        settle(1000);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        pngOf(dialog.getWindow(), "push-savings");
        // Checked by substring, since the dialog's message holds the push title inside longer
        // text.
        assertTrue(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("You saved 12 AED"));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForScreen(BalanceTabsController.class);
    }

    /** A push tapped while the app is closed starts it; the main screen acts after the splash. */
    @Test
    public void pushOnColdStartActsAfterTheSplash() {
        deviceAt(25.2048, 55.2708);
        subscribed("push-cold@example.com");
        // Building the activity with the push intent stands for a tap while the app is closed;
        // setup runs it through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class, push("click_action", "push", "title", "Hi")).setup();
        activity = controller.get();
        settle(1500);
        waitForScreen(MainScreen.class);
        ViewPager2 pager = view(R.id.main_pager);
        // Waits rather than asserts, because the tab switch happens only once the main screen has
        // replaced the splash.
        waitFor("notifications tab", () -> pager.getCurrentItem() == 3);
    }

    /** Delivers the push to the messaging service and returns the intent its notification opens. */
    private static Intent push(String... pairs) {
        Map<String, String> data = new HashMap<>();
        // Arguments alternate key and value, so ("a", "1", "b", "2") gives {a=1, b=2}; an odd
        // count throws ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first leaves the service's notification as the only one, so index 0 below is
        // it; if the service posts nothing, get(0) throws.
        nm.cancelAll();
        MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // The saved intent of the content PendingIntent is what a tap on the notification would
        // deliver to the activity.
        return shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }
}
