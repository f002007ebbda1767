// Stand-in for the app's own server (which can't be had): delivery addresses, saved cards, and the
// delivery cart, whose totals are computed from menu prices, chosen add-ons, the delivery charge
// and a chosen delivery offer, and the orders placed from it, their payment unpaid until paid.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.StandInServer.Reply;
import server.StandInServer.Request;
import server.State.Account;
import server.State.Payment;

import static server.State.arr;
import static server.State.fail;
import static server.State.lng;
import static server.State.num;
import static server.State.str;

final class Orders {
    private final StandInServer server;
    private final State state;

    Orders(StandInServer server) {
        this.server = server;
        this.state = server.state;
        server.on("GET", "addresses", true, r -> r.user().addresses);
        server.on("POST", "addresses/manage", true, this::manageAddress);
        server.on("POST", "addresses/delete", true, this::deleteAddress);
        server.on("GET", "cards", true, r -> r.user().cards);
        server.on("POST", "cards/default", true, this::defaultCard);
        server.on("POST", "cart", true, this::cart);
        server.on("POST", "cart/menu-item", true, r -> item(lng(r.body(), "item_id"))[2]);
        server.on("POST", "cart/add", true, this::addToCart);
        server.on("POST", "cart/update", true, this::updateCartItem);
        server.on("POST", "cart/delete", true, this::deleteFromCart);
        server.on("POST", "cart/clear", true, this::clearCart);
        server.on("POST", "cart/checkout", true, this::checkout);
    }

    static JsonObject address(Account a, long id) {
        return a.addresses.stream().filter(x -> lng(x, "id") == id).findFirst()
                .orElseThrow(() -> fail(404, "Address not found"));
    }

    /** Whether the address lies within the shop's delivery radius. */
    static boolean delivers(JsonObject shop, JsonObject address) {
        return State.km(num(shop, "lat"), num(shop, "lng"), num(address, "lat"), num(address, "lng")) <= num(shop, "_delivery_km");
    }

    private Object manageAddress(Request r) {
        JsonObject b = r.body();
        List<String> problems = new ArrayList<>();
        for (String field : new String[]{"title", "street", "building", "apartment"}) {
            if (str(b, field).isBlank()) problems.add("Enter the " + field);
        }
        if (!problems.isEmpty()) throw fail(422, String.join("\n", problems));
        JsonObject address;
        if (str(b, "address_id").isEmpty()) {
            address = new JsonObject();
            address.addProperty("id", state.newId());
            r.user().addresses.add(address);
        } else {
            address = address(r.user(), lng(b, "address_id"));
        }
        for (String field : new String[]{"title", "street", "building", "apartment", "instructions"}) {
            address.addProperty(field, str(b, field).trim());
        }
        address.addProperty("lat", num(b, "lat"));
        address.addProperty("lng", num(b, "lng"));
        return address;
    }

    private Object deleteAddress(Request r) {
        r.user().addresses.remove(address(r.user(), lng(r.body(), "address_id")));
        return null;
    }

    private Object defaultCard(Request r) {
        String id = str(r.body(), "card_id");
        if (r.user().cards.stream().noneMatch(c -> str(c, "id").equals(id))) throw fail(404, "Card not found");
        r.user().cards.forEach(c -> c.addProperty("default", str(c, "id").equals(id) ? 1 : 0));
        return null;
    }

    /** A menu item by id: {shop id, section id, item}. */
    private Object[] item(long itemId) {
        for (var menu : state.data.getAsJsonObject("menus").entrySet()) {
            for (JsonElement section : menu.getValue().getAsJsonArray()) {
                for (JsonElement item : arr(section.getAsJsonObject(), "items")) {
                    if (lng(item.getAsJsonObject(), "id") == itemId) {
                        return new Object[]{Long.parseLong(menu.getKey()), lng(section.getAsJsonObject(), "id"), item.getAsJsonObject()};
                    }
                }
            }
        }
        throw fail(404, "Menu item not found");
    }

    /** The chosen add-on ids of a cart body, checked against the item's ingredients. */
    private Set<String> choices(JsonObject item, JsonObject body) {
        Set<String> chosen = new HashSet<>();
        for (JsonElement i : arr(item, "ingredients")) {
            JsonObject ingredient = i.getAsJsonObject();
            Set<String> valid = new HashSet<>(), picked = new HashSet<>();
            arr(ingredient, "addons").forEach(a -> valid.add(str(a.getAsJsonObject(), "id")));
            arr(body, "ingredients").forEach(e -> {
                if (lng(e.getAsJsonObject(), "id") == lng(ingredient, "id")) arr(e.getAsJsonObject(), "values").forEach(v -> picked.add(v.getAsString()));
            });
            if (!valid.containsAll(picked)) throw fail(422, "Unknown choice for " + str(ingredient, "title"));
            if (lng(ingredient, "required") == 1 && picked.isEmpty()) throw fail(422, "Choose " + str(ingredient, "title"));
            if (lng(ingredient, "max") > 0 && picked.size() > lng(ingredient, "max")) {
                throw fail(422, "Choose at most " + lng(ingredient, "max") + " of " + str(ingredient, "title"));
            }
            picked.forEach(p -> chosen.add(lng(ingredient, "id") + ":" + p));
        }
        return chosen;
    }

    private Set<String> lineChoices(JsonObject line) {
        return choices((JsonObject) item(lng(line, "product_item_id"))[2], line);
    }

    /** Checks the body and returns its item's shop; a cart holds one shop's items only. */
    private long checkLine(Account a, JsonObject body) {
        Object[] ref = item(lng(body, "product_item_id"));
        if (lng(body, "quantity") < 1) throw fail(422, "The quantity must be at least 1");
        choices((JsonObject) ref[2], body);
        if (!a.cart.isEmpty() && a.cartOutlet != (long) ref[0]) {
            throw fail(409, "Your cart holds another restaurant's items; clear it first");
        }
        return (long) ref[0];
    }

    private JsonObject addLine(Account a, JsonObject body, long shop) {
        Object[] ref = item(lng(body, "product_item_id"));
        JsonObject line = new JsonObject();
        line.addProperty("id", state.newId());
        line.addProperty("product_id", (long) ref[1]);
        line.addProperty("product_item_id", lng(body, "product_item_id"));
        line.addProperty("quantity", lng(body, "quantity"));
        line.addProperty("old_quantity", lng(body, "quantity"));
        line.addProperty("note", str(body, "note"));
        line.add("ingredients", arr(body, "ingredients").deepCopy());
        a.cart.add(line);
        a.cartOutlet = shop;
        return line;
    }

    private Object addToCart(Request r) {
        long shop = checkLine(r.user(), r.body());
        JsonObject line = addLine(r.user(), r.body(), shop);
        JsonObject o = new JsonObject();
        o.addProperty("cart_id", str(line, "id"));
        return o;
    }

    /** Adds quantity more to the line with the same item and choices, or adds a line. */
    private Object updateCartItem(Request r) {
        JsonObject b = r.body();
        long shop = checkLine(r.user(), b);
        Set<String> chosen = choices((JsonObject) item(lng(b, "product_item_id"))[2], b);
        for (JsonObject line : r.user().cart) {
            if (lng(line, "product_item_id") == lng(b, "product_item_id") && lineChoices(line).equals(chosen)) {
                line.addProperty("quantity", lng(line, "quantity") + lng(b, "quantity"));
                line.addProperty("old_quantity", lng(b, "quantity"));
                return null;
            }
        }
        addLine(r.user(), b, shop);
        return null;
    }

    private Object deleteFromCart(Request r) {
        Account a = r.user();
        if (!a.cart.removeIf(l -> lng(l, "id") == lng(r.body(), "cart_id"))) throw fail(404, "Cart item not found");
        if (a.cart.isEmpty()) a.cartOutlet = 0;
        return null;
    }

    private Object clearCart(Request r) {
        r.user().cart.clear();
        r.user().cartOutlet = 0;
        return null;
    }

    /**
     * Places the cart for an address and offer as priced, with the payment method and note: the
     * order's payment is opened unpaid (the billing stand-in) and the cart is emptied.
     */
    private Object checkout(Request r) {
        Account a = r.user();
        if (a.cart.isEmpty()) throw fail(422, "The cart is empty");
        Object priced = cart(r);
        if (priced instanceof Reply) throw fail(422, "This restaurant does not deliver to this address");
        JsonObject order = (JsonObject) priced;
        order.remove("offers");
        order.addProperty("id", state.newId());
        order.addProperty("offer_id", lng(r.body(), "offer_id"));
        order.addProperty("payment_method", str(r.body(), "payment_method"));
        order.addProperty("note", str(r.body(), "note").trim());
        order.addProperty("created", State.now());
        Payment payment = server.newPayment("order", a, num(order.getAsJsonObject("total"), "total"), () -> {
            order.addProperty("paid", true);
            return order;
        });
        order.addProperty("payment_id", payment.id);
        order.addProperty("paid", false);
        a.orders.add(order);
        clearCart(r);
        return new Reply(200, "Order " + str(order, "id") + " placed; its payment of " + payment.amount + " "
                + str(state.data, "currency") + " is waiting for the provider's confirmation", order);
    }

    /** The cart for an address, with an optional delivery offer; 205 when the address is out of reach. */
    private Object cart(Request r) {
        Account a = r.user();
        JsonObject address = address(a, lng(r.body(), "address_id"));
        JsonObject shop = a.cartOutlet == 0 ? null : state.shop(a.cartOutlet);
        JsonArray details = new JsonArray();
        double subtotal = 0;
        long count = 0;
        for (JsonObject line : a.cart) {
            JsonObject item = (JsonObject) item(lng(line, "product_item_id"))[2];
            Set<String> chosen = lineChoices(line);
            double unit = num(item, "price");
            JsonArray ingredients = new JsonArray();
            for (JsonElement i : arr(item, "ingredients")) {
                JsonObject ingredient = i.getAsJsonObject().deepCopy();
                JsonArray addons = new JsonArray();
                for (JsonElement e : arr(ingredient, "addons")) {
                    JsonObject addon = e.getAsJsonObject();
                    if (!chosen.contains(lng(ingredient, "id") + ":" + str(addon, "id"))) continue;
                    addon.addProperty("isChecked", true);
                    unit += num(addon, "price");
                    addons.add(addon);
                }
                ingredient.add("addons", addons);
                ingredients.add(ingredient);
            }
            double price = State.round2(unit * lng(line, "quantity"));
            JsonObject o = line.deepCopy();
            o.addProperty("item", str(item, "title"));
            o.addProperty("image", str(item, "image"));
            o.addProperty("base_price", num(item, "price"));
            o.addProperty("price", price);
            o.addProperty("old_price", price);
            o.add("ingredients", ingredients);
            details.add(o);
            subtotal += price;
            count += lng(line, "quantity");
        }
        JsonArray offers = new JsonArray();
        double savings = 0;
        long offerId = lng(r.body(), "offer_id");
        if (shop != null) {
            for (JsonElement e : arr(shop, "offers")) {
                JsonObject offer = e.getAsJsonObject();
                if ("delivery".equals(str(offer, "service_mode")) && Catalog.remaining(a, offer) > 0) offers.add(State.pub(offer));
            }
        }
        if (offerId != 0 && shop != null) {
            JsonObject offer = state.offer(lng(shop, "id"), offerId);
            if (!"delivery".equals(str(offer, "service_mode"))) throw fail(422, "This offer is not for delivery orders");
            if (Catalog.remaining(a, offer) <= 0) throw fail(409, "No redemptions left for this offer");
            savings = "discount_amount".equals(str(offer, "type")) ? Math.min(num(offer, "amount"), subtotal) : subtotal * num(offer, "discount") / 100;
        }
        double charge = shop == null || details.isEmpty() ? 0 : num(shop, "_delivery_charge");
        JsonObject total = new JsonObject();
        total.addProperty("subtotal", State.round2(subtotal));
        total.addProperty("savings", State.round2(savings));
        total.addProperty("charge", charge);
        total.addProperty("old_total", State.round2(subtotal + charge));
        total.addProperty("total", State.round2(subtotal - savings + charge));
        total.addProperty("count_items", count);
        JsonArray charges = new JsonArray();
        if (charge > 0) {
            JsonObject c = new JsonObject();
            c.addProperty("id", 1);
            c.addProperty("type", "delivery");
            c.addProperty("amount", charge);
            charges.add(c);
        }
        JsonObject where = address.deepCopy();
        where.addProperty("address", String.join(", ", str(address, "street"), str(address, "building"), str(address, "apartment")));
        where.addProperty("city", nearestCity(address));
        where.addProperty("country_name", str(state.data, "country_name"));
        where.addProperty("user_id", a.id);
        JsonObject o = new JsonObject();
        o.addProperty("outlet_id", a.cartOutlet);
        o.add("address", where);
        o.add("details", details);
        o.add("offers", offers);
        o.add("charges", charges);
        o.add("total", total);
        if (shop != null && !delivers(shop, address)) return new Reply(205, "This restaurant does not deliver to this address", o);
        return o;
    }

    private String nearestCity(JsonObject address) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement p : arr(state.data, "places")) {
            double d = State.km(num(address, "lat"), num(address, "lng"), num(p.getAsJsonObject(), "lat"), num(p.getAsJsonObject(), "lng"));
            if (d < best) {
                best = d;
                nearest = p.getAsJsonObject();
            }
        }
        return nearest == null ? "" : str(nearest, "city");
    }
}
