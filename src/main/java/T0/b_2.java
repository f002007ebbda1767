package T0;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Shows a {@link Bitmap} resource in the wrapped {@link ImageView}. */
public class b_2 extends e_2 {
    public b_2(ImageView view) {
        super(view);
    }

    @Override
    protected void g(Object resource) {
        // The cast throws ClassCastException if the resource is not a Bitmap.
        i((Bitmap) resource);
    }

    protected void i(Bitmap bitmap) {
        ((ImageView) view).setImageBitmap(bitmap);
    }
}
