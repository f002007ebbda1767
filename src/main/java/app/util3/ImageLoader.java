/*
 * Loads images into ImageViews with Glide, taking either full URLs or paths relative to the API
 * server. A url with no "http" anywhere in it is prefixed with the Retrofit base URL, so a base
 * ending in a slash plus "img/a.png" becomes that base followed by img/a.png. The variants differ
 * in how they treat a null url, in placeholder use and in transforms.
 */
package app.util3;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.bumptech.glide.request.RequestOptions;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.network.api.ApiClient;

public abstract class ImageLoader {
    /**
     * The plainest variant: it uses no placeholder, error image or transform.
     */
    public static void loadImage(@NonNull String url, @NonNull ImageView imageView) {
        if (!url.contains("http")) {
            url = String.format("%s%s", ApiClient.getRetrofit().baseUrl(), url);
        }

        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImageWithPlaceholder(@Nullable String url, @NonNull ImageView imageView, @DrawableRes int placeholder) {
        loadImageWithOptions(url, imageView, placeholder, null);
    }

    /**
     * A null or empty url sets the placeholder straight away and makes no request. A url without
     * "http" is treated as a path on the server the app talks to (the base-URL setting).
     */
    public static void loadImageWithOptions(@Nullable String url, @NonNull ImageView imageView, @DrawableRes int placeholder, @Nullable RequestOptions options) {
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(placeholder);
            return;
        }

        if (!url.contains("http")) {
            url = String.format("%s%s", ApiClient.getRetrofit().baseUrl(), url);
        }

        // The placeholder shows while the image loads and again as the error image if the request
        // fails; caller options are applied before the error image is set.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(imageView.getContext()).asDrawable().load(url).placeholder(placeholder);

        ((RequestBuilder) (options != null ? requestBuilder.apply(options) : requestBuilder).error(placeholder)).into(imageView);
    }

    public static void loadRoundedImage(@Nullable String url, @NonNull ImageView imageView, @DrawableRes int placeholder, int radius) {
        // A null url returns without touching the view, so the view keeps whatever image it
        // already shows.
        if (url == null) {
            return;
        }

        if (!url.contains("http")) {
            url = String.format("%s%s", ApiClient.getRetrofit().baseUrl(), url);
        }

        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image and
        // sit at the view's edges.
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(imageView.getContext()).load(url).placeholder(placeholder);

        ((RequestBuilder) requestBuilder.transform(new CenterCrop(), new RoundedCorners(radius))).into(imageView);
    }
}
