package paging;

import androidx.paging.ViewportHint;

public interface PagingObserver {
    /**
     * The single entry point for registering a PagingCallback.
     */
    void attach(ViewportHint observer);
}
