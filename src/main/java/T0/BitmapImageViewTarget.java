/*
 * Displays bitmap results of an image load in an ImageView by narrowing each resource that
 * ImageViewTarget hands down to a Bitmap.
 */
package T0;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Shows a {@link Bitmap} resource in the wrapped {@link ImageView}. */
public class BitmapImageViewTarget extends ImageViewTarget {
    public BitmapImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Object resource) {
        // The cast throws ClassCastException if the resource is not a Bitmap.
        setResource((Bitmap) resource);
    }

    /**
     * A null bitmap passes the cast and clears the image.
     */
    protected void setResource(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
