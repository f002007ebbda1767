/*
 * Displays drawable results of an image load in an ImageView by narrowing each resource that
 * ImageViewTarget hands down to a Drawable.
 */
package T0;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Shows a {@link Drawable} resource in the wrapped {@link ImageView}. */
public class DrawableImageViewTarget extends ImageViewTarget {
    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Object resource) {
        // The cast throws ClassCastException if the resource is not a Drawable.
        setResource((Drawable) resource);
    }

    /**
     * Null passes the cast and clears the image before the base class puts a placeholder or error
     * drawable on the view.
     */
    protected void setResource(Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
