// Stand-in for the app's own server (which can't be had): offers and their redemption (members
// only, within each offer's limit), payment links, card charges and buy-backs through the unpaid
// billing stand-in, the redemption history, and the balance built from the redemptions.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;

import server.StandInServer.Request;
import server.State.Account;
import server.State.Payment;

import static server.State.arr;
import static server.State.fail;
import static server.State.lng;
import static server.State.num;
import static server.State.round2;
import static server.State.str;

final class Vouchers {
    private final StandInServer server;
    private final State state;

    Vouchers(StandInServer server) {
        this.server = server;
        this.state = server.state;
        server.on("POST", "offers", true, this::offers);
        server.on("POST", "offers/redeem", true, this::redeem);
        server.on("POST", "offers/payment-link", true, this::paymentLink);
        server.on("POST", "offers/renew", true, this::renew);
        server.on("GET", "redemptions", true, r -> r.user().redemptions);
        server.on("POST", "redemptions/detail", true, this::detail);
        server.on("GET", "balance", true, this::balance);
    }

    /** What a redemption costs and saves, computed from the offer and the entered bill. */
    private record Quote(JsonObject shop, JsonObject offer, double bill, double discount, double addonCost,
                         double addonSavings, double fee, double total) {
    }

    private Quote quote(Account a, JsonObject b) {
        JsonObject shop = state.shop(lng(b, "outlet_id"));
        JsonObject offer = state.offer(lng(shop, "id"), lng(b, "offer_id"));
        if (!a.subscribed()) throw fail(403, "A membership is needed to redeem offers");
        if (Catalog.remaining(a, offer) <= 0) throw fail(409, "No redemptions left for this offer; buy it back to redeem again");
        String type = str(offer, "type");
        double bill = num(b, "total_bill");
        if (bill < 0 || (bill == 0 && !"online_shopping".equals(type))) throw fail(422, "Enter the bill amount");
        double discount = switch (type) {
            case "discount" -> bill * num(offer, "discount") / 100;
            case "discount_amount" -> Math.min(num(offer, "amount"), bill);
            case "one_equal_two", "with_promocode", "without_promocode" -> Math.min(num(b, "discount_amount"), bill);
            default -> 0;
        };
        // The extra amount typed on the offer screen (additional_addon) is paid with the bill.
        double addonCost = num(b, "additional_addon"), addonSavings = 0;
        for (JsonElement e : arr(b, "addons")) {
            JsonObject chosen = e.getAsJsonObject();
            JsonObject addon = arr(offer, "addons").asList().stream().map(JsonElement::getAsJsonObject)
                    .filter(x -> str(x, "id").equals(str(chosen, "id"))).findFirst()
                    .orElseThrow(() -> fail(422, "Unknown add-on " + str(chosen, "id")));
            long qty = lng(chosen, "qty");
            if (qty < 0) throw fail(422, "Add-on quantities can't be negative");
            addonCost += qty * num(addon, "new_price");
            addonSavings += qty * (num(addon, "old_price") - num(addon, "new_price"));
        }
        double fee = round2((bill - discount + addonCost) * num(state.data, "processing_fee_percent") / 100);
        return new Quote(shop, offer, bill, round2(discount), addonCost, addonSavings, fee, round2(bill - discount + addonCost + fee));
    }

    /** Records the redemption (one use of the offer) and returns the receipt the app shows. */
    private JsonObject complete(Account a, JsonObject b, Quote q) {
        long id = state.newId();
        a.offerUses.merge(lng(q.offer(), "id"), 1, Integer::sum);
        String reference = "R" + id;
        String identifier = "online_shopping".equals(str(q.offer(), "type")) ? str(q.offer(), "_promo_code") : reference;
        double saved = round2(q.discount() + q.addonSavings());
        String branch = str(b, "branch_id");
        String where = arr(q.shop(), "branches").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(x -> str(x, "id").equals(branch)).map(x -> str(x, "location")).findFirst().orElse(str(q.shop(), "address"));
        JsonObject history = new JsonObject();
        history.addProperty("id", id);
        history.addProperty("title", str(q.offer(), "title"));
        history.addProperty("sub_title", str(q.offer(), "sub_title"));
        history.addProperty("estimated_savings", saved);
        history.addProperty("total_bill", q.bill());
        history.addProperty("total_paid", q.total());
        history.addProperty("processing_fee", q.fee());
        history.addProperty("category_name", state.categoryName(q.shop()));
        history.addProperty("service_mode", str(q.offer(), "service_mode"));
        history.addProperty("reference_number", reference);
        history.addProperty("outlet_name", str(q.shop(), "title"));
        history.addProperty("address", where);
        history.addProperty("created", State.now());
        history.addProperty("type", str(q.offer(), "type"));
        history.addProperty("image", str(q.shop(), "image"));
        history.addProperty("discounted_value", saved);
        history.addProperty("identifier", identifier);
        history.addProperty("points", lng(q.offer(), "points"));
        a.redemptions.add(0, history);
        state.notify(a, "savings", "You saved " + saved + " " + str(state.data, "currency") + " at " + str(q.shop(), "title"));
        JsonObject receipt = new JsonObject();
        for (String key : new String[]{"reference_number", "identifier", "total_paid", "created", "total_bill", "discounted_value", "processing_fee", "points"}) {
            receipt.add(key, history.get(key));
        }
        return receipt;
    }

    private Object offers(Request r) {
        JsonArray offers = new JsonArray();
        for (JsonElement e : arr(state.shop(lng(r.body(), "outlet_id")), "offers")) {
            JsonObject offer = State.pub(e.getAsJsonObject());
            offer.addProperty("redemption_limit", Catalog.remaining(r.user(), e.getAsJsonObject()));
            offers.add(offer);
        }
        return offers;
    }

    /**
     * An online-shopping offer redeems at once. Otherwise a paid payment (transaction) gives its
     * redemption, a saved card opens an unpaid charge, and anything else must pay first.
     */
    private Object redeem(Request r) {
        Account a = r.user();
        JsonObject b = r.body();
        JsonElement tx = b.get("transaction");
        String paid = tx != null && tx.isJsonObject() ? str(tx.getAsJsonObject(), "payment_link_id") : "";
        if (paid.isEmpty() && tx != null && tx.isJsonObject()) paid = str(tx.getAsJsonObject(), "charge_uid");
        if (!paid.isEmpty()) {
            Payment payment = state.payments.get(paid);
            if (payment == null || payment.account != a || payment.kind.equals("plan") || payment.kind.equals("renew")) {
                throw fail(404, "Payment not found");
            }
            if (!payment.paid) throw fail(402, "Payment " + paid + " is not paid yet");
            return payment.result;
        }
        Quote q = quote(a, b);
        if ("online_shopping".equals(str(q.offer(), "type"))) return complete(a, b, q);
        String card = str(b, "card_id");
        if (card.isEmpty()) throw fail(402, "Pay the bill to redeem this offer");
        if (a.cards.stream().noneMatch(c -> str(c, "id").equals(card))) throw fail(404, "Card not found");
        Payment charge = server.newPayment("card", a, q.total(), () -> complete(a, b, q));
        throw fail(402, "The card charge " + charge.id + " is waiting for the bank's confirmation");
    }

    private Object paymentLink(Request r) {
        Account a = r.user();
        Quote q = quote(a, r.body());
        if ("online_shopping".equals(str(q.offer(), "type"))) throw fail(422, "Online offers need no payment");
        JsonObject b = r.body();
        return server.payUrl(server.newPayment("link", a, q.total(), () -> complete(a, b, q)));
    }

    /** Buys back an offer whose uses are spent: a payment of its redemption_reset cost. */
    private Object renew(Request r) {
        Account a = r.user();
        JsonObject offer = state.offer(lng(r.body(), "outlet_id"), lng(r.body(), "offer_id"));
        if (!a.subscribed()) throw fail(403, "A membership is needed to buy back offers");
        if (Catalog.remaining(a, offer) > 0) throw fail(409, "This offer still has redemptions left");
        Payment payment = server.newPayment("renew", a, num(offer, "redemption_reset"), () -> {
            a.offerBuyBacks.merge(lng(offer, "id"), (int) lng(offer, "redemption_limit"), Integer::sum);
            JsonObject o = State.pub(offer);
            o.addProperty("redemption_limit", Catalog.remaining(a, offer));
            return o;
        });
        return server.payUrl(payment);
    }

    private Object detail(Request r) {
        String id = str(r.body(), "id");
        return r.user().redemptions.stream().filter(x -> str(x, "id").equals(id)).findFirst()
                .orElseThrow(() -> fail(404, "Redemption not found"));
    }

    /** Savings, points and counts of this year and the two before, by year and by month. */
    private Object balance(Request r) {
        String currency = str(state.data, "currency");
        int thisYear = LocalDateTime.now().getYear();
        JsonArray yearly = new JsonArray(), monthly = new JsonArray();
        for (int year = thisYear - 2; year <= thisYear; year++) {
            JsonArray months = new JsonArray();
            for (int month = 1; month <= 12; month++) {
                JsonObject m = sum(r.user(), String.format("%d-%02d", year, month), currency);
                m.addProperty("the_month", month);
                m.addProperty("the_month_name", Month.of(month).getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
                months.add(m);
            }
            JsonObject y = sum(r.user(), String.valueOf(year), currency);
            y.addProperty("the_year", year);
            yearly.add(y);
            JsonObject m = new JsonObject();
            m.addProperty("the_year", year);
            m.add("data", months);
            monthly.add(m);
        }
        JsonObject o = new JsonObject();
        o.add("monthly", monthly);
        o.add("yearly", yearly);
        return o;
    }

    private static JsonObject sum(Account a, String period, String currency) {
        double savings = 0;
        long points = 0, count = 0;
        for (JsonObject x : a.redemptions) {
            if (str(x, "created").startsWith(period)) {
                savings += num(x, "discounted_value");
                points += lng(x, "points");
                count++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_savings", round2(savings));
        o.addProperty("points", points);
        o.addProperty("count", count);
        o.addProperty("currency", currency);
        return o;
    }
}
