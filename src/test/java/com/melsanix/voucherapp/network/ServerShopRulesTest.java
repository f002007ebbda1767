package com.melsanix.voucherapp.network;

import android.app.Application;

import com.melsanix.voucherapp.network.model.Address;
import com.melsanix.voucherapp.network.model.Shop;
import com.melsanix.voucherapp.network.model.requestBody.AddToFavoritesRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.FavoritesRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.FilterRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.ManageAddressRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.AddToCartRequestBody;
import com.melsanix.voucherapp.network.model.requestBody.cart.CartRequestBody;
import com.melsanix.voucherapp.network.model.responseBody.CartResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.PaginationResponseBody;
import com.melsanix.voucherapp.network.model.responseBody.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Shop, favourite and cart rules of the stand-in server, through ApiClient as the app calls it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerShopRulesTest extends ServerTestSupport {
    private static final double LAT = 25.1972, LNG = 55.2744;

    private List<String> titles(List<Integer> categories, float rate, String search, List<String> offerTypes) {
        PaginationResponseBody<Shop> page = api.shopApi()
                .filterShops(new FilterRequestBody(LAT, LNG, "AE", categories, rate, search, offerTypes, 0, 10000))
                .blockingGet().getData();
        assertEquals(page.getData().size(), page.getPagination().getMaxCount());
        return page.getData().stream().map(Shop::getTitle).sorted().collect(Collectors.toList());
    }

    @Test
    public void filtersNarrowTheShops() {
        signUp("filter@mail.example");
        assertEquals(6, titles(Collections.emptyList(), 0, "", Collections.emptyList()).size());
        assertEquals(asList("Bean There", "Burger Yard", "Slice Corner"), titles(asList(1), 0, "", Collections.emptyList()));
        assertEquals(asList("Slice Corner"), titles(asList(1, 12), 0, "", Collections.emptyList()));
        assertEquals(asList("Burger Yard"), titles(Collections.emptyList(), 0, "burger", Collections.emptyList()));
        assertEquals(asList("Threadline"), titles(Collections.emptyList(), 0, "", asList("online_shopping")));
        assertEquals(asList("Burger Yard", "Glow Studio", "Serenity Spa"), titles(Collections.emptyList(), 4.5f, "", Collections.emptyList()));
    }

    @Test
    public void favouriteTogglesOnAndOff() {
        signUp("fav@mail.example");
        FavoritesRequestBody where = new FavoritesRequestBody(LAT, LNG, "AE");
        api.outletApi().addToFavorites(new AddToFavoritesRequestBody(2, 1)).blockingGet();
        List<Shop> favourites = api.userApi().getFavoriteShops(where).blockingGet().getData();
        assertEquals(1, favourites.size());
        assertTrue(favourites.get(0).isFavoriteByUser());
        api.outletApi().addToFavorites(new AddToFavoritesRequestBody(2, 0)).blockingGet();
        assertTrue(api.shopApi().getFavoriteShops(where).blockingGet().getData().isEmpty());
    }

    private long addAddress(double lat, double lng) {
        api.addressApi().manageAddress(new ManageAddressRequestBody("", "Home", "Street 1", "Tower A", "12", lat, lng, "")).blockingGet();
        List<Address> addresses = api.addressApi().fetchAddresses().blockingGet().getData();
        return addresses.get(addresses.size() - 1).getId();
    }

    @Test
    public void cartTotalsComeFromPricesAddOnsAndOffer() {
        signUp("cart@mail.example");
        long near = addAddress(LAT, LNG);
        // Classic burger 32, double +12, bacon +6, two of them; fries 12 with aioli +3.
        api.cartApi().addToCart(new AddToCartRequestBody(11, 5001, 2, asList(
                new AddToCartRequestBody.Ingredient(1, asList("2")), new AddToCartRequestBody.Ingredient(2, asList("3"))), "")).blockingGet();
        api.cartApi().addToCart(new AddToCartRequestBody(12, 5003, 1, asList(new AddToCartRequestBody.Ingredient(3, asList("7"))), "")).blockingGet();

        CartResponseBody.Total total = api.cartApi().cart(new CartRequestBody(near, 0)).blockingGet().getData().getTotal();
        assertEquals(115f, total.getSubtotal(), 0.001);
        assertEquals(122f, total.getTotal(), 0.001);
        assertEquals(3, total.getItemsCount());

        total = api.cartApi().cart(new CartRequestBody(near, 1003)).blockingGet().getData().getTotal();
        assertEquals(17.25f, total.getSavings(), 0.001);
        assertEquals(104.75f, total.getTotal(), 0.001);
    }

    @Test
    public void farAddressGivesStatus205() {
        signUp("far@mail.example");
        long far = addAddress(25.0805, 55.1403);
        api.cartApi().addToCart(new AddToCartRequestBody(11, 5002, 1, Collections.emptyList(), "")).blockingGet();
        ResponseBody<CartResponseBody> cart = api.cartApi().cart(new CartRequestBody(far, 0)).blockingGet();
        assertEquals(205, cart.getStatusCode());
        assertEquals(28f, cart.getData().getTotal().getSubtotal(), 0.001);
    }

    @Test
    public void requiredChoiceIsEnforced() {
        signUp("choice@mail.example");
        assertEquals(422, errorOf(() -> api.cartApi().addToCart(new AddToCartRequestBody(11, 5001, 1, Collections.emptyList(), "")).blockingGet()).getCode());
    }
}
