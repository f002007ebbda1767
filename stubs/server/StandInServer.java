// Stand-in for the app's own server (which can't be had): a small working server in plain Java on
// the JDK's HTTP server and Gson, answering every call ApiClient declares from in-memory state
// seeded by data.json. Its billing part answers unpaid: only a test's own markPaid(..) pays. The
// images the data names are plain placeholders, one solid colour a kind (uploads/*.png).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import server.State.Account;
import server.State.ApiError;
import server.State.Payment;

import static server.State.fail;

public final class StandInServer {
    /** One call: the signed-in account (null without a valid token), the JSON body, the query. */
    record Request(Account user, JsonObject body, Map<String, String> query) {
    }

    interface Handler {
        Object handle(Request request);
    }

    /** An answer whose envelope carries its own status_code (205: outside the delivery area). */
    record Reply(int statusCode, String message, Object data) {
    }

    /** An answer sent without the envelope (place search). */
    record Raw(Object body) {
    }

    private record Route(boolean auth, Handler handler) {
    }

    final State state = new State();
    final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::serve);
        new Accounts(this);
        new Catalog(this);
        new Orders(this);
        new Vouchers(this);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The one-time code last "sent" to this email, or null. */
    public String lastCode(String email) {
        synchronized (state) {
            return state.codes.get(email.toLowerCase());
        }
    }

    /** The id of the payment created last (plan purchase, payment link, card charge or buy-back). */
    public String lastPaymentId() {
        synchronized (state) {
            return state.lastPaymentId;
        }
    }

    /** What the payment provider would report: the payment is paid, and what it bought is given. */
    public void markPaid(String paymentId) {
        synchronized (state) {
            Payment payment = state.payments.get(paymentId);
            if (payment == null) throw new IllegalArgumentException("no payment " + paymentId);
            if (payment.paid) return;
            payment.paid = true;
            payment.result = payment.onPaid.get();
        }
    }

    /** What the store offers: the latest version, and the lowest one still allowed to run. */
    public void setVersion(int latest, int minimum) {
        synchronized (state) {
            JsonObject version = state.data.getAsJsonObject("version");
            version.addProperty("latest", latest);
            version.addProperty("minimum", minimum);
        }
    }

    /** The foreground/background reports received: "<state> <email or -> <device model> <time>". */
    public List<String> presence() {
        synchronized (state) {
            return new ArrayList<>(state.presence);
        }
    }

    /** The device this account registered last (its JSON body), or null. */
    public String device(String email) {
        synchronized (state) {
            Account account = state.byEmail(email);
            return account == null || account.device == null ? null : account.device.toString();
        }
    }

    /** The orders this account placed (a JSON array), or null. */
    public String orders(String email) {
        synchronized (state) {
            Account account = state.byEmail(email);
            return account == null ? null : gson.toJson(account.orders);
        }
    }

    /** Sends the account a notification, as the server does after a membership, an order or a saving. */
    public void addNotification(String email, String type, String message) {
        synchronized (state) {
            Account account = state.byEmail(email);
            if (account == null) throw new IllegalArgumentException("no account " + email);
            state.notify(account, type, message);
        }
    }

    /** Sets a shop's opening hours, "HH:mm-HH:mm" (an empty span, such as "00:00-00:00", is never open). */
    public void setHours(long shopId, String hours) {
        synchronized (state) {
            state.shop(shopId).addProperty("_hours", hours);
        }
    }

    /** Offers one more plan, a JSON object with the fields of data.json's plans. */
    public void addPlan(String plan) {
        synchronized (state) {
            state.data.getAsJsonArray("plans").add(JsonParser.parseString(plan));
        }
    }

    /** Seeds a saved card, as the payment provider would after a first payment; the first is the default. */
    public void addCard(String email, String cardNumber, String holderName) {
        synchronized (state) {
            Account account = state.byEmail(email);
            if (account == null) throw new IllegalArgumentException("no account " + email);
            JsonObject card = new JsonObject();
            card.addProperty("id", String.valueOf(state.newId()));
            card.addProperty("card_number", cardNumber.substring(Math.max(0, cardNumber.length() - 4)));
            card.addProperty("card_holder_name", holderName);
            card.addProperty("default", account.cards.isEmpty() ? 1 : 0);
            account.cards.add(card);
        }
    }

    void on(String method, String path, boolean auth, Handler handler) {
        routes.put(method + " " + path, new Route(auth, handler));
    }

    /** A new unpaid payment; its billing page is payUrl(payment). */
    Payment newPayment(String kind, Account account, double amount, Supplier<JsonElement> onPaid) {
        Payment payment = new Payment("pay" + state.newId(), kind, account, State.round2(amount));
        payment.onPaid = onPaid;
        state.payments.put(payment.id, payment);
        state.lastPaymentId = payment.id;
        return payment;
    }

    JsonObject payUrl(Payment payment) {
        JsonObject link = new JsonObject();
        link.addProperty("url", baseUrl() + "pay/" + payment.id);
        return link;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            if (path.startsWith("pay/") || path.startsWith("gateway/success/")) {
                billingPage(exchange, path);
                return;
            }
            if (path.startsWith("uploads/")) {
                image(exchange, path);
                return;
            }
            Route route = routes.get(exchange.getRequestMethod() + " " + path);
            if (route == null) throw fail(404, "No such call: " + exchange.getRequestMethod() + " " + path);
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body;
            try {
                body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail(400, "The request body is not a JSON object");
            }
            Object result;
            synchronized (state) {
                String header = exchange.getRequestHeaders().getFirst("Authorization");
                Account user = header != null && header.startsWith("Bearer ") ? state.byToken(header.substring(7)) : null;
                if (route.auth() && user == null) throw fail(401, "Your session has ended, please sign in again");
                result = route.handler().handle(new Request(user, body, query(exchange)));
            }
            if (result instanceof Raw raw) {
                send(exchange, 200, "application/json", gson.toJson(raw.body()));
            } else {
                Reply reply = result instanceof Reply r ? r : new Reply(200, "OK", result);
                send(exchange, 200, "application/json", envelope(reply));
            }
        } catch (ApiError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            JsonArray errors = new JsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("message", e.getMessage());
            errors.add(item);
            error.add("errors", errors);
            send(exchange, e.code, "application/json", gson.toJson(error));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    private String envelope(Reply reply) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status_code", reply.statusCode());
        envelope.addProperty("message", reply.message());
        envelope.add("data", gson.toJsonTree(reply.data()));
        return gson.toJson(envelope);
    }

    /**
     * pay/ID shows the payment, unpaid until marked paid; a paid one redirects to
     * gateway/success/ID, whose body is the envelope of what the payment bought.
     */
    private void billingPage(HttpExchange exchange, String path) throws IOException {
        boolean success = path.startsWith("gateway/success/");
        String id = path.substring(success ? "gateway/success/".length() : "pay/".length());
        Payment payment;
        boolean paid;
        synchronized (state) {
            payment = state.payments.get(id);
            paid = payment != null && payment.paid;
        }
        if (payment == null) {
            send(exchange, 404, "text/html", "<html><body><h1>Unknown payment</h1></body></html>");
        } else if (paid != success) {
            exchange.getResponseHeaders().add("Location", baseUrl() + (paid ? "gateway/success/" : "pay/") + id);
            send(exchange, 302, "text/html", "");
        } else if (success) {
            send(exchange, 200, "application/json", envelope(new Reply(200, "Payment received", payment.result)));
        } else {
            send(exchange, 200, "text/html", "<html><body><h1>Payment " + id + "</h1><p>Amount: "
                    + payment.amount + " " + State.str(state.data, "currency") + "</p><p>Status: UNPAID</p>"
                    + "<p>Waiting for the payment provider to confirm this payment.</p></body></html>");
        }
    }

    /** An image the data names, uploads/KIND/NAME: the placeholder of its kind, uploads/KIND.png (one solid colour). */
    private void image(HttpExchange exchange, String path) throws IOException {
        boolean named;
        synchronized (state) {
            named = state.data.toString().contains("\"" + path + "\"");
        }
        InputStream in = named ? StandInServer.class.getResourceAsStream(path.substring(0, path.lastIndexOf('/')) + ".png") : null;
        if (in == null) {
            send(exchange, 404, "text/plain", "No image " + path);
            return;
        }
        byte[] png;
        try (in) {
            png = in.readAllBytes();
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
