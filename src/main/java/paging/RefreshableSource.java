/*
 * A load-state listener that also exposes a StateFlow and a suspending initialize.
 */
package paging;

import kotlin.coroutines.Continuation;

public interface RefreshableSource extends LoadStateListener {
    kotlinx.coroutines.flow.StateFlow getState();
    Object initialize(Continuation continuation);
}
