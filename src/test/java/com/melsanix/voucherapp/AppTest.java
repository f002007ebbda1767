/*
 * Base for app-level tests. Before the class, a StandInServer starts and its address goes into a
 * system property. Each test launches MainActivity, moves app time forward with settle and
 * waitFor, finds views by id or shown text, and taps, types or drags. Static helpers create
 * accounts on that server through the app's own ApiClient, from registered up to subscribed. After
 * each test the activity is torn down, and after the class the server stops.
 */
package com.melsanix.voucherapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.google.gson.GsonBuilder;
import com.melsanix.voucherapp.application.TheVoucherApp;
import com.melsanix.voucherapp.main.MainActivity;
import com.melsanix.voucherapp.network.model.User;
import com.melsanix.voucherapp.network.model.requestBody.RegisterRequestBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * Runs the program as a user would: the stand-in server on a free loopback port (its address is
 * the base-URL setting), then MainActivity from the manifest, driven by taps and typing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    /**
     * Static, so one server serves every test in the class.
     */
    protected static StandInServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port.
        server = StandInServer.start(0);
        // Set before any test runs, so a launched app already sees the server's address.
        System.setProperty("voucherapp.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void closeActivity() {
        if (controller != null) {
            // Steps back through the lifecycle in order, so the activity is destroyed before the
            // next test builds another.
            controller.pause().stop().destroy();
        }
    }

    /** Starts MainActivity and lets the splash screen route on. */
    protected MainActivity launch() {
        // setup() runs create, start, post-create and resume, then makes the window visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        settle(1500);
        return activity;
    }

    /** Lets main-thread work, timers and background calls run for about ms of app time. */
    protected static void settle(long ms) {
        // Works in steps of 50 ms, rounded up: settle(120) runs three steps, 150 ms, and settle(0)
        // runs none. Each step sleeps 10 ms of real time so io threads and the server can answer.
        for (long t = 0; t < ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs tasks due at the current clock without moving it further.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 10 s of app time) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Checks before each 50 ms settle, so a condition already true costs no time; 200 steps
        // make the 10 s.
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            settle(50);
        }
        fail("timed out waiting for " + what);
    }

    /** The controller on top of the activity's router, or of the router inside a tab. */
    protected Controller top() {
        Router router = routerOf(activity);
        // The last backstack entry is the top; an empty backstack throws
        // IndexOutOfBoundsException.
        return router.getBackstack().get(router.getBackstackSize() - 1).controller();
    }

    protected static Router routerOf(MainActivity activity) {
        try {
            // Reads MainActivity's private field router by name; a rename turns into an
            // AssertionError here.
            java.lang.reflect.Field f = MainActivity.class.getDeclaredField("router");
            f.setAccessible(true);
            return (Router) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected void waitForScreen(Class<? extends Controller> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(top()));
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        // Unchecked cast: a wrong T fails with ClassCastException where the result is assigned.
        T v = (T) activity.getWindow().getDecorView().findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    /** The shown views whose text contains s. */
    protected List<TextView> texts(String s) {
        // Searches depth-first, parent before children, so results follow the view tree order.
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), s, found);
        return found;
    }

    protected TextView text(String s) {
        List<TextView> found = texts(s);
        // Returns the first match in tree order when several views contain s.
        if (found.isEmpty()) fail("nothing shows \"" + s + "\"");
        return found.get(0);
    }

    protected boolean shows(String s) {
        return !texts(s).isEmpty();
    }

    private static void collect(View v, String s, List<TextView> out) {
        // A hidden or gone view hides its whole subtree from the search.
        if (v.getVisibility() != View.VISIBLE) return;
        // The match is a case-sensitive substring; EditText and Button are TextViews, so typed
        // text and labels match too.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), s, out);
        }
    }

    protected void type(int id, String s) {
        EditText e = view(id);
        // Sets the text directly, with no key events.
        e.setText(s);
    }

    protected void tap(View v) {
        // performClick runs the click listener now; settle then gives follow-up work 300 ms of app
        // time.
        v.performClick();
        settle(300);
    }

    protected void tap(int id) {
        tap(view(id));
    }

    protected void tap(String text) {
        tap(text(text));
    }

    /** A finger on the middle of the view, moved up by dy px in steps, then lifted (dy 0: a tap). */
    protected void finger(View v, int dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Sends twelve events 10 ms apart: DOWN at 0, MOVE at 1 to 10, UP at 11. With dy 100 the
        // finger rises 10 px per move and lifts at 100 px.
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, action, x, y - dy * Math.min(i, 10) / 10f, 0);
            activity.getWindow().getDecorView().dispatchTouchEvent(e);
            e.recycle();
        }
        settle(500);
    }

    /** Writes target/screenshots/NAME.png of the screen. */
    protected void png(String name) {
        png(activity.getWindow().getDecorView(), name);
    }

    protected static void png(View v, String name) {
        // The view must be laid out, because a zero width or height makes createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** GETs the address as a WebView would, following redirects: {final address, body}. */
    protected static String[] load(String url) throws IOException {
        // HttpURLConnection follows redirects within the same protocol, and after reading, getURL
        // gives the address it ended on. A non-2xx status makes getInputStream throw.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return new String[]{c.getURL().toString(), body};
        }
    }

    /** The pay page's WebView finishes the page at its address (paid: the success page), as a WebView would report it. */
    protected static void paidPageFinishes(WebView web) throws IOException {
        // Needs a URL already loaded and a WebViewClient set on this WebView; the page's final
        // address goes to onPageFinished.
        String[] page = load(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, page[0]);
        // The body goes back JSON-encoded, the form evaluateJavascript hands a string result in,
        // with HTML escaping off. The page code must already have evaluated JavaScript for a
        // callback to exist.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(new GsonBuilder().disableHtmlEscaping().create().toJson(page[1]));
    }

    /** Creates an account on the server through the app's own ApiClient (register, code, verify). */
    protected static User register(String email, String password) {
        // Runs each call blocking on the calling thread, in order: registration check, contact
        // verification, then the code read back from the server.
        RegisterRequestBody body = new RegisterRequestBody("Mona Test", email, "971501234567",
                "Jordan", "Dubai", password, "");
        TheVoucherApp app = TheVoucherApp.getInstance();
        app.getApi().userApi().checkRegistration(body).blockingGet();
        HashMap<String, Object> contact = new HashMap<>();
        contact.put("email", email);
        contact.put("mobile_number", "971501234567");
        app.getApi().userApi().verifyContact(contact).blockingGet();
        // Reads the latest code the server issued for this email.
        body.setOtp(server.lastCode(email));
        return app.getApi().userApi().verifyOtp(body).blockingGet().getData();
    }

    /** A signed-in account: its session is saved as sign-in saves it. */
    protected static User signedIn(String email) {
        User user = register(email, "secret1");
        // Call before launch so the app starts with this session.
        TheVoucherApp.getInstance().getPreferences().saveSession(user);
        return user;
    }

    /** A signed-in account with a plan bought and paid through the billing stand-in. */
    protected static User subscribed(String email) {
        User user = signedIn(email);
        TheVoucherApp app = TheVoucherApp.getInstance();
        HashMap<String, Object> plan = new HashMap<>();
        plan.put("plan_id", 1);
        app.getApi().getService().purchasePlan(plan).blockingGet();
        // Marks the newest payment paid on the server, without going through the pay page.
        server.markPaid(server.lastPaymentId());
        // The profile is fetched again so its membership reflects the payment, then saved over the
        // older session.
        user = app.getApi().userApi().getProfile().blockingGet().getData();
        app.getPreferences().saveSession(user);
        return user;
    }
}
