package paging;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface RetryingSource extends c4.I_2, e4.u_2 {
    /**
     * The trailing Continuation makes this a Kotlin suspend call.
     */
    Object retryWith(Function0 function0, Continuation continuation);
}
