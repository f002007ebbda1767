package T0;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows a resource in an {@link ImageView}.
 *
 * <p>An {@link Animatable} resource is started when it is shown, and {@link #onStart()} and
 * {@link #onStop()} start and stop it.
 */
public abstract class e_2 extends ViewTarget<ImageView, Object> implements Transition.ViewAdapter {
    private Animatable m;

    public e_2(ImageView view) {
        super(view);
    }

    /**
     * Sets the given {@link Drawable} on the view.
     *
     * @param drawable the {@link Drawable} to place in the view
     * @see ImageView#setImageDrawable(Drawable)
     */
    public void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }

    @Override
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }

    /**
     * Sets the given resource on the view.
     *
     * @param resource the resource to place in the view
     */
    protected abstract void g(Object resource);

    /**
     * Tracks the resource as the current animation only if it is Animatable; any other value, null
     * included, clears it so onStart and onStop do nothing.
     */
    private void e(Object resource) {
        if (resource instanceof Animatable) {
            m = (Animatable) resource;
            m.start();
        } else {
            m = null;
        }
    }

    private void h(Object resource) {
        // Order matters here: the resource is set before its animation is started.
        g(resource);
        e(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stopped before h(null) drops the reference, since nothing could stop it afterwards.
        if (m != null) {
            m.stop();
        }
        h(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        h(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        h(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(Object resource, Transition animation) {
        // With no transition, or when a returns false, the resource is set here; otherwise it is
        // not set here and only its animation is tracked and started.
        if (animation == null || !animation.transition(resource, this)) {
            h(resource);
        } else {
            e(resource);
        }
    }

    @Override
    public void onStart() {
        if (m != null) {
            m.start();
        }
    }

    @Override
    public void onStop() {
        if (m != null) {
            m.stop();
        }
    }
}
