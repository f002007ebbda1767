package paging;

import kotlin.coroutines.Continuation;

/**
 * Implementers also receive every LoadStateListener callback.
 */
public interface RefreshableSource extends LoadStateListener {
    f4.I_2 getState();
    Object awaitRefresh(Continuation continuation);
}
