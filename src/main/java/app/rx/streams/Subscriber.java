package app.rx.streams;

/**
 * An interface for a streams Subscriber.
 */
public interface Subscriber {

    /**
     * Called once the streams session is set up by passing the deliverable Subscription for
     * requesting and/or cancelling the streams.
     *
     * @param subscription the Subscription instance for requesting and cancelling the streams
     */
    void onSubscribe(Subscription subscription);

    /**
     * Called with the next item.
     *
     * @param t the item
     */
    void onNext(Object t);

    /**
     * Called with the error that has completed the streams.
     *
     * @param t the exception
     */
    void onError(Throwable t);

    /**
     * Called when the streams completed normally.
     */
    void onComplete();
}
