package paging;

public interface PagingObserver {
    /**
     * The single entry point for registering a PagingCallback.
     */
    void attach(PagingCallback observer);
}
