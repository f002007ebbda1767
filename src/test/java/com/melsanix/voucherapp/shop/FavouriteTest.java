/*
 * Toggles a shop's favourite heart on its screen and, after each tap, checks the heart's drawable,
 * the server's favourites and the Favorites tab. The heart's state is read from the resource its
 * drawable was built from. favourites() asks the server directly through the app's client, so the
 * UI and the stored list must agree.
 */
package com.melsanix.voucherapp.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.FavoritesRequestBody;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouriteTest extends ShopBase {

    /** The heart adds the shop to the favourites, the favourites tab lists it; tapped again, it goes. */
    @Test
    public void favouriteAndUnfavourite() {
        launchNearShops("favourite@example.com");
        openFromHome("Burger Yard");
        ImageButton heart = view(R.id.imageButton2);
        assertEquals(R.drawable.ic_favorite_off, shadowOf(heart.getDrawable()).getCreatedFromResId());

        tap(heart);
        // The favourite call goes to the server, and settling lets its answer update the heart
        // before it is read.
        settle(2000);
        png("shop-favourite");
        assertEquals(R.drawable.ic_favorite_on, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(List.of("Burger Yard"), favourites());
        assertTrue(favouritesTabShows("Burger Yard"));

        tap(heart);
        settle(2000);
        assertEquals(R.drawable.ic_favorite_off, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(List.of(), favourites());
        assertFalse(favouritesTabShows("Burger Yard"));
    }

    /** What the server now holds as this account's favourites. */
    private static List<String> favourites() {
        // Asks with the same coordinates that launchNearShops places the device at, plus an empty
        // string, and keeps only each shop's title in the server's order.
        return TheVoucherApp.getInstance().getApi().userApi()
                .getFavoriteShops(new FavoritesRequestBody(25.2048, 55.2708, "")).blockingGet()
                .getData().stream().map(Shop::getTitle).collect(Collectors.toList());
    }

    private boolean favouritesTabShows(String title) {
        // Searches the Favorites list's view tree as it is laid out now.
        return contains(view(R.id.shops_recycler_view), title);
    }

    /**
     * Depth-first search for a TextView whose text equals s exactly; a partial match doesn't
     * count, and only attached child views are visited.
     */
    private static boolean contains(View v, String s) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), s)) return true;
            }
        }
        return false;
    }
}
