/*
 * Launches MainActivity through the shared test base, then prints every view with its class, app
 * id, text and bounds, and saves a screenshot. main runs this class as a JUnit test so it can
 * start from the command line.
 */
package com.melsanix.voucherapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program as Android would: the stand-in server on a free loopback port, then
 * MainActivity under Robolectric. Prints the view tree and writes target/screenshots/launch.png.
 * Run with: mvn -q test-compile exec:exec@run-app
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTest {

    /**
     * The exit status is 0 when the test passes and 1 otherwise, after each failure's trace is
     * printed.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppLauncher.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        launch();
        View decor = activity.getWindow().getDecorView();
        dump(decor, "");
        png("launch");
        System.out.println("screenshot: target/screenshots/launch.png");
    }

    private static void dump(View v, String indent) {
        // Only app resource ids, whose top byte is 0x7f, get a name; for example, 0x7f0a0012 >>>
        // 24 is 0x7f, while framework ids are left unnamed.
        String id = v.getId() == View.NO_ID || (v.getId() >>> 24) != 0x7f ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        // Hidden or gone groups are printed, but their children are not.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }
}
