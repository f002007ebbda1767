/*
 * Taps links and rows and captures dialogs in the start-area tests without using touch
 * coordinates. tapLink and tapRow call settle, text and tap, which this class inherits from
 * AppTest. pngOf writes files that later runs replace whenever they use the same name.
 */
package com.melsanix.voucherapp.start;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.melsanix.voucherapp.AppTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Helpers of the start-area tests: tapping a link inside a text, a picture of a dialog window. */
abstract class StartScreens extends AppTest {

    /** Taps the link span that starts where word starts in the view's text. */
    protected static void tapLink(TextView view, String word) {
        Spanned text = (Spanned) view.getText();
        // Only the first occurrence of word counts. If word is absent, start is -1, no span
        // matches, and the assertion below fails the test.
        int start = text.toString().indexOf(word);
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.getSpanStart(span) == start) {
                span.onClick(view);
                settle(300);
                return;
            }
        }
        assertTrue("no link on \"" + word + "\"", false);
    }

    /** Taps where the text is shown: the nearest clickable view holding it. */
    protected void tapRow(String shown) {
        View v = text(shown);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** Writes target/screenshots/NAME.png of a view outside the activity's window (a dialog). */
    protected static void pngOf(View root, String name) {
        // Uses the laid-out size, so the view must already be measured and laid out; createBitmap
        // throws when the width or height is zero.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative, so it resolves against the working directory of the test run.
        File out = new File("target/screenshots/" + name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
