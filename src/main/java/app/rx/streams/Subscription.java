package app.rx.streams;

/**
 * An interface to be passed to {@link Subscriber#onSubscribe(Subscription)} to allow requesting and cancelling
 * the streams.
 */
public interface Subscription {

    /**
     * Request the specified number of items from the streams.
     *
     * @param n the number of items
     */
    void request(long n);

    /**
     * Cancel the streams.
     */
    void cancel();
}
