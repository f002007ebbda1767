// Stand-in for the app's own server (which can't be had): the in-memory state of stubs/server,
// seeded from data.json beside this file, with the JSON helpers the handlers share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class State {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final JsonObject data;
    final Map<Long, JsonObject> shops = new LinkedHashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    /** Registrations waiting for their one-time code, by email. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<JsonObject> reviews = new ArrayList<>();
    final List<JsonObject> contactMessages = new ArrayList<>();
    final List<String> passwordResets = new ArrayList<>();
    /** Foreground/background reports: "<state> <email or -> <device model> <time>". */
    final List<String> presence = new ArrayList<>();
    String lastPaymentId;
    private long nextId = 1000;

    State() {
        try (InputStreamReader in = new InputStreamReader(State.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("server/data.json is missing from the class path", e);
        }
        for (JsonElement shop : data.getAsJsonArray("shops")) {
            shops.put(shop.getAsJsonObject().get("id").getAsLong(), shop.getAsJsonObject());
        }
        for (JsonElement review : data.getAsJsonArray("reviews")) {
            JsonObject copy = review.getAsJsonObject().deepCopy();
            copy.addProperty("id", newId());
            copy.addProperty("user_id", 0);
            reviews.add(copy);
        }
    }

    long newId() {
        return ++nextId;
    }

    static final class Account {
        final long id;
        String fullname, email, mobile, nationality, city, country = "", dob = "", gender = "", image = "";
        String password, token;
        final Set<Long> favorites = new LinkedHashSet<>();
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> cards = new ArrayList<>();
        /** Cart lines as added ({id, product_id, product_item_id, quantity, old_quantity, note, ingredients}). */
        final List<JsonObject> cart = new ArrayList<>();
        long cartOutlet;
        /** Orders placed from the cart, as priced, with their payment ({.., payment_id, paid}). */
        final List<JsonObject> orders = new ArrayList<>();
        final List<JsonObject> redemptions = new ArrayList<>();
        final Map<Long, Integer> offerUses = new HashMap<>();
        final Map<Long, Integer> offerBuyBacks = new HashMap<>();
        JsonObject plan;
        LocalDateTime planStart, planEnd;
        final List<JsonObject> notifications = new ArrayList<>();
        int unread;
        JsonObject device;

        Account(long id) {
            this.id = id;
        }

        boolean subscribed() {
            return planEnd != null && planEnd.isAfter(LocalDateTime.now());
        }
    }

    /** A billing stand-in payment: unpaid until a test marks it paid. */
    static final class Payment {
        final String id;
        final String kind;
        final Account account;
        final double amount;
        boolean paid;
        JsonElement result;
        /** Run once when the payment is marked paid; its answer is shown on the success page. */
        java.util.function.Supplier<JsonElement> onPaid;

        Payment(String id, String kind, Account account, double amount) {
            this.id = id;
            this.kind = kind;
            this.account = account;
            this.amount = amount;
        }
    }

    /** A failed call: its HTTP status and the messages of the error body. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    Account byEmail(String email) {
        return accounts.values().stream().filter(a -> a.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    Account byToken(String token) {
        return accounts.values().stream().filter(a -> token.equals(a.token)).findFirst().orElse(null);
    }

    JsonObject shop(long id) {
        JsonObject shop = shops.get(id);
        if (shop == null) throw fail(404, "Shop not found");
        return shop;
    }

    JsonObject offer(long shopId, long offerId) {
        for (JsonElement offer : arr(shop(shopId), "offers")) {
            if (offer.getAsJsonObject().get("id").getAsLong() == offerId) return offer.getAsJsonObject();
        }
        throw fail(404, "Offer not found");
    }

    JsonObject category(long id) {
        for (JsonElement parent : data.getAsJsonArray("categories")) {
            if (lng(parent.getAsJsonObject(), "id") == id) return parent.getAsJsonObject();
            for (JsonElement child : arr(parent.getAsJsonObject(), "children")) {
                if (lng(child.getAsJsonObject(), "id") == id) return child.getAsJsonObject();
            }
        }
        return null;
    }

    /** The name of the shop's most specific category (children have the larger ids). */
    String categoryName(JsonObject shop) {
        long id = 0;
        for (JsonElement e : arr(shop, "_categories")) id = Math.max(id, e.getAsLong());
        JsonObject category = category(id);
        return category == null ? "" : str(category, "name");
    }

    void notify(Account account, String type, String message) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", newId());
        notice.addProperty("message", message);
        notice.addProperty("url", "");
        notice.addProperty("type", type);
        account.notifications.add(0, notice);
        account.unread++;
    }

    // JSON helpers: absent keys read as "", 0 or an empty array; numbers may come as strings.

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key).trim();
        if (s.isEmpty()) return 0;
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw fail(422, "'" + key + "' must be a number");
        }
    }

    static long lng(JsonObject o, String key) {
        return (long) num(o, key);
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    /** A copy for the app: the keys starting with _ stay on the server. */
    static JsonObject pub(JsonObject seed) {
        JsonObject copy = new JsonObject();
        seed.entrySet().stream().filter(e -> !e.getKey().startsWith("_"))
                .forEach(e -> copy.add(e.getKey(), e.getValue().deepCopy()));
        return copy;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }
}
