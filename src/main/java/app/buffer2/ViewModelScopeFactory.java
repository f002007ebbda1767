/*
 * Builds a coroutine scope for view-model work, dispatched on the main dispatcher's immediate
 * variant when one is available.
 */
package app.buffer2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ContextScope;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class ViewModelScopeFactory {

    public static final ContextScope createViewModelScope() {
        CoroutineContext coroutineContext;
        try {
            // If the main dispatcher lookup throws, the scope is built on an empty context
            // instead, so creation itself never fails for that reason.
            coroutineContext = Dispatchers.getMain().getImmediate();
        }
        catch (NotImplementedError | IllegalStateException e) {
            // no main dispatcher available
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        // A SupervisorJob with no parent lets one child coroutine fail without cancelling its
        // siblings or the scope. Cancelling the scope still cancels all of them.
        return new ContextScope(coroutineContext.plus(SupervisorKt.SupervisorJob(null)));
    }
}
