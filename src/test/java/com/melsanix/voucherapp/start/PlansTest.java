package com.melsanix.voucherapp.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.features.shop.offers.redeem.pay.RedeemPayFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.HashMap;

import app.binding.ButtonListBinding;
import app.binding.DashboardBinding;
import app.binding.ProgressWebBinding;
import app.main.MainScreen;
import app.page.PageFragment;
import app.plans.PlansFragment;
import login.LoginController;
import plandetails.PlanDetailsController;
import subscription.SubscriptionPlansFragment;

/** The subscription gate and a plan's purchase, my membership, and the about page of the menu. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlansTest extends StartScreens {

    /**
     * Waits until the plans list has an adapter and at least one laid-out row, so callers can read
     * rows by index straight away.
     */
    private ButtonListBinding gate() {
        launch();
        waitForScreen(SubscriptionPlansFragment.class);
        ButtonListBinding gate = ((SubscriptionPlansFragment) top()).binding;
        waitFor("plans", () -> gate.recyclerView.getAdapter() != null && gate.recyclerView.getChildCount() > 0);
        return gate;
    }

    private static View buy(RecyclerView list, int row) {
        // Reads a child of the list, so only rows already laid out can be reached; row 0 is the
        // first visible plan.
        return list.getChildAt(row).findViewById(R.id.plan_buy_button);
    }

    /** The controller on top of the router of the shown tab of MainScreen. */
    private Controller tabTop() {
        // The first child router whose back stack holds more than one entry is taken as the tab
        // with a screen pushed onto it; null means no tab has one yet.
        for (Router router : ((MainScreen) top()).getChildRouters()) {
            // Size minus one indexes the top of that back stack.
            if (router.getBackstackSize() > 1) return router.getBackstack().get(router.getBackstackSize() - 1).controller();
        }
        return null;
    }

    @Test
    public void gateListsPlansAndAPaidPlanOpensTheMainScreen() throws IOException {
        signedIn("gate-buy@example.com");
        ButtonListBinding gate = gate();
        png("plans-gate");
        assertEquals(activity.getString(R.string.subscription_plans), gate.statusBar.title.getText().toString());
        assertTrue(shows("Monthly"));
        assertTrue(shows("Yearly"));
        View buy = buy(gate.recyclerView, 0);
        assertTrue(buy.isEnabled());

        tap(buy);
        waitForScreen(PlanDetailsController.class);
        ButtonListBinding details = ((PlanDetailsController) top()).binding;
        assertEquals("Monthly", details.statusBar.title.getText().toString());
        // The detail lines load after the screen opens, so the total line is polled for.
        waitFor("plan lines", () -> shows("Total: 51.45 AED"));
        png("plan-details");

        tap(details.button);
        waitFor("pay page", () -> top() instanceof RedeemPayFragment);
        // The tap created a payment on the server, and its id is the last part of the pay page's
        // URL.
        String paymentId = server.lastPaymentId();
        ProgressWebBinding pay = (ProgressWebBinding) ((RedeemPayFragment) top()).binding;
        assertEquals(server.baseUrl() + "pay/" + paymentId, shadowOf(pay.webView).getLastLoadedUrl());
        // Read from the server's profile rather than the stored user, so it shows that opening the
        // pay page alone does not subscribe.
        assertEquals(0, TheVoucherApp.getInstance().getApi().userApi().getProfile().blockingGet().getData().isSubscribed());

        // Back from the unpaid page changes nothing, and the page is not pushed again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        settle(500);
        assertTrue(top() instanceof PlanDetailsController);

        tap(details.button);
        waitFor("pay page", () -> top() instanceof RedeemPayFragment);
        // Once the server has this payment as paid, the finished page leads to the main screen and
        // the stored user has isSubscribed equal to 1.
        server.markPaid(server.lastPaymentId());
        WebView web = view(R.id.web_view);
        paidPageFinishes(web);
        waitForScreen(MainScreen.class);
        assertEquals(1, TheVoucherApp.getInstance().getPreferences().getUser().isSubscribed());
    }

    /** A plan the server sends without a price is listed under my membership. */
    @Test
    public void membershipListsAPlanWithoutAPrice() {
        // A third plan with no price field, so the membership list should then hold three items.
        server.addPlan("{\"id\": 3, \"name\": \"Corporate\", \"tip\": \"Through your employer\","
                + " \"description\": \"Paid by your company\", \"features\": [\"All offers\"]}");
        subscribed("member-corporate@example.com");
        launch();
        waitForScreen(MainScreen.class);
        tap(R.id.menu_nav_item_my_account);
        settle(500);
        tapRow(activity.getString(R.string.account_set_premium));
        waitFor("plans screen", () -> tabTop() instanceof PlansFragment);
        DashboardBinding plans = ((PlansFragment) tabTop()).binding;
        waitFor("plans", () -> plans.recyclerView.getAdapter() != null && plans.recyclerView.getAdapter().getItemCount() == 3);
        // Scrolling to position 2 lays out the third row, which can start off screen, so shows can
        // find its name.
        plans.recyclerView.scrollToPosition(2);
        waitFor("the plan without a price", () -> shows("Corporate"));
    }

    @Test
    public void membershipBoughtElsewhereLeavesNothingToBuy() {
        signedIn("gate-elsewhere@example.com");
        HashMap<String, Object> plan = new HashMap<>();
        plan.put("plan_id", 2);
        // Buys plan 2 through the API outside the gate and marks that payment paid, so the gate
        // opens for a user who already holds a membership.
        TheVoucherApp.getInstance().getApi().getService().purchasePlan(plan).blockingGet();
        server.markPaid(server.lastPaymentId());

        ButtonListBinding gate = gate();
        assertTrue(shows("Monthly"));
        assertFalse(shows("Yearly"));
        View buy = buy(gate.recyclerView, 0);
        // The remaining row cannot be bought: its button is disabled and drawn at 0.4 alpha.
        assertFalse(buy.isEnabled());
        assertEquals(0.4f, buy.getAlpha(), 0.001f);
    }

    @Test
    public void gateSignOutReturnsToSignIn() {
        signedIn("gate-out@example.com");
        ButtonListBinding gate = gate();
        // The gate's own button signs out, clearing both the token and the stored user.
        tap(gate.button);
        waitForScreen(LoginController.class);
        assertFalse(TheVoucherApp.getInstance().getPreferences().hasAuthToken());
        assertEquals(null, TheVoucherApp.getInstance().getPreferences().getUser());
    }

    @Test
    public void membershipShowsDatesAndWarnsOnAnotherPlan() {
        subscribed("member@example.com");
        launch();
        waitForScreen(MainScreen.class);
        tap(R.id.menu_nav_item_my_account);
        settle(500);
        tapRow(activity.getString(R.string.account_set_premium));
        waitFor("plans screen", () -> tabTop() instanceof PlansFragment);
        DashboardBinding plans = ((PlansFragment) tabTop()).binding;
        waitFor("membership", () -> plans.headerSection.planText.getText().toString().equals("Monthly"));
        png("membership");
        // The purchase date follows its label and a colon and newline; the length check below
        // shows some date text comes after those two characters.
        assertTrue(plans.subtitleText.getText().toString().startsWith(activity.getString(R.string.purchase_date2) + ":\n"));
        assertTrue(plans.emptyText.getText().toString().startsWith(activity.getString(R.string.expire_date) + "\n"));
        assertTrue(plans.subtitleText.getText().length() > activity.getString(R.string.purchase_date2).length() + 2);

        // Choosing a different plan while one is in force shows a warning rather than starting a
        // purchase.
        tapRow("Yearly");
        waitFor("warning", () -> shows("Your membership is in force until"));
    }

    @Test
    public void aboutPageOfTheMenuShowsTheServersPage() {
        subscribed("about@example.com");
        launch();
        waitForScreen(MainScreen.class);
        tap(R.id.menu_nav_item_my_account);
        settle(500);
        RecyclerView menu = view(R.id.profile_recycler_view);
        // The about row sits at the end of the menu, so the list is scrolled there to lay it out
        // before tapRow looks for it.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        settle(300);
        tapRow(activity.getString(R.string.account_about_us));
        waitFor("about page", () -> tabTop() instanceof PageFragment);
        ProgressWebBinding page = (ProgressWebBinding) ((PageFragment) tabTop()).binding;
        waitFor("page title", () -> "About us".equals(page.header.title.getText().toString()));
        // The page arrives as HTML passed to loadDataWithBaseURL rather than as a URL, so the
        // shadow's record of that call is read.
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(page.webView).getLastLoadDataWithBaseURL();
        assertTrue(loaded.data.startsWith("<h2>About</h2>"));
    }
}
