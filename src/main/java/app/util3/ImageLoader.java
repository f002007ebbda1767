package app.util3;

import J0.G_2;
import J0.l_2;

import S0.e_2;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;

public abstract class ImageLoader {
    public static void loadImage(@NonNull String url, @NonNull ImageView imageView) {
        b_2.t(imageView.getContext()).i(url).B0(imageView);
    }

    public static void loadImageWithPlaceholder(@Nullable String url, @NonNull ImageView imageView, @DrawableRes int placeholder) {
        loadImageWithOptions(url, imageView, placeholder, null);
    }

    /**
     * A null or empty url sets the placeholder straight away and makes no request. A url without
     * "http" is treated as a path and gets the app host in front.
     */
    public static void loadImageWithOptions(@Nullable String url, @NonNull ImageView imageView, @DrawableRes int placeholder, @Nullable e_2 options) {
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(placeholder);
            return;
        }

        if (!url.contains("http")) {
            url = String.format("%s%s", "https://app-host.example/", url);
        }

        k_2 requestBuilder = (k_2) b_2.t(imageView.getContext()).c().F0(url).Y(placeholder);

        ((k_2) requestBuilder.p0(options).l(placeholder)).B0(imageView);
    }

    /**
     * Unlike loadImageWithOptions, a null url leaves the view unchanged. An empty url is still
     * requested as the bare host.
     */
    public static void loadRoundedImage(@Nullable String url, @NonNull ImageView imageView, @DrawableRes int placeholder, int radius) {
        if (url == null) {
            return;
        }

        if (!url.contains("http")) {
            url = String.format("%s%s", "https://app-host.example/", url);
        }

        k_2 requestBuilder = (k_2) b_2.t(imageView.getContext()).i(url).Y(placeholder);

        ((k_2) requestBuilder.n0(new l_2(), new G_2(radius))).B0(imageView);
    }
}
