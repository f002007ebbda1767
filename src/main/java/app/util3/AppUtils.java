/*
 * Collects stateless helpers that screens call directly: turning drawables into bitmaps, grouping
 * numbers by thousands, reading app and device details, measuring screen width, and launching
 * maps, web pages, snackbars and toasts. No method keeps state between calls; each takes the
 * Context, Activity or view it needs as an argument. openMap hands over to openMapFallback when
 * nothing handles the geo URI, and getDeviceName runs its parts through capitalize.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.melsanix.voucherapp.R;

import androidx.appcompat.content.res.AppCompatResources;

import java.text.DecimalFormat;
import java.util.Locale;

public abstract class AppUtils {
    /**
     * A bitmap drawable hands back its own bitmap, and a vector drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size. Every other type, and a null drawable, fails both
     * checks and throws.
     */
    public static Bitmap drawableToBitmap(@NonNull Context context, @DrawableRes int resId) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        if (!(drawable instanceof androidx.vectordrawable.graphics.drawable.VectorDrawableCompat) && !(drawable instanceof VectorDrawable)) {
            throw new IllegalArgumentException("unsupported drawable type");
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Drawables start with empty bounds, so without this call the vector would draw nothing
        // into the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    private static String capitalize(String s) {
        // Null or empty input becomes an empty string; otherwise only the first character is
        // uppercased, so "acme" becomes "Acme" and "Acme" is returned untouched.
        if (s == null || s.length() == 0) {
            return "";
        }

        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        }

        return String.format("%s%s", Character.valueOf(Character.toUpperCase(first)), s.substring(1));
    }

    public static void hideKeyboard(@NonNull Activity activity, @NonNull View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 hides the keyboard whether it was opened explicitly or implicitly.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static float dpToPx(Resources resources, float dp) {
        // Scales by the display density: at density 2.0, 16 dp becomes 32.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static String formatNumber(double number) {
        // The pattern groups digits in threes and keeps no fraction digits, so 1234567.6 formats
        // as 1,234,568 with the default locale's grouping separator.
        return new DecimalFormat("#,###,###").format(number);
    }

    public static String formatNumber(float number) {
        return new DecimalFormat("#,###,###").format(number);
    }

    public static String formatNumber(int number) {
        return new DecimalFormat("#,###,###").format(number);
    }

    /**
     * Points of one month, grouped in thousands like formatNumber.
     */
    public static String formatMonthPoints(int points) {
        return formatNumber(points);
    }

    /**
     * Points of one year, grouped in thousands like formatNumber.
     */
    public static String formatYearPoints(long points) {
        // Takes a long so yearly totals above the int range still format, e.g. 3000000000 becomes
        // 3,000,000,000.
        return new DecimalFormat("#,###,###").format(points);
    }

    @NonNull
    public static String getAppVersion(@NonNull Context context) {
        try {
            // A package that cannot be found yields an empty string instead of an exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceInfo() {
        return String.format("%s %s %s", Build.MANUFACTURER, Build.BRAND, Build.PRODUCT);
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        // The check is case-sensitive: manufacturer "acme" with model "acme X1" gives "Acme X1",
        // and with model "Z5" gives "Acme Z5".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }

        return String.format("%s %s", capitalize(manufacturer), model);
    }

    public static int getScreenWidth(@NonNull Activity activity) {
        // On API 30 and later the width is the window bounds minus the left and right system bar
        // insets, counted even while the bars are hidden; e.g. 2400 px wide with a 130 px side bar
        // gives 2270.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();

            Insets insets = metrics.getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            return metrics.getBounds().width() - insets.left - insets.right;
        }

        // Older releases use the display metrics' width in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        display.getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    public static void openMap(@NonNull Double latitude, @NonNull Double longitude, @NonNull Context context) {
        // Locale.US forces a dot as the decimal separator, so 48.5 and 2.25 give
        // geo:48.500000,2.250000?q=48.500000,2.250000 in every locale.
        Uri mapIntentUri = Uri.parse(String.format(Locale.US, "geo:%f,%f?q=%f,%f", latitude, longitude, latitude, longitude));

        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapIntentUri);
        // resolveActivity returns null when no installed app handles the geo URI, and that is the
        // only case that reaches the fallback.
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
            return;
        }

        openMapFallback(latitude, longitude, context);
    }

    private static void openMapFallback(@NonNull Double latitude, @NonNull Double longitude, @NonNull Context context) {
        // No app takes the geo: URI, so the same point opens as a web map in the browser.
        Uri mapIntentUri = Uri.parse(String.format(Locale.US, "https://maps.google.com/maps?q=%f,%f", latitude, longitude));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapIntentUri);

        context.startActivity(mapIntent);
    }

    public static void openWebPage(@NonNull Context context, @NonNull String url) {
        Uri result;
        if (!url.startsWith("http") && !url.startsWith("https")) {
            result = Uri.parse(String.format("http://%s", url));
        }else {
            result = Uri.parse(url);
        }

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        androidx.browser.customtabs.CustomTabColorSchemeParams.Builder schemeParams = new androidx.browser.customtabs.CustomTabColorSchemeParams.Builder()
                .setNavigationBarColor(ContextCompat.getColor(context, R.color.custom_tab_toolbar))
                .setToolbarColor(ContextCompat.getColor(context, R.color.custom_tab_toolbar))
                .setSecondaryToolbarColor(ContextCompat.getColor(context, R.color.custom_tab_secondary_toolbar));

        // The toolbar colors are registered only for the dark color scheme; other schemes keep the
        // browser's defaults.
        builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK, schemeParams.build());
        builder.setShowTitle(true);
        builder.setShareState(CustomTabsIntent.SHARE_STATE_ON);
        // The tab shows the page title, offers sharing and lets the address bar hide while
        // scrolling.
        builder.setUrlBarHidingEnabled(true);

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, result);
    }

    /**
     * Only direct children of parent are searched for a BottomNavigationView to anchor above.
     * Without one, the snackbar anchors to a fixed view id, or shows unanchored when that view
     * is missing.
     */
    public static void showSnackbar(ViewGroup parent, @StringRes int messageResId) {
        Snackbar snackbar = Snackbar.make(parent, messageResId, Snackbar.LENGTH_LONG);

        View bottomView = null;
        // If several children are BottomNavigationViews, the first one found is used.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BottomNavigationView) {
                bottomView = parent.getChildAt(i);
                break;
            }
        }

        if (bottomView != null) {
            snackbar.setAnchorView(bottomView);
        } else {
            try {
                snackbar.setAnchorView(R.id.bottom_navigation);
            } catch (IllegalArgumentException e) {
                // The layout has no such view, so the snackbar shows unanchored.
            }
        }

        snackbar.show();
    }

    /**
     * Uses the same anchoring rules as the string-resource overload, for message text already in
     * hand.
     */
    public static void showSnackbar(ViewGroup parent, @NonNull String message) {
        Snackbar snackbar = Snackbar.make(parent, message, Snackbar.LENGTH_LONG);

        View bottomView = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof BottomNavigationView) {
                bottomView = parent.getChildAt(i);
                break;
            }
        }
        if (bottomView != null) {
            snackbar.setAnchorView(bottomView);
        } else {
            try {
                snackbar.setAnchorView(R.id.bottom_navigation);
            } catch (IllegalArgumentException e) {
                // The layout has no such view, so the snackbar shows unanchored.
            }
        }

        snackbar.show();
    }

    public static void showToast(Context context, @StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, @StringRes int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    public static void showToast(Context context, String message) {
        // A null message is shown as an empty toast rather than passed on.
        if (message == null) {
            message = "";
        }

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
