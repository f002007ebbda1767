/*
 * Connects the callbacks of an image load to an ImageView. Each callback either puts a placeholder
 * or error drawable on the view, or passes the loaded resource to the subclass's setResource and
 * then records whether that resource can animate. The recorded Animatable is the only state. It is
 * started when recorded, stopped when the load is cleared, and restarted or paused by the
 * lifecycle callbacks. Transitions reach the view through setDrawable and getCurrentDrawable, the
 * view adapter methods.
 */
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
public abstract class ImageViewTarget extends ViewTarget<ImageView, Object> implements Transition.ViewAdapter {
    /**
     * Holds the last resource shown when it is Animatable, otherwise null; onStart, onStop and
     * onLoadCleared read it.
     */
    private Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * Sets the given {@link Drawable} on the view.
     *
     * @param drawable the {@link Drawable} to place in the view
     * @see ImageView#setImageDrawable(Drawable)
     */
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public Drawable getCurrentDrawable() {
        // Gives a transition the drawable the view currently shows, so the transition can start
        // from it.
        return view.getDrawable();
    }

    /**
     * Sets the given resource on the view.
     *
     * @param resource the resource to place in the view
     */
    protected abstract void setResource(Object resource);

    /**
     * Tracks the resource as the current animation only if it is Animatable; any other value, null
     * included, clears it so onStart and onStop do nothing.
     */
    private void maybeUpdateAnimatable(Object resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    private void setResourceInternal(Object resource) {
        // Order matters here: the resource is set before its animation is started.
        setResource(resource);
        maybeUpdateAnimatable(resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stopped before setResourceInternal(null) drops the reference, since nothing could stop
        // it afterwards.
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        // setResource(null) empties the view and forgets the animation, and then the placeholder
        // is shown; a null placeholder leaves the view empty.
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Takes the same steps as a load start, with the error drawable in place of the
        // placeholder.
        setResourceInternal(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(Object resource, Transition animation) {
        // With no transition, or when transition returns false, the resource is set here;
        // otherwise it is not set here and only its animation is tracked and started.
        if (animation == null || !animation.transition(resource, this)) {
            setResourceInternal(resource);
        } else {
            // A true result means the transition has already put the resource on the view through
            // this adapter, so only the animation is recorded and started.
            maybeUpdateAnimatable(resource);
        }
    }

    @Override
    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
