package T0;

import P0.l_2;

import android.graphics.drawable.Drawable;

/**
 * Receives the callbacks of a load of one resource.
 */
public interface h_2 extends l_2 {
    /**
     * Asks for the size of this target.
     *
     * @param cb A callback to be called with the size.
     */
    void getSize(g_2 cb);

    /**
     * Removes a callback passed to {@link #getSize(g_2)}.
     *
     * @param cb The callback to remove.
     */
    void removeCallback(g_2 cb);

    /**
     * Sets and replaces the request of this target.
     *
     * @param request The request to set.
     */
    void setRequest(S0.c_2 request);

    /**
     * Returns the current request of this target.
     */
    S0.c_2 getRequest();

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
    void onResourceReady(Object resource, U0.b_2 transition);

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
