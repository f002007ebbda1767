package paging;

public interface LoadStateListener {
    void onLoadFailed(PagingSnapshot state);
    void onLoadSucceeded(PagingSnapshot state);
    /**
     * Only this callback carries the LoadType; the other three receive just the snapshot.
     */
    void onLoadStateChanged(LoadType type, PagingSnapshot state);
    void onRetry();
}
