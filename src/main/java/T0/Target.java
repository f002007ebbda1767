package T0;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.Drawable;

/**
 * Receives the callbacks of a load of one resource.
 */
public interface Target extends LifecycleListener {
    /**
     * Asks for the size of this target.
     *
     * @param cb A callback to be called with the size.
     */
    void getSize(SizeReadyCallback cb);

    /**
     * Removes a callback passed to {@link #getSize(SizeReadyCallback)}.
     *
     * @param cb The callback to remove.
     */
    void removeCallback(SizeReadyCallback cb);

    /**
     * Sets and replaces the request of this target.
     *
     * @param request The request to set.
     */
    void setRequest(Request request);

    /**
     * Returns the current request of this target.
     */
    Request getRequest();

    /**
     * Indicates that a load is about to begin.
     *
     * @param placeholder A drawable to show while the load is in progress.
     */
    void onLoadStarted(Drawable placeholder);

    /**
     * Receives a loaded resource.
     *
     * @param resource   The loaded resource.
     * @param transition Used to show the resource, may be null.
     */
    void onResourceReady(Object resource, Transition transition);

    /**
     * Indicates that a load has failed.
     *
     * @param errorDrawable A drawable to show in case of failure.
     */
    void onLoadFailed(Drawable errorDrawable);

    /**
     * Indicates that an existing load is being cleared.
     *
     * @param placeholder A drawable to show once the load is cleared.
     */
    void onLoadCleared(Drawable placeholder);
}
