package net.eltaria;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A request that has been prepared for execution.
 */
public interface Call  extends Cloneable{

    /**
     * Returns true if this call was canceled.
     */
    boolean isCanceled();

    /**
     * Returns the request this call was prepared from.
     */
    Request request();

    /**
     * Cancels this call.
     */
    void cancel();

    /**
     * Invokes the request immediately and returns its response.
     */
    Response execute();

    /**
     * Schedules the request to be executed and delivers the outcome to
     * {@code responseCallback}.
     */
    void enqueue(Callback responseCallback);

    /**
     * Factory for creating new {@link Call} instances from {@link Request request}
     * configurations.
     */
    interface Factory {
        /**
         * Returns a new call for request; run it with execute() or enqueue().
         */
        Call create(Request request);
    }
}
