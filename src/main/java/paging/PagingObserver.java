package paging;

import androidx.paging.ViewportHint;

public interface PagingObserver {
    /**
     * The single entry point for registering an observer.
     */
    void attach(ViewportHint observer);
}
