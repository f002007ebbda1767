/*
 * Opens a seeded shop's screen and checks what it shows: the image gallery, the tabs, menu images,
 * an offer, branches and the address sheet. Each test starts through ShopBase, then taps tabs and
 * texts and checks the pagers, the tab layout and the selection state. Screens opened from the
 * shop are popped off the home router to return to it. The shop's list is scrolled before rows
 * lower down are read.
 */
package com.melsanix.voucherapp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.address.ui.AddressListController;
import app.menuimages.MenuImagesController;
import app.offer.OfferDetailController;

import com.google.android.material.tabs.TabLayout;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Offer;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.ManageAddressRequestBody;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopScreenTest extends ShopBase {

    /** The shop's gallery, tabs, menu images, an offer, and the saved addresses. */
    @Test
    public void viewShop() {
        launchNearShops("shop-screen@example.com");
        // The address is saved through the app's client before the shop opens, so the address
        // sheet lists it later.
        TheVoucherApp.getInstance().getApi().addressApi().manageAddress(new ManageAddressRequestBody(
                "", "Home", "Marina Walk", "Tower 5", "1203", 25.08, 55.14, "")).blockingGet();
        openFromHome("Burger Yard");
        // The gallery counts as loaded once the pixel at the pager's centre has the given colour.
        waitFor("the server's shop image", () -> colourAt(view(R.id.pager)) == 0xFF2E86C1);
        png("shop-photos");
        assertEquals(2, ((ViewPager2) view(R.id.pager)).getAdapter().getItemCount());
        // This shop has four tabs; the menu-less shop in the next test has three.
        assertEquals(4, ((TabLayout) view(R.id.tab_layout)).getTabCount());

        tab("Details");
        assertTrue(shows("Grilled burgers made to order."));

        tab("Menu");
        tap(clickable(text("Dine In")));
        waitFor("menu images", () -> tabTop() instanceof MenuImagesController);
        png("shop-menu-images");
        // Dine In pages a single menu image.
        assertEquals(1, ((ViewPager2) view(R.id.pager)).getAdapter().getItemCount());
        // Popping the menu images controller returns to the shop screen on the home tab.
        homeRouter().popCurrentController();
        settle(500);

        tab("Info");
        png("shop-info");
        tap(clickable(text("20% off the bill")));
        waitFor("offer screen", () -> tabTop() instanceof OfferDetailController);
        png("shop-offer");
        // The offer screen receives the offer and its shop as Serializable arguments under the
        // keys offer and shop.
        assertEquals(1001, ((Offer) tabTop().getArgs().getSerializable("offer")).getId());
        assertEquals("Burger Yard", ((Shop) tabTop().getArgs().getSerializable("shop")).getTitle());
        homeRouter().popCurrentController();
        settle(500);
        // The branch rows lie below the offer in the same list, so the list is scrolled to its end
        // before a branch location is read.
        scrollDown(text("20% off the bill"));
        assertTrue(shows("JBR Walk, Dubai"));

        finger(text("My addresses"), 400);
        png("shop-addresses");
        assertTrue(shows("Marina Walk - Tower 5 - 1203"));
    }

    /** A shop without a menu gets no Menu tab; one without images an empty gallery. */
    @Test
    public void shopWithoutMenuHasNoMenuTab() {
        launchNearShops("nomenu@example.com");
        openFromHome("Bean There");
        TabLayout tabs = view(R.id.tab_layout);
        // Without the Menu tab three tabs remain, and Details moves to the last index, 2.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Details", tabs.getTabAt(2).getText().toString());
        // With no images the gallery's adapter is empty.
        assertEquals(0, ((ViewPager2) view(R.id.pager)).getAdapter().getItemCount());
    }

    /** Tapping another branch asks for the shop again with that branch, which comes back selected. */
    @Test
    public void pickingABranchReloadsTheShop() {
        launchNearShops("branch@example.com");
        openFromHome("Burger Yard");
        tab("Info");
        scrollDown(text("20% off the bill"));
        // The branch the shop first opened with is the one selected.
        assertTrue(branchRow("JBR Walk, Dubai").isSelected());
        tap(clickable(text("Dubai Mall, Dubai")));
        // Picking a branch reloads the shop, so Info is tapped again and the list scrolled again
        // before the rows are read.
        settle(2000);
        tab("Info");
        scrollDown(text("Valid until 31-12-2027"));
        png("shop-branch");
        assertTrue(branchRow("Dubai Mall, Dubai").isSelected());
        assertFalse(branchRow("JBR Walk, Dubai").isSelected());
    }

    /** With no saved address the sheet offers to add one, which opens the address list. */
    @Test
    public void addressSheetWithoutAddresses() {
        launchNearShops("noaddress@example.com");
        openFromHome("Burger Yard");
        finger(text("My addresses"), 400);
        // With no addresses, the sheet's loading view is gone and not left showing.
        assertEquals(View.GONE, view(R.id.loading_list).getVisibility());
        tap("Add address");
        waitFor("address list", () -> tabTop() instanceof AddressListController);
    }

    /**
     * Draws the view into a bitmap of its own size and returns the ARGB colour at its centre; a
     * view with zero width or height makes createBitmap throw.
     */
    private static int colourAt(View v) {
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        return bmp.getPixel(v.getWidth() / 2, v.getHeight() / 2);
    }

    /**
     * The row is the nearest tappable ancestor of the location text, and its branch_selection
     * child carries the selected state.
     */
    private View branchRow(String location) {
        return clickable(text(location)).findViewById(R.id.branch_selection);
    }
}
