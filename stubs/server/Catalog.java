// Stand-in for the app's own server (which can't be had) and for the Places web service: the
// catalogue (categories, home, search and filters with paging, favourites, shop details, menu,
// reviews) and place search, computed from data.json and each account's state.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import server.StandInServer.Raw;
import server.StandInServer.Request;
import server.State.Account;

import static server.State.arr;
import static server.State.fail;
import static server.State.lng;
import static server.State.num;
import static server.State.str;

final class Catalog {
    private final State state;

    Catalog(StandInServer server) {
        this.state = server.state;
        server.on("GET", "categories", true, r -> categories());
        server.on("POST", "home", true, this::home);
        server.on("POST", "shops/filter", true, this::filter);
        server.on("POST", "shops/category", true, this::categoryShops);
        server.on("POST", "favorites", true, this::favorites);
        server.on("POST", "outlet/details", true, this::details);
        server.on("POST", "outlet/favorite", true, this::favorite);
        server.on("POST", "outlet/menu", true, this::menu);
        server.on("POST", "reviews", true, this::reviews);
        server.on("POST", "reviews/add", true, this::addReview);
        server.on("GET", "places/autocomplete", false, this::predictions);
        server.on("GET", "places/details", false, this::placeDetails);
    }

    /** A page of a longer list: {data, pages{offset, max}}, max being the whole list's size. */
    static JsonObject page(JsonArray data, int offset, int max) {
        JsonObject pages = new JsonObject();
        pages.addProperty("offset", offset);
        pages.addProperty("max", max);
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.add("pages", pages);
        return o;
    }

    static Set<Long> categoriesOf(JsonObject shop) {
        Set<Long> ids = new HashSet<>();
        arr(shop, "_categories").forEach(e -> ids.add(e.getAsLong()));
        return ids;
    }

    double rating(long shopId) {
        return State.round2(state.reviews.stream().filter(r -> lng(r, "outlet_id") == shopId)
                .mapToDouble(r -> num(r, "rate")).average().orElse(0));
    }

    /** Remaining redemptions of an offer for this account: the limit, less uses, plus buy-backs. */
    static int remaining(Account a, JsonObject offer) {
        long id = lng(offer, "id");
        return (int) lng(offer, "redemption_limit") - a.offerUses.getOrDefault(id, 0) + a.offerBuyBacks.getOrDefault(id, 0);
    }

    /** The shop as the app reads it, for this account and position; branchId "" picks the first branch. */
    JsonObject shop(JsonObject seed, Account a, double lat, double lng, String branchId) {
        JsonObject o = State.pub(seed);
        long id = lng(seed, "id");
        o.addProperty("category_name", state.categoryName(seed));
        o.addProperty("distance", State.round2(State.km(lat, lng, num(seed, "lat"), num(seed, "lng"))));
        o.addProperty("is_favorite", a.favorites.contains(id) ? 1 : 0);
        o.addProperty("average", rating(id));
        JsonArray branches = o.getAsJsonArray("branches");
        String chosen = branchId.isEmpty() && branches.size() > 0 ? str(branches.get(0).getAsJsonObject(), "id") : branchId;
        o.addProperty("branch_id", chosen);
        branches.forEach(b -> b.getAsJsonObject().addProperty("selected", str(b.getAsJsonObject(), "id").equals(chosen)));
        JsonArray offers = new JsonArray();
        for (JsonElement offer : arr(seed, "offers")) {
            JsonObject copy = State.pub(offer.getAsJsonObject());
            copy.addProperty("redemption_limit", remaining(a, offer.getAsJsonObject()));
            offers.add(copy);
        }
        o.add("offers", offers);
        return o;
    }

    private Stream<JsonObject> shops() {
        return state.shops.values().stream();
    }

    private JsonArray shopList(Stream<JsonObject> seeds, Account a, JsonObject body) {
        JsonArray list = new JsonArray();
        seeds.forEach(s -> list.add(shop(s, a, num(body, "lat"), num(body, "lng"), "")));
        return list;
    }

    private Comparator<JsonObject> byDistance(JsonObject body) {
        return Comparator.comparingDouble(s -> State.km(num(body, "lat"), num(body, "lng"), num(s, "lat"), num(s, "lng")));
    }

    private JsonArray categories() {
        JsonArray list = new JsonArray();
        for (JsonElement parent : state.data.getAsJsonArray("categories")) {
            JsonObject o = withCount(parent.getAsJsonObject());
            JsonArray children = new JsonArray();
            arr(parent.getAsJsonObject(), "children").forEach(c -> children.add(withCount(c.getAsJsonObject())));
            o.add("children", children);
            list.add(o);
        }
        return list;
    }

    private JsonObject withCount(JsonObject category) {
        JsonObject o = category.deepCopy();
        o.addProperty("count", shops().filter(s -> categoriesOf(s).contains(lng(category, "id"))).count());
        return o;
    }

    private Object home(Request r) {
        JsonObject home = state.data.getAsJsonObject("home");
        JsonArray sections = new JsonArray();
        for (JsonElement seed : arr(home, "sections")) {
            JsonObject section = seed.getAsJsonObject();
            Stream<JsonObject> shops = shops();
            if (section.has("_category")) shops = shops.filter(s -> categoriesOf(s).contains(lng(section, "_category")));
            shops = "rating".equals(str(section, "_sort"))
                    ? shops.sorted(Comparator.comparingDouble((JsonObject s) -> rating(lng(s, "id"))).reversed())
                    : shops.sorted(byDistance(r.body()));
            JsonObject o = State.pub(section);
            o.add("outlets", shopList(shops.limit(10), r.user(), r.body()));
            if (o.getAsJsonArray("outlets").size() > 0) sections.add(o);
        }
        JsonArray slider = new JsonArray();
        for (JsonElement seed : arr(home, "slider")) {
            JsonObject slide = State.pub(seed.getAsJsonObject());
            long shopId = lng(slide, "outlet_id");
            slide.addProperty("outlet_name", shopId == 0 ? "" : str(state.shop(shopId), "title"));
            slider.add(slide);
        }
        JsonObject o = new JsonObject();
        o.add("categories", categories());
        o.add("sections", sections);
        o.add("slider", slider);
        return o;
    }

    /**
     * A selected parent category matches its shops, narrowed to its selected children when some of
     * them are selected too; a selected child alone matches its shops.
     */
    private boolean inCategories(JsonObject shop, Set<Long> ids) {
        if (ids.isEmpty()) return true;
        Set<Long> shopCats = categoriesOf(shop);
        for (JsonElement p : state.data.getAsJsonArray("categories")) {
            JsonObject parent = p.getAsJsonObject();
            Set<Long> children = new HashSet<>();
            arr(parent, "children").forEach(c -> children.add(lng(c.getAsJsonObject(), "id")));
            children.retainAll(ids);
            if (ids.contains(lng(parent, "id")) && children.isEmpty()) {
                if (shopCats.contains(lng(parent, "id"))) return true;
            } else if (children.stream().anyMatch(shopCats::contains)) {
                return true;
            }
        }
        return false;
    }

    private Object filter(Request r) {
        JsonObject b = r.body();
        Set<Long> ids = new HashSet<>();
        arr(b, "categories").forEach(e -> ids.add(e.getAsLong()));
        Set<String> types = new HashSet<>();
        arr(b, "offer_type").forEach(e -> types.add(e.getAsString()));
        String search = str(b, "search").trim().toLowerCase();
        double rate = num(b, "rate");
        List<JsonObject> found = shops()
                .filter(s -> inCategories(s, ids))
                .filter(s -> rating(lng(s, "id")) >= rate)
                .filter(s -> search.isEmpty() || (str(s, "title") + " " + str(s, "address") + " " + categoriesOf(s).stream()
                        .map(c -> str(state.category(c), "name")).collect(Collectors.joining(" "))).toLowerCase().contains(search))
                .filter(s -> types.isEmpty() || arr(s, "offers").asList().stream().anyMatch(o -> types.contains(str(o.getAsJsonObject(), "type"))))
                .sorted(byDistance(b))
                .collect(Collectors.toList());
        return paged(found, r);
    }

    private Object categoryShops(Request r) {
        long category = lng(r.body(), "category_id");
        if (state.category(category) == null) throw fail(404, "Category not found");
        return paged(shops().filter(s -> categoriesOf(s).contains(category)).sorted(byDistance(r.body())).collect(Collectors.toList()), r);
    }

    private JsonObject paged(List<JsonObject> found, Request r) {
        int offset = (int) lng(r.body(), "offset"), limit = (int) lng(r.body(), "limit");
        return page(shopList(found.stream().skip(offset).limit(limit), r.user(), r.body()), offset, found.size());
    }

    private Object favorites(Request r) {
        return shopList(r.user().favorites.stream().map(state.shops::get), r.user(), r.body());
    }

    private Object details(Request r) {
        JsonObject b = r.body();
        JsonObject seed = state.shop(lng(b, "outlet_id"));
        String branch = str(b, "branch_id");
        if (!branch.isEmpty() && arr(seed, "branches").asList().stream().noneMatch(x -> str(x.getAsJsonObject(), "id").equals(branch))) {
            throw fail(404, "Branch not found");
        }
        return shop(seed, r.user(), num(b, "lat"), num(b, "lng"), branch);
    }

    /** status 1 adds the shop to the favourites, 0 removes it. */
    private Object favorite(Request r) {
        long id = lng(state.shop(lng(r.body(), "outlet_id")), "id");
        long status = lng(r.body(), "status");
        if (status == 1) r.user().favorites.add(id);
        else if (status == 0) r.user().favorites.remove(id);
        else throw fail(422, "status must be 0 or 1");
        JsonObject o = new JsonObject();
        o.addProperty("is_favorite", status);
        return o;
    }

    /** Whether the shop is open now, from its opening hours "HH:mm-HH:mm". */
    static boolean isOpen(JsonObject shop) {
        String[] hours = str(shop, "_hours").split("-");
        String now = java.time.LocalTime.now().toString().substring(0, 5);
        return now.compareTo(hours[0]) >= 0 && now.compareTo(hours[1]) < 0;
    }

    private Object menu(Request r) {
        JsonObject seed = state.shop(lng(r.body(), "outlet_id"));
        JsonArray sections = arr(state.data.getAsJsonObject("menus"), str(seed, "id"));
        if (sections.isEmpty()) throw fail(404, "This shop has no menu");
        JsonObject address = Orders.address(r.user(), lng(r.body(), "address_id"));
        Account a = r.user();
        JsonArray delivery = new JsonArray();
        arr(seed, "offers").forEach(o -> {
            if ("delivery".equals(str(o.getAsJsonObject(), "service_mode"))) delivery.add(State.pub(o.getAsJsonObject()));
        });
        JsonArray menu = new JsonArray();
        for (JsonElement s : sections) {
            JsonObject section = s.getAsJsonObject().deepCopy();
            long inCart = a.cartOutlet != lng(seed, "id") ? 0 : a.cart.stream()
                    .filter(l -> lng(l, "product_id") == lng(section, "id")).mapToLong(l -> lng(l, "quantity")).sum();
            section.addProperty("count", inCart);
            arr(section, "items").forEach(i -> i.getAsJsonObject().add("offers", delivery.deepCopy()));
            menu.add(section);
        }
        JsonObject o = new JsonObject();
        o.addProperty("can_deliver", Orders.delivers(seed, address) ? 1 : 0);
        o.addProperty("is_open", isOpen(seed) ? 1 : 0);
        o.add("menu", menu);
        return o;
    }

    private Object reviews(Request r) {
        long shop = lng(state.shop(lng(r.body(), "outlet_id")), "id");
        List<JsonObject> all = state.reviews.stream().filter(x -> lng(x, "outlet_id") == shop).collect(Collectors.toList());
        int offset = (int) lng(r.body(), "offset"), limit = (int) lng(r.body(), "limit");
        JsonArray page = new JsonArray();
        for (int i = all.size() - 1 - offset; i >= 0 && page.size() < limit; i--) {
            JsonObject review = State.pub(all.get(i));
            review.remove("outlet_id");
            page.add(review);
        }
        return page(page, offset, all.size());
    }

    private Object addReview(Request r) {
        JsonObject b = r.body();
        long shop = lng(state.shop(lng(b, "outlet_id")), "id");
        long rate = lng(b, "rate");
        if (rate < 1 || rate > 5) throw fail(422, "Give a rating from 1 to 5 stars");
        if (rate < 3 && str(b, "review").isBlank()) throw fail(422, "Tell us what went wrong");
        JsonObject review = new JsonObject();
        review.addProperty("id", state.newId());
        review.addProperty("outlet_id", shop);
        review.addProperty("user_id", r.user().id);
        review.addProperty("fullname", r.user().fullname);
        review.addProperty("rate", rate);
        review.addProperty("review", str(b, "review").trim());
        state.reviews.add(review);
        return null;
    }

    /**
     * Matches by substring against the fixed places list in data.json and reads no other query
     * parameter, whereas Google's Place Autocomplete requires an API key and ranks its predictions
     * for the typed input.
     */
    private Object predictions(Request r) {
        String input = r.query().getOrDefault("input", "").trim().toLowerCase();
        JsonArray predictions = new JsonArray();
        for (JsonElement p : arr(state.data, "places")) {
            JsonObject place = p.getAsJsonObject();
            // A missing or empty input gives an empty list here, while the Places service reports
            // a missing input with status INVALID_REQUEST.
            if (!input.isEmpty() && str(place, "description").toLowerCase().contains(input)) {
                JsonObject o = new JsonObject();
                o.addProperty("description", str(place, "description"));
                o.addProperty("place_id", str(place, "place_id"));
                predictions.add(o);
            }
        }
        // Unlike the Places service, the reply carries no status field, so a caller gets no OK or
        // ZERO_RESULTS to check, only the predictions array.
        JsonObject o = new JsonObject();
        o.add("predictions", predictions);
        return new Raw(o);
    }

    private Object placeDetails(Request r) {
        for (JsonElement p : arr(state.data, "places")) {
            JsonObject place = p.getAsJsonObject();
            // Only place_id is read; the key, fields and other query parameters the Places service
            // takes are ignored.
            if (str(place, "place_id").equals(r.query().get("place_id"))) {
                JsonObject location = new JsonObject();
                location.addProperty("lat", num(place, "lat"));
                location.addProperty("lng", num(place, "lng"));
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                // The result holds just geometry.location and formatted_address, a small part of
                // what a Place Details result carries, and no status field.
                JsonObject result = new JsonObject();
                result.add("geometry", geometry);
                result.addProperty("formatted_address", str(place, "description"));
                JsonObject o = new JsonObject();
                o.add("result", result);
                return new Raw(o);
            }
        }
        // An unknown id fails here with HTTP 404, whereas the Places service answers HTTP 200 and
        // names the error, such as NOT_FOUND, in the status field of the body.
        throw fail(404, "Place not found");
    }
}
