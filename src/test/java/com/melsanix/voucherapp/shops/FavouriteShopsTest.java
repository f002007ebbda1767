/*
 * Checks the Favorites tab, which lists the user's favourite shops in a grid. An account with no
 * favourites sees the empty state. An account with a favourite but no device location keeps a
 * shimmer header until a pull to refresh, made after a location is set, loads the list. pullDown
 * sends a synthetic drag to the SwipeRefreshLayout and then fires the spinner's animation end
 * itself. favourites() reads the result back as the titles of the grid's laid-out cells.
 */
package com.melsanix.voucherapp.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melsanix.voucherapp.AppTest;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.network.model.requestBody.AddToFavoritesRequestBody;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The Favorites tab, a two-column grid of the user's favourite shops. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavouriteShopsTest extends AppTest {

    /**
     * Only rows the grid has laid out as children are read, so favourites that are off screen are
     * not listed.
     */
    private List<String> favourites() {
        List<String> titles = new ArrayList<>();
        RecyclerView grid = view(R.id.shops_recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.imageTitleText)).getText().toString());
        }
        return titles;
    }

    @Test
    public void anAccountWithoutFavouritesSeesTheEmptyState() {
        subscribed("fav-empty@example.com");
        // The location is set before launch, so the tab has one to load with.
        ShopsMapTest.atDubai();
        launch();
        tap(R.id.menu_nav_item_fav);
        png("favourites-empty");
        assertTrue(shows("No shops here yet"));
    }

    @Test
    public void withoutALocationTheShimmerStaysUntilAPullLoadsTheList() {
        subscribed("fav-pull@example.com");
        // The favourite is added on the server before launch, and no location is set yet.
        TheVoucherApp.getInstance().getApi().outletApi().addToFavorites(new AddToFavoritesRequestBody(4, 1)).blockingGet();
        launch();
        tap(R.id.menu_nav_item_fav);
        png("favourites-loading");
        // Without a location the shimmer header stays up and the grid stays hidden, yet the empty
        // state is not shown either.
        assertEquals(View.VISIBLE, view(R.id.shops_included_header).getVisibility());
        assertEquals(View.GONE, view(R.id.shops_recycler_view).getVisibility());
        assertFalse(shows("No shops here yet"));

        ShopsMapTest.atDubai();
        pullDown(view(R.id.shops_refresh_layout));
        // The pull, now made with a location, must load the single favourite into the grid; the
        // header then goes away and the spinner stops.
        waitFor("the favourite", () -> favourites().equals(List.of("Glow Studio")));
        assertEquals(View.GONE, view(R.id.shops_included_header).getVisibility());
        assertFalse(((SwipeRefreshLayout) view(R.id.shops_refresh_layout)).isRefreshing());
        png("favourites");
        // The grid's layout manager lays shops out in two columns.
        assertEquals(2, ((GridLayoutManager) ((RecyclerView) view(R.id.shops_recycler_view)).getLayoutManager()).getSpanCount());
    }

    /** A finger dragging the list down from its top, as a pull to refresh does. */
    private static void pullDown(View v) {
        // All events share one down time, and each event's time grows with y, so the drag moves at
        // a steady speed.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // From y 10 to 710 in steps of 50, this sends 15 moves, a 700 pixel drag down the view's
        // centre column.
        for (int y = 10; y <= 710; y += 50) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The finger lifts at the last point, 800 ms after it went down.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, 710, 0));
        settle(500);
        // On a device the spinner's View.onAnimationEnd then reports the refresh; Robolectric runs
        // view animations without calling it, so it is called here as the device would.
        ViewGroup refresh = (ViewGroup) v;
        // The spinner is whichever of the first two children is not the RecyclerView.
        View spinner = refresh.getChildAt(0) instanceof RecyclerView ? refresh.getChildAt(1) : refresh.getChildAt(0);
        try {
            // getMethod finds only public methods, inherited ones included; any reflective failure
            // fails the test as an AssertionError.
            Method end = spinner.getClass().getMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
