/*
 * Helpers over AppTest that find and tap views the way a user would: by visible text, hint, or
 * position in a list. Dialogs, list dialogs, drop-downs and toasts are read through Robolectric
 * shadows. Nearly every view search goes through first, a depth-first walk that skips hidden
 * subtrees, so only what is shown can match. The server-side helpers call the app's own API and
 * block on the result, or read the server object's private state by reflection. That lets tests
 * set up or check records without the UI.
 */
package com.melsanix.voucherapp.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melsanix.voucherapp.AppTest;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.requestBody.CreatePaymentLinkRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.LoginRequestBody;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;

/** The Menu tab reached as a user does, plus the dialogs, toasts and server records the account tests need. */
abstract class AccountScreens extends AppTest {

    /** Location permission granted and the GPS on, with its last fix at lat, lng. */
    protected static void deviceAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted on the application's shadow before the GPS
        // provider is enabled and given its last fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The activity's window has the focus, as it has on a device while the user works in it. */
    protected void windowFocused() {
        // The shadow lets the test deliver a window-focus change. AutoCompleteTextView shows its
        // drop-down only when it has focus and its window has focus.
        ShadowViewRootImpl root = Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl());
        root.callWindowFocusChanged(true);
        settle(100);
    }

    /** Launches the app for a new subscribed account and opens the Menu tab. */
    protected void openMenu(String email) {
        subscribed(email);
        launch();
        tap(R.id.menu_nav_item_my_account);
        settle(500);
    }

    protected void scrollMenuToEnd() {
        RecyclerView menu = view(R.id.profile_recycler_view);
        // The last adapter position is itemCount - 1; scrolling there lays out the final rows,
        // such as App version, so text lookups can find them.
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        settle(300);
    }

    protected void type(EditText field, String s) {
        field.setText(s);
    }

    /** Taps the shown button with exactly this text. */
    protected void tapButton(String text) {
        // Only visible Buttons whose whole text equals the label match; if several share it, the
        // first in depth-first order is tapped.
        Button b = (Button) first(activity.getWindow().getDecorView(), v -> v instanceof Button && v.getVisibility() == View.VISIBLE
                && ((Button) v).getText().toString().equals(text));
        assertNotNull("no button \"" + text + "\"", b);
        tap(b);
    }

    /** The shown spinner whose choices include this one. */
    protected Spinner findSpinnerWith(String choice) {
        Spinner s = (Spinner) first(activity.getWindow().getDecorView(), v -> {
            // Spinners without an adapter are rejected before getCount is called. A spinner
            // matches when any item's string form equals the choice.
            if (!(v instanceof Spinner) || ((Spinner) v).getAdapter() == null) return false;
            for (int i = 0; i < ((Spinner) v).getAdapter().getCount(); i++) {
                if (choice.equals(String.valueOf(((Spinner) v).getAdapter().getItem(i)))) return true;
            }
            return false;
        });
        assertNotNull("no spinner offers \"" + choice + "\"", s);
        return s;
    }

    /**
     * Pre-order depth-first search: returns v if it matches, otherwise the first match among its
     * children in index order, or null. A view that is not VISIBLE is skipped along with its whole
     * subtree, so an INVISIBLE or GONE parent hides its children from every helper.
     */
    protected static View first(View v, java.util.function.Predicate<View> p) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = first(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The image buttons drawn on screen with an image, such as back arrows. */
    protected List<View> imageButtons() {
        List<View> found = new ArrayList<>();
        // first is used only as a walker here. The predicate ends with !found.add(v), which is
        // false once the view is added, so the walk never stops early and every match is
        // collected. getGlobalVisibleRect leaves out buttons lying wholly off screen.
        first(activity.getWindow().getDecorView(), v -> v instanceof ImageButton && ((ImageButton) v).getDrawable() != null
                && v.getGlobalVisibleRect(new Rect()) && !found.add(v));
        return found;
    }

    /** Taps a row of the account menu and lets the pushed screen load. */
    protected void openRow(String title) {
        tapRow(title);
        settle(1500);
    }

    /** Taps where the text is shown: the touch lands on the nearest clickable view holding it. */
    protected void tapRow(String text) {
        View v = text(text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** The shown text field whose hint is the given one. */
    protected EditText field(String hint) {
        View found = first(activity.getWindow().getDecorView(), v -> v instanceof EditText
                && hint.contentEquals(String.valueOf(((EditText) v).getHint())));
        assertNotNull("no field \"" + hint + "\"", found);
        return (EditText) found;
    }

    /** Taps the shown text (or field) whose hint is the given one. */
    protected void tapHint(String hint) {
        // Any TextView qualifies, so this also reaches non-editable pickers shown by their hint,
        // such as the address title that opens a list dialog.
        View found = first(activity.getWindow().getDecorView(), v -> v instanceof TextView
                && hint.contentEquals(String.valueOf(((TextView) v).getHint())));
        assertNotNull("nothing hinted \"" + hint + "\"", found);
        tap(found);
    }

    protected static Dialog dialog() {
        // Takes the most recent dialog Robolectric recorded, failing the test at once if there is
        // none.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", d);
        return d;
    }

    /** Picks an entry of the shown list dialog by its text. */
    protected static void tapDialogItem(String text) {
        // The latest dialog must be an androidx AlertDialog with a list. Items are matched by
        // their string form, and performItemClick runs the dialog's own item listener.
        // getChildAt(i) treats the child index as the position, which holds while the list starts
        // at its first item.
        ListView list = ((AlertDialog) dialog()).getListView();
        ListAdapter items = list.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (text.equals(String.valueOf(items.getItem(i)))) {
                list.performItemClick(list.getChildAt(i), i, items.getItemId(i));
                settle(500);
                return;
            }
        }
        fail("the list dialog has no \"" + text + "\"");
    }

    /** Taps the row of the shown dialog (or bottom sheet) that shows exactly this text. */
    protected static void tapInDialog(String text) {
        // The dialog's exact label is found, then its clickable ancestor gets performClick
        // directly, with no touch events.
        View v = findExact(dialog().getWindow().getDecorView(), text);
        assertNotNull("the dialog shows no \"" + text + "\"", v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        settle(500);
    }

    private static View findExact(View root, String s) {
        // EditTexts are excluded so text typed into a field never counts as a label.
        return first(root, v -> v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().toString().equals(s));
    }

    /** Taps the row showing this text in the drop-down list shown last (e.g. suggestions). */
    protected static void tapDropDownRow(String text) {
        // Suggestion lists of an AutoCompleteTextView appear in a PopupWindow, which the
        // application shadow records as the latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no drop-down shown", popup);
        View row = findExact(popup.getContentView(), text);
        assertNotNull("the drop-down shows no \"" + text + "\"", row);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle(500);
    }

    /** Whether the shown dialog has a text containing s. */
    protected static boolean dialogShows(String s) {
        // contains, not equals, so a message can be matched by a fragment; unlike findExact,
        // EditTexts count here.
        return first(dialog().getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(s)) != null;
    }

    protected static List<String> dialogItems() {
        // Entries come back in adapter order, as the year picker test compares them.
        ListAdapter items = ((AlertDialog) dialog()).getListView().getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < items.getCount(); i++) out.add(String.valueOf(items.getItem(i)));
        return out;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the server signs this email in with this password. */
    protected static boolean signsIn(String email, String password) {
        // blockingGet rethrows a failed call as a RuntimeException, so any refusal or failure of
        // the login reads as false.
        try {
            TheVoucherApp.getInstance().getApi().getService().login(new LoginRequestBody(email, password)).blockingGet();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Redeems the dine-in offer (20% off the bill, 10 points) paid through a payment link, as a member would. */
    protected static void redeemPaid(String bill) {
        // The payment link is created through the app's API. The server then marks it paid, so the
        // redemption counts as a paid one. Example: redeemPaid("250") then redeemPaid("100") save
        // 50 + 20 = 70 AED and earn 10 + 10 = 20 points.
        TheVoucherApp.getInstance().getApi().voucherApi().createPaymentLink(new CreatePaymentLinkRequestBody(1, 1001, "101", bill, "",
                new ArrayList<>(), "")).blockingGet();
        // lastPaymentId is read right after the link is created; any link created in between would
        // be the one marked paid.
        server.markPaid(server.lastPaymentId());
    }

    /** The account as the server now returns it to the signed-in app. */
    protected static User serverProfile() {
        return TheVoucherApp.getInstance().getApi().userApi().getProfile().blockingGet().getData();
    }

    /** A list the server keeps and no call reads back (e.g. "contactMessages"). */
    @SuppressWarnings("unchecked")
    protected static List<JsonObject> serverList(String name) {
        // Reads the server's private field state, then that object's field with the given name;
        // the unchecked cast takes its elements to be JsonObjects.
        return (List<JsonObject>) read(read(server, "state"), name);
    }

    private static Object read(Object owner, String name) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones. A missing field becomes an AssertionError that fails the test.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
