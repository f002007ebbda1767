/*
 * Loads the app's bundled Roboto typefaces by font resource ID, with one getter per style, each
 * delegating to loadFont.
 */
package app.util2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;

import androidx.core.content.res.ResourcesCompat;

import com.melsanix.voucherapp.R;

public class FontLoader {

    private final Context context;

    public FontLoader(Context context) {
        this.context = context;
    }

    public Typeface getFontRegular() {
        return loadFont(R.font.roboto_regular);
    }

    /**
     * On API 26 and later the framework Resources loads the font directly. Older versions go
     * through AndroidX ResourcesCompat, which supports font resources there.
     */
    public Typeface loadFont(int resourceId) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?

                context.getResources().getFont(resourceId) :

                ResourcesCompat.getFont(context, resourceId);
    }

    public Typeface getFontMedium() {
        return loadFont(R.font.roboto_medium);
    }

    public Typeface getFontBold() {
        return loadFont(R.font.roboto_bold);
    }

    public Typeface getFontLight() {
        return loadFont(R.font.roboto_light);
    }

    public Typeface getFontItalic() {
        return loadFont(R.font.roboto_italic);
    }

    public Typeface getFontSemiBold() {
        return loadFont(R.font.roboto_bold_italic);
    }

    public Typeface getFontBoldItalic() {
        return loadFont(R.font.roboto_bold_italic);
    }

    public Typeface getFontThin() {
        return loadFont(R.font.roboto_thin);
    }

}
