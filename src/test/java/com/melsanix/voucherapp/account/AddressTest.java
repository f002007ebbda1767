/*
 * Exercises delivery addresses through the UI: a place picked from search suggestions on the map,
 * the form's field-by-field checks, and the swipe actions on saved rows. Each test checks both
 * what is shown and what the address API returns afterwards. Addresses a test needs beforehand are
 * saved straight through the API before launch. Swipes and taps on swipe buttons are built from
 * raw MotionEvents sent to the decor view, so the list receives a real gesture.
 */
package com.melsanix.voucherapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Address;
import com.melsanix.voucherapp.network.model.requestBody.ManageAddressRequestBody;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** Saved addresses (list, swipe to delete or edit) and an address picked on the map. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddressTest extends AccountScreens {

    @Test
    public void newAddressPickedOnTheMapIsSaved() {
        // The device fix is set before the app launches, so the map picker has 25.2, 55.27 to
        // start from.
        deviceAt(25.2, 55.27);
        openMenu("map-address@example.com");
        openRow("Delivery addresses");
        png("addresses-empty");
        tapButton("Add address");
        // Without window focus the address field would never show its suggestions.
        windowFocused();
        AutoCompleteTextView search = view(R.id.addressInput);
        search.requestFocus();
        search.setText("Marina");
        waitFor("suggestions", () -> search.isPopupShowing());
        // Picking the suggestion moves the chosen point, which is why the saved latitude is about
        // 25.0805 rather than the device's 25.2.
        tapDropDownRow("Dubai Marina, Dubai");
        png("address-map");
        tapButton("Use this location");
        tapHint("Title (Home, Work or Other)");
        tapDialogItem("Home");
        type(field("Street"), "Marina Walk");
        type(field("Building"), "Tower 5");
        type(field("Apartment"), "1203");
        type(field("Delivery instructions"), "Ring twice");
        png("address-form");
        tapButton("Save address");
        waitFor("the saved address in the list", () -> shows("Marina Walk - Tower 5 - 1203"));
        png("addresses");
        Address saved = addresses().get(0);
        assertEquals("Home", saved.getTitle());
        assertEquals(25.0805, saved.getLat(), 1e-4);
    }

    @Test
    public void addressFormChecksEachFieldInTurn() {
        deviceAt(25.2, 55.27);
        openMenu("map-address-checks@example.com");
        openRow("Delivery addresses");
        tapButton("Add address");
        // With no search done, the picker shows the device fix to five decimals.
        assertTrue(shows("25.20000, 55.27000"));
        tapButton("Use this location");
        tapButton("Save address");
        assertEquals("Please enter a title for the address", toast());
        tapHint("Title (Home, Work or Other)");
        tapDialogItem("Other");
        // Choosing Other still fails the title check until the place's own name is typed; that
        // name, Gym, becomes the saved title.
        tapButton("Save address");
        assertEquals("Please enter a title for the address", toast());
        type(field("Name of the place"), "Gym");
        tapButton("Save address");
        assertEquals("Please enter the street", toast());
        type(field("Street"), "Al Khail Road");
        tapButton("Save address");
        assertEquals("Please enter the building", toast());
        type(field("Building"), "Block B");
        tapButton("Save address");
        assertEquals("Please enter the apartment", toast());
        // Four rejected saves have left nothing on the server.
        assertTrue(addresses().isEmpty());
        type(field("Apartment"), "2");
        tapButton("Save address");
        waitFor("the saved address in the list", () -> shows("Al Khail Road - Block B - 2"));
        assertEquals("Gym", addresses().get(0).getTitle());
        assertEquals(25.2, addresses().get(0).getLat(), 1e-4);
    }

    @Test
    public void swipeThenDeleteAsksFirstAndRemovesTheAddress() {
        subscribed("addresses@example.com");
        // With addresses already saved before launch, the list screen shows no "Add address"
        // button, only the toolbar's Add.
        saveAddress("Home", "Marina Walk");
        saveAddress("Work", "Sheikh Zayed Road");
        launch();
        tap(R.id.menu_nav_item_my_account);
        openRow("Delivery addresses");
        assertFalse(shows("Add address"));
        swipeLeft("Marina Walk - Tower 5 - 1203");
        png("addresses-swiped");
        // Button 0, the rightmost beside the swiped row, asks to delete; button 1, used in the
        // edit test, opens the editor.
        tapSwipeButton("Marina Walk - Tower 5 - 1203", 0);
        assertTrue(dialogShows("Do you want to delete this address?"));
        tapInDialog("Yes");
        waitFor("the row to go", () -> !shows("Marina Walk"));
        List<Address> left = addresses();
        assertEquals(1, left.size());
        assertEquals("Sheikh Zayed Road", left.get(0).getStreet());
    }

    @Test
    public void swipeThenEditChangesTheSameAddress() {
        subscribed("addresses-edit@example.com");
        saveAddress("Home", "Marina Walk");
        long id = addresses().get(0).getId();
        launch();
        tap(R.id.menu_nav_item_my_account);
        openRow("Delivery addresses");
        swipeLeft("Marina Walk - Tower 5 - 1203");
        tapSwipeButton("Marina Walk - Tower 5 - 1203", 1);
        settle(1000);
        assertTrue(shows("Edit address"));
        tapButton("Use this location");
        assertEquals("Marina Walk", field("Street").getText().toString());
        type(field("Street"), "Marina Promenade");
        tapButton("Save address");
        waitFor("the changed address in the list", () -> shows("Marina Promenade - Tower 5 - 1203"));
        List<Address> now = addresses();
        assertEquals(1, now.size());
        // The same id after saving proves the edit updated the address instead of creating a new
        // one.
        assertEquals(id, now.get(0).getId());
        assertEquals("Home", now.get(0).getTitle());
    }

    @Test
    public void withOneAddressTheToolbarAddsAnotherAndItsOneArrowGoesBack() {
        subscribed("addresses-add@example.com");
        saveAddress("Home", "Marina Walk");
        launch();
        tap(R.id.menu_nav_item_my_account);
        openRow("Delivery addresses");
        png("addresses-one");
        tapButton("Add");
        assertTrue(shows("Use this location"));
        // The first visible back arrow leads from the editor back to the list. There exactly one
        // arrow must remain, and pressing it returns to the menu rather than another list screen.
        finger(imageButtons().get(0), 0);
        assertTrue(shows("Marina Walk - Tower 5 - 1203"));
        assertEquals(1, imageButtons().size());
        finger(imageButtons().get(0), 0);
        assertTrue(shows("Delivery addresses"));
        assertFalse(shows("My addresses"));
    }

    /** Back from the editor the list loads again, with one swipe helper on it as before. */
    @Test
    public void backFromTheEditorTheListKeepsOneSwipeHelper() {
        subscribed("addresses-back@example.com");
        saveAddress("Home", "Marina Walk");
        launch();
        tap(R.id.menu_nav_item_my_account);
        openRow("Delivery addresses");
        // A row's parent is the RecyclerView itself, found by climbing from the row's text.
        RecyclerView list = (RecyclerView) row("Marina Walk - Tower 5 - 1203").getParent();
        // ItemTouchHelper attaches itself as an item decoration, so an unchanged decoration count
        // after the list reloads means no second swipe helper was added.
        int helpers = list.getItemDecorationCount();
        tapButton("Add");
        finger(imageButtons().get(0), 0);
        settle(1000);
        assertTrue(shows("Marina Walk - Tower 5 - 1203"));
        assertEquals(helpers, list.getItemDecorationCount());
    }

    private static void saveAddress(String title, String street) {
        // Every saved address gets building Tower 5, apartment 1203 and the point 25.08, 55.14, so
        // its row reads "<street> - Tower 5 - 1203".
        TheVoucherApp.getInstance().getApi().addressApi().manageAddress(new ManageAddressRequestBody("", title, street,
                "Tower 5", "1203", 25.08, 55.14, "")).blockingGet();
    }

    private static List<Address> addresses() {
        return TheVoucherApp.getInstance().getApi().addressApi().getAddresses().blockingGet().getData();
    }

    private View row(String text) {
        View v = text(text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private void touch(int action, long down, long at, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, at, action, x, y, 0);
        // x and y are window coordinates because the event goes to the decor view. The event is
        // recycled once dispatch returns.
        activity.getWindow().getDecorView().dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags the row from its right side most of the way to the left, then lets the list draw it. */
    private void swipeLeft(String rowText) {
        View row = row(rowText);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The drag starts at 95% of the row's width and makes 12 moves of 7% each, 20 ms apart,
        // covering 84%. For a 1000 px row at x 0 it runs from 950 to 110, lifting at 260 ms.
        float y = at[1] + row.getHeight() / 2f, from = at[0] + row.getWidth() * 0.95f;
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, down, from, y);
        float x = from;
        for (int i = 1; i <= 12; i++) {
            x = from - i * row.getWidth() * 0.07f;
            touch(MotionEvent.ACTION_MOVE, down, down + i * 20, x, y);
            settle(20);
        }
        touch(MotionEvent.ACTION_UP, down, down + 260, x, y);
        settle(1000);
        // Drawing the list into an offscreen bitmap runs its drawing pass, including item
        // decorations, before tapSwipeButton taps beside the row.
        drawList(row);
    }

    private void drawList(View row) {
        View list = (View) row.getParent();
        list.draw(new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888)));
        settle(100);
    }

    /** Taps the n-th button (0 = the rightmost) uncovered beside a swiped row; each is as wide as the row is high. */
    private void tapSwipeButton(String rowText, int n) {
        View row = row(rowText);
        View list = (View) row.getParent();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // Each button is as wide as the row is high, so button n's centre is (n + 0.5) heights in
        // from the list's right edge. For a 150 px row and n = 1, that is 225 px from the edge.
        float x = at[0] + list.getWidth() - row.getHeight() * (n + 0.5f);
        int[] rowAt = new int[2];
        row.getLocationInWindow(rowAt);
        float y = rowAt[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, down, down, x, y);
        // DOWN and UP at the same point, 50 ms apart, make a tap with no movement.
        touch(MotionEvent.ACTION_UP, down, down + 50, x, y);
        settle(800);
    }
}
