// Stand-in for the app's own server (which can't be had): accounts (registration with a one-time
// code, sign-in, profile, device, presence, password, deletion), version check, pages, contact,
// notifications and membership plans, whose purchase goes through the unpaid billing stand-in.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import server.StandInServer.Request;
import server.State.Account;
import server.State.Payment;

import static server.State.arr;
import static server.State.fail;
import static server.State.num;
import static server.State.str;

final class Accounts {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private final StandInServer server;
    private final State state;
    private final SecureRandom random = new SecureRandom();

    Accounts(StandInServer server) {
        this.server = server;
        this.state = server.state;
        server.on("POST", "app/version", false, this::checkVersion);
        server.on("POST", "auth/login", false, this::login);
        server.on("POST", "auth/forgot-password", false, this::forgotPassword);
        server.on("POST", "auth/check-registration", false, this::checkRegistration);
        server.on("POST", "auth/verify-contact", false, this::verifyContact);
        server.on("POST", "auth/verify-otp", false, this::verifyOtp);
        server.on("POST", "user/foreground", false, r -> report(r, "foreground"));
        server.on("POST", "user/background", false, r -> report(r, "background"));
        server.on("GET", "user/profile", true, r -> user(r.user(), true));
        server.on("POST", "user/profile", true, this::updateProfile);
        server.on("POST", "user/change-password", true, this::changePassword);
        server.on("POST", "user/device", true, this::registerDevice);
        server.on("POST", "user/delete", true, this::deleteAccount);
        server.on("POST", "page", false, this::page);
        server.on("POST", "contact-us", true, this::contactUs);
        server.on("POST", "notifications", true, this::notifications);
        server.on("GET", "plans", true, this::plans);
        server.on("POST", "plans/purchase", true, this::purchasePlan);
    }

    /** The user as the app reads it; savings and points are summed from the redemptions. */
    JsonObject user(Account a, boolean withToken) {
        JsonObject o = new JsonObject();
        if (withToken) o.addProperty("token", a.token);
        o.addProperty("fullname", a.fullname);
        o.addProperty("email", a.email);
        o.addProperty("mobile_number", a.mobile);
        o.addProperty("nationality", a.nationality);
        o.addProperty("city", a.city);
        o.addProperty("country_of_residence", a.country);
        o.addProperty("dob", a.dob);
        o.addProperty("gender", a.gender);
        o.addProperty("image", a.image);
        o.addProperty("currency", str(state.data, "currency"));
        o.addProperty("savings", State.round2(a.redemptions.stream().mapToDouble(x -> num(x, "discounted_value")).sum()));
        o.addProperty("points", a.redemptions.stream().mapToLong(x -> State.lng(x, "points")).sum());
        o.addProperty("notifications_count", a.unread);
        o.addProperty("is_subscribed", a.subscribed() ? 1 : 0);
        return o;
    }

    private Object checkVersion(Request r) {
        if (!"android".equals(str(r.body(), "platform"))) throw fail(422, "Unknown platform");
        double version = num(r.body(), "version");
        JsonObject info = state.data.getAsJsonObject("version");
        JsonObject o = new JsonObject();
        o.addProperty("force", version < num(info, "minimum"));
        o.addProperty("update_available", version < num(info, "latest"));
        o.addProperty("version", str(info, "latest"));
        return o;
    }

    private Object login(Request r) {
        Account a = state.byEmail(str(r.body(), "username"));
        if (a == null || !a.password.equals(str(r.body(), "password"))) {
            throw fail(400, "The email or password is incorrect");
        }
        return user(a, true);
    }

    private Object forgotPassword(Request r) {
        String email = str(r.body(), "username");
        if (email.isEmpty()) throw fail(422, "Enter your email");
        if (state.byEmail(email) == null) throw fail(404, "No account uses this email");
        state.passwordResets.add(email.toLowerCase());
        return true;
    }

    /** The problems of a registration body, in form order; empty when it can be registered. */
    private List<String> problems(JsonObject b) {
        List<String> problems = new ArrayList<>();
        if (str(b, "fullname").isBlank()) problems.add("Enter your full name");
        String email = str(b, "email");
        if (!EMAIL.matcher(email).matches()) problems.add("Enter a valid email");
        else if (state.byEmail(email) != null) problems.add("This email is already registered");
        if (!str(b, "mobile_number").matches("\\d{7,15}")) problems.add("Enter a valid mobile number");
        if (str(b, "nationality").isBlank()) problems.add("Choose your nationality");
        if (str(b, "city").isBlank()) problems.add("Choose your city");
        if (str(b, "password").length() < 6) problems.add("The password needs at least 6 characters");
        return problems;
    }

    private Object checkRegistration(Request r) {
        List<String> problems = problems(r.body());
        if (!problems.isEmpty()) throw fail(422, String.join("\n", problems));
        return null;
    }

    /** "Sends" a new 4-digit code to the contact; lastCode(email) reads it. */
    private Object verifyContact(Request r) {
        String email = str(r.body(), "email");
        if (!EMAIL.matcher(email).matches()) throw fail(422, "Enter a valid email");
        if (state.byEmail(email) != null) throw fail(422, "This email is already registered");
        if (str(r.body(), "mobile_number").isEmpty()) throw fail(422, "Enter a valid mobile number");
        state.codes.put(email.toLowerCase(), String.format("%04d", random.nextInt(10000)));
        return null;
    }

    /** Creates the account once the code matches; a new account has no membership. */
    private Object verifyOtp(Request r) {
        JsonObject b = r.body();
        List<String> problems = problems(b);
        if (!problems.isEmpty()) throw fail(422, String.join("\n", problems));
        String code = state.codes.get(str(b, "email").toLowerCase());
        if (code == null) throw fail(400, "Ask for a verification code first");
        if (!code.equals(str(b, "otp"))) throw fail(400, "The verification code is not valid");
        state.codes.remove(str(b, "email").toLowerCase());
        Account a = new Account(state.newId());
        a.fullname = str(b, "fullname").trim();
        a.email = str(b, "email");
        a.mobile = str(b, "mobile_number");
        a.nationality = str(b, "nationality");
        a.city = str(b, "city");
        a.password = str(b, "password");
        a.token = UUID.randomUUID().toString();
        state.accounts.put(a.id, a);
        for (JsonElement notice : arr(state.data, "notifications")) {
            state.notify(a, str(notice.getAsJsonObject(), "type"), str(notice.getAsJsonObject(), "message"));
        }
        return user(a, true);
    }

    private Object report(Request r, String what) {
        String who = r.user() == null ? "-" : r.user().email;
        state.presence.add(what + " " + who + " " + str(r.body(), "device_model") + " " + State.now());
        return null;
    }

    private Object updateProfile(Request r) {
        JsonObject b = r.body();
        if (str(b, "fullname").isBlank()) throw fail(422, "Enter your full name");
        Account a = r.user();
        a.fullname = str(b, "fullname").trim();
        a.country = str(b, "country_of_residence");
        a.nationality = str(b, "nationality");
        a.city = str(b, "city");
        a.dob = str(b, "dob");
        a.gender = str(b, "gender");
        return user(a, true);
    }

    private Object changePassword(Request r) {
        if (!r.user().password.equals(str(r.body(), "old_password"))) throw fail(422, "The current password is incorrect");
        if (str(r.body(), "new_password").length() < 6) throw fail(422, "The password needs at least 6 characters");
        r.user().password = str(r.body(), "new_password");
        return null;
    }

    private Object registerDevice(Request r) {
        r.user().device = r.body().deepCopy();
        return null;
    }

    /** The app sends the password as the reason; the account and its token are gone afterwards. */
    private Object deleteAccount(Request r) {
        if (!r.user().password.equals(str(r.body(), "reason"))) throw fail(422, "The password is incorrect");
        state.accounts.remove(r.user().id);
        return null;
    }

    private Object page(Request r) {
        long id = State.lng(r.body(), "page_id");
        for (JsonElement page : arr(state.data, "pages")) {
            if (State.lng(page.getAsJsonObject(), "id") == id) return State.pub(page.getAsJsonObject());
        }
        throw fail(404, "Page not found");
    }

    private Object contactUs(Request r) {
        JsonObject b = r.body();
        if (str(b, "fullname").isBlank() || str(b, "phone").isBlank() || str(b, "content").isBlank()) {
            throw fail(422, "Fill in every field");
        }
        if (!EMAIL.matcher(str(b, "email")).matches()) throw fail(422, "Enter a valid email");
        JsonObject message = b.deepCopy();
        message.addProperty("user_id", r.user().id);
        message.addProperty("created", State.now());
        state.contactMessages.add(message);
        return null;
    }

    /** Newest first; reading them clears the unread count. */
    private Object notifications(Request r) {
        Account a = r.user();
        int offset = (int) State.lng(r.body(), "offset"), limit = (int) State.lng(r.body(), "limit");
        JsonArray page = new JsonArray();
        a.notifications.stream().skip(offset).limit(limit).forEach(page::add);
        a.unread = 0;
        return Catalog.page(page, offset, a.notifications.size());
    }

    private Object plans(Request r) {
        Account a = r.user();
        boolean active = a.subscribed();
        JsonArray plans = new JsonArray();
        for (JsonElement seed : arr(state.data, "plans")) {
            JsonObject plan = State.pub(seed.getAsJsonObject());
            plan.addProperty("is_purchased", active && a.plan.get("id").equals(seed.getAsJsonObject().get("id")) ? 1 : 0);
            plan.addProperty("can_buy", !active);
            plans.add(plan);
        }
        JsonObject o = new JsonObject();
        o.add("plans", plans);
        o.addProperty("can_buy", !active);
        o.addProperty("user_plan", active ? str(a.plan, "name") : "No membership");
        o.addProperty("plan_description", active ? str(a.plan, "description") : "Choose a plan to start saving");
        o.addProperty("purchase_date", active ? a.planStart.format(State.STAMP) : "");
        o.addProperty("expiry_date", active ? a.planEnd.format(State.STAMP) : "");
        o.addProperty("subscription_warning", active ? "Your membership is in force until " + a.planEnd.format(State.STAMP) : "");
        return o;
    }

    /** Opens an unpaid payment of the plan's total; the membership starts when it is paid. */
    private Object purchasePlan(Request r) {
        Account a = r.user();
        JsonObject plan = null;
        for (JsonElement seed : arr(state.data, "plans")) {
            if (State.lng(seed.getAsJsonObject(), "id") == State.lng(r.body(), "plan_id")) plan = seed.getAsJsonObject();
        }
        if (plan == null) throw fail(404, "Plan not found");
        if (a.subscribed()) throw fail(409, "A membership is already in force");
        JsonObject chosen = plan;
        Payment payment = server.newPayment("plan", a, num(plan, "total"), () -> {
            a.plan = chosen;
            a.planStart = LocalDateTime.now();
            a.planEnd = a.planStart.plusDays(State.lng(chosen, "_days"));
            state.notify(a, "membership", "Your " + str(chosen, "name") + " membership is in force until " + a.planEnd.format(State.STAMP));
            return user(a, false);
        });
        return server.payUrl(payment);
    }
}
