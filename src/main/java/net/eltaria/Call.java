package net.eltaria;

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
    HttpRequest request();

    /**
     * Cancels this call.
     */
    void cancel();

    /**
     * Invokes the request immediately and returns its response.
     */
    HttpResponse execute();

    /**
     * Schedules the request to be executed and delivers the outcome to
     * {@code responseCallback}.
     */
    void enqueue(Callback responseCallback);

    /**
     * Factory for creating new {@link Call} instances from {@link HttpRequest request}
     * configurations.
     */
    interface Factory {
        /**
         * Returns a new call for request; run it with execute() or enqueue().
         */
        Call create(HttpRequest request);
    }
}
