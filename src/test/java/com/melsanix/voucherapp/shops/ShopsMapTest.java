/*
 * Drives the Search tab: a map that marks favourite shops, a search field, and a filter sheet of
 * categories, offer types and ratings. Each test checks the shops the result list ends with. Every
 * test goes through openSearchTab, which adds favourites on the server, places the device by
 * atDubai and launches the app before opening the tab; FavouriteShopsTest also uses atDubai.
 * Results are read from nested section lists and polled by assertResults, because searches answer
 * asynchronously. The map is reached through its async callback, and its markers are tapped by
 * finding drawn pixels in a snapshot of the map view and sending touch events there.
 */
package com.melsanix.voucherapp.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.melsanix.voucherapp.AppTest;
import com.melsanix.voucherapp.R;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.main.MainActivity;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.AddToFavoritesRequestBody;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.shopdetail.ShopDetailController;
import ui.shops.ShopsMapFragment;

/** The Search tab's map of favourite shops, its search field and its filter sheet. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopsMapTest extends AppTest {

    /** The device stands in Downtown Dubai with location allowed. */
    static void atDubai() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted on the shadow application, so the app's permission
        // checks pass without a dialog.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(25.2000);
        l.setLongitude(55.2700);
        // The fix carries the current time so that it reads as recent.
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    /** A subscribed user at Dubai on the Search tab. */
    private void openSearchTab(String email, long... favourites) {
        subscribed(email);
        // Favourites are added by shop id through the app's client before launch, so the map shows
        // them when the tab first loads.
        for (long id : favourites) {
            TheVoucherApp.getInstance().getApi().outletApi().addToFavorites(new AddToFavoritesRequestBody(id, 1)).blockingGet();
        }
        atDubai();
        launch();
        tap(R.id.menu_nav_item_search);
        // Settling lets the tab finish loading before the test goes on.
        settle(1000);
    }

    private GoogleMap map() {
        // A one-element array lets the callback lambda store the map. Settling gives the callback
        // its chance to run, and map() returns null if it has not run.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) view(R.id.map)).getMapAsync(m -> map[0] = m);
        settle(100);
        return map[0];
    }

    /** Titles of the shops the result list shows. */
    private List<String> results() {
        List<String> titles = new ArrayList<>();
        RecyclerView sections = view(R.id.search_list);
        // A hidden list counts as no results, so the empty state and the placeholder both read as
        // an empty list.
        if (sections.getVisibility() != View.VISIBLE) return titles;
        for (int i = 0; i < sections.getChildCount(); i++) {
            // Each section row holds its own RecyclerView of shops, and only the laid-out rows of
            // either list are read.
            RecyclerView shops = sections.getChildAt(i).findViewById(R.id.section_list);
            for (int j = 0; j < shops.getChildCount(); j++) {
                titles.add(((TextView) shops.getChildAt(j).findViewById(R.id.imageTitleText)).getText().toString());
            }
        }
        return titles;
    }

    /** Waits (up to 10 s of app time) for the list to show these shops, in this order. */
    private void assertResults(String... titles) {
        List<String> expected = List.of(titles);
        // Polls at most 100 times with 100 ms settles, which is 10 s of app time. It then asserts
        // once more, so a mismatch fails showing both lists.
        for (int i = 0; i < 100 && !results().equals(expected); i++) settle(100);
        assertEquals(expected, results());
    }

    static void search(EditText input, String text) {
        input.setText(text);
        // The IME search action is sent, as the keyboard's search key would send it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(300);
    }

    /** The controller on top of the tab router that holds one, or null. */
    private <T extends Controller> T inTab(Class<T> type) {
        // Searches the top controller's child routers and returns the first controller of the
        // given type found at a backstack top; routers with an empty backstack are skipped.
        for (Router router : top().getChildRouters()) {
            if (router.getBackstackSize() > 0) {
                Controller c = router.getBackstack().get(router.getBackstackSize() - 1).controller();
                if (type.isInstance(c)) return type.cast(c);
            }
        }
        return null;
    }

    @Test
    public void favouritesAreMarkedAndASearchListsShops() {
        openSearchTab("map-search@example.com", 1, 4);
        GoogleMap map = map();
        // Favourites 1 and 4 give two markers, and their titles are checked in the order the map
        // returns them.
        waitFor("markers", () -> map.getMarkers().size() == 2);
        assertEquals(List.of("Burger Yard", "Glow Studio"),
                map.getMarkers().stream().map(Marker::getTitle).collect(Collectors.toList()));

        search(view(R.id.search_input), "burger");
        assertResults("Burger Yard");
        png("shops-search");

        // The northernmost marker by latitude is the one drawn highest, which is the one
        // tapTopMarkerThenItsWindow taps.
        Marker north = map.getMarkers().stream().max(Comparator.comparingDouble(m -> m.getPosition().latitude)).get();
        tapTopMarkerThenItsWindow(view(R.id.map));
        waitFor("the shop's page", () -> inTab(ShopDetailController.class) != null);
        ShopDetailController detail = inTab(ShopDetailController.class);
        // The shop page that opens must belong to that northern marker.
        assertEquals(north.getTitle(), ((Shop) detail.getArgs().getSerializable("shop")).getTitle());
    }

    /**
     * A finger taps the topmost marker the map draws (the fit leaves it at the map's top edge),
     * then the white info window it opens above it once the camera has centred the marker.
     */
    private void tapTopMarkerThenItsWindow(View map) {
        // With x -1 every column is scanned from the top, so this finds the highest drawn pixel
        // that differs from the given colour, which is the top of the highest marker.
        int[] dot = firstFrom(map, -1, false, p -> p != Color.rgb(232, 234, 237));
        // Four pixels lower lands inside the marker and not on its edge.
        tapAt(map, dot[0], dot[1] + 4);
        // Scanning the centre column upward from the bottom finds the lowest white pixel, which is
        // the bottom of the info window once the camera has centred the marker.
        int[] window = firstFrom(map, map.getWidth() / 2, true, p -> p == Color.WHITE);
        // Eight pixels higher lands inside the window.
        tapAt(map, window[0], window[1] - 8);
    }

    /** The first pixel of the drawn view that matches, from the top or from below, in column x, or in any column for x -1. */
    private static int[] firstFrom(View v, int x, boolean fromBelow, java.util.function.IntPredicate match) {
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        // A negative x scans columns from 0 up to the width; otherwise only column x is scanned,
        // so x 540 gives from 540 and to 541.
        int from = x < 0 ? 0 : x, to = x < 0 ? shot.getWidth() : x + 1;
        for (int row = 0; row < shot.getHeight(); row++) {
            // fromBelow maps row 0 to the last row, so the scan moves upward.
            int y = fromBelow ? shot.getHeight() - 1 - row : row;
            for (int i = from; i < to; i++) {
                if (match.test(shot.getPixel(i, y))) return new int[] {i, y};
            }
        }
        // If no pixel matches, the test fails here.
        throw new AssertionError("nothing drawn matches");
    }

    private static void tapAt(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A tap is a down and an up at the same point, 50 ms apart, and settling lets the map
        // react.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(300);
    }

    @Test
    public void searchTextAndCategoryNarrowTheResults() {
        openSearchTab("map-filter@example.com");
        tap(R.id.filter_button);
        // The category and the typed text together leave a single shop.
        tapRow(R.id.filter_list, "Beauty & Spa");
        type(R.id.search_input, "jumeirah");
        tap(R.id.search_button);
        assertResults("Serenity Spa");
        png("shops-filtered");
    }

    @Test
    public void offerTypeAndRatingNarrowTheResults() {
        openSearchTab("map-offer@example.com");
        tap(R.id.filter_button);
        // Discount is picked under Offer type, and then a five-star rating is set under Distance;
        // the two filters together leave one shop.
        tapRow(R.id.filter_type_list, "Offer type");
        tapRow(R.id.filter_list, "Discount");
        png("shops-filter-sheet");
        tapRow(R.id.filter_type_list, "Distance");
        ((RatingBar) view(R.id.rating_view)).setRating(5);
        tap(R.id.search_button);
        assertResults("Glow Studio");
    }

    @Test
    public void childCategoryNarrowsItsParentAndClearDropsIt() {
        openSearchTab("map-child@example.com");
        tap(R.id.filter_button);
        // A parent category is picked first, then a child category under the Category type, which
        // narrows the results to the child's shops.
        tapRow(R.id.filter_list, "Restaurants");
        tapRow(R.id.filter_type_list, "Category");
        tapRow(R.id.filter_list, "Pizza");
        tap(R.id.search_button);
        assertResults("Slice Corner");

        tap(R.id.filter_button);
        tap(R.id.clear_button);
        // Clearing drops the child category and shows the placeholder until a new search runs.
        assertEquals(View.VISIBLE, view(R.id.placeholder_layout).getVisibility());
        search(view(R.id.search_input), "burger");
        assertResults("Burger Yard");
    }

    @Test
    public void noMatchShowsTheEmptyStateAndEmptyTextThePlaceholder() {
        openSearchTab("map-empty@example.com");
        search(view(R.id.search_input), "nothing like this");
        waitFor("the empty state", () -> shows("No shops found"));
        png("shops-empty");
        assertTrue(results().isEmpty());

        search(view(R.id.search_input), "");
        // A search with empty text returns to the placeholder instead of the empty state.
        assertTrue(shows("Search shops by name, or choose filters"));
        assertFalse(shows("No shops found"));
    }

    /**
     * The app is left and opened again with its location known; a search sent as soon as the
     * Search tab is there, before the categories have come back, lists the shops.
     */
    @Test
    public void searchBeforeTheCategoriesArriveListsShops() {
        openSearchTab("map-early@example.com");
        // The first activity is taken down fully and a new one is set up, as when the app is left
        // and opened again.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShopsMapFragment tab;
        // The main looper runs one task at a time, and only until the Search tab has its view. The
        // search therefore goes out while later tasks, such as the categories' answer, are still
        // queued.
        while ((tab = inTab(ShopsMapFragment.class)) == null || tab.getView() == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        search(tab.getView().findViewById(R.id.search_input), "burger");
        assertResults("Burger Yard");
    }

    /** Taps the row of the list (or of a list nested in it) that shows exactly this label. */
    private void tapRow(int listId, String label) {
        View v = find(view(listId), label);
        // Fails and names the label when no row shows it.
        assertNotNull("no row " + label, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The view is walked up to the direct child of a RecyclerView, which is the row itself,
        // and that row is tapped.
        tap(v);
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals label, or null if
     * there is none.
     */
    private static View find(View v, String label) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(label)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
