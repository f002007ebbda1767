/*
 * Callbacks for load failure, success, state changes per load type, and retry.
 */
package paging;

import androidx.paging.PagingState;

public interface LoadStateListener {
    void onLoadFailed(PagingState state);
    void onLoadSucceeded(PagingState state);
    void onLoadStateChanged(LoadType type, PagingState state);
    void onRetry();
}
