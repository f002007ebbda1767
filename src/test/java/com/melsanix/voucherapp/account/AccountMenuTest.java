/*
 * Drives the Menu tab end to end through the AccountScreens helpers. Each test creates a
 * subscribed account, launches the app and opens the tab, then checks screens, toasts, dialogs and
 * the server's records. It covers the account summary refreshed from the server, back handling
 * across the tab routers, signing out, and deleting the account with its password checks.
 */
package com.melsanix.voucherapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.bluelinelabs.conductor.Router;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;

import java.util.List;

import app.main.MainScreen;
import login.LoginController;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The Menu tab, signing out and deleting the account. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountMenuTest extends AccountScreens {

    @Test
    public void menuTabShowsTheAccountRefreshedFromTheServer() {
        subscribed("menu-tab@example.com");
        // Per redeemPaid, a 250 bill at 20% off saves 50 AED and earns 10 points, which is why the
        // tab must come to show "50 AED" and "Points\n10".
        redeemPaid("250");
        launch();
        tap(R.id.menu_nav_item_my_account);
        // The test waits because the savings arrive from the server after the tab is first drawn.
        waitFor("savings from the server", () -> shows("50 AED"));
        png("account");
        assertTrue(shows("Mona Test\nmenu-tab@example.com"));
        assertTrue(shows("Points\n10"));
        assertTrue(shows("Delivery addresses"));
        // No visible image button with a drawable means the Menu tab root draws no back arrow.
        assertTrue(imageButtons().isEmpty());
    }

    @Test
    public void versionRowLeavesTheMenuShown() {
        openMenu("menu-rows@example.com");
        scrollMenuToEnd();
        openRow("App version");
        assertTrue(top() instanceof MainScreen);
        assertTrue(shows("Quick tour"));
    }

    @Test
    public void backOnTheMenuRootWarnsAndEveryTabKeepsItsFirstScreen() {
        openMenu("menu-back@example.com");
        // The first back on the tab root must not leave the app: it only toasts, and no tab router
        // loses its root screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(300);
        assertEquals("Press back again to exit", toast());
        List<Router> tabs = ((MainScreen) top()).getChildRouters();
        // Five child routers, each with a backstack of exactly 1, prove the back press popped
        // nothing in any tab.
        assertEquals(5, tabs.size());
        for (Router tab : tabs) assertEquals(1, tab.getBackstackSize());

        // Wallet is pushed within the Menu tab, so the menu rows vanish; one back pops it, and the
        // rows return inside the same MainScreen.
        openRow("Wallet");
        assertFalse(shows("Delivery addresses"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(1000);
        assertTrue(shows("Delivery addresses"));
        assertTrue(top() instanceof MainScreen);
    }

    @Test
    public void signOutMarksTheDeviceInactiveAndReturnsToSignIn() {
        openMenu("sign-out@example.com");
        tap("Sign out");
        assertTrue(dialogShows("Do you want to sign out?"));
        tapInDialog("OK");
        waitForScreen(LoginController.class);
        // The server's device record must read active false. This shows that signing out reported
        // the device inactive as well as clearing the stored user and token.
        assertTrue(server.device("sign-out@example.com").contains("\"active\":false"));
        assertNull(TheVoucherApp.getInstance().getPreferences().getUser());
        assertTrue(TheVoucherApp.getInstance().getPreferences().getAuthToken().isEmpty());
    }

    @Test
    public void deleteAccountWithThePasswordSignsOutForGood() {
        openMenu("delete@example.com");
        tap("Delete account");
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.password)).setText("secret1");
        tap(d.findViewById(R.id.action_positive));
        waitForScreen(LoginController.class);
        assertFalse(signsIn("delete@example.com", "secret1"));
    }

    @Test
    public void deleteAccountNeedsTheRightPassword() {
        openMenu("delete-checks@example.com");
        tap("Delete account");
        Dialog d = dialog();
        EditText password = d.findViewById(R.id.password);
        // With an empty field the dialog shows an error on the field and stays open.
        tap(d.findViewById(R.id.action_positive));
        assertEquals("Please enter your password", String.valueOf(password.getError()));
        assertTrue(d.isShowing());

        password.setText("wrong-one");
        tap(d.findViewById(R.id.action_positive));
        // A wrong password gets the server's toast, and the user stays on MainScreen. The old
        // password still signing in proves nothing was deleted.
        waitFor("the server's answer", () -> "The password is incorrect".equals(toast()));
        assertTrue(top() instanceof MainScreen);
        assertTrue(signsIn("delete-checks@example.com", "secret1"));
    }
}
