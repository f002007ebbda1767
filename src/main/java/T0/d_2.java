package T0;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Shows a {@link Drawable} resource in the wrapped {@link ImageView}. */
public class d_2 extends e_2 {
    public d_2(ImageView view) {
        super(view);
    }

    @Override
    protected void g(Object resource) {
        // The cast throws ClassCastException if the resource is not a Drawable.
        i((Drawable) resource);
    }

    protected void i(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }
}
