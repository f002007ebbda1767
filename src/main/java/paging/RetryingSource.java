/*
 * A coroutine scope that is also a send channel, adding a suspending awaitClose that takes a
 * block.
 */
package paging;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface RetryingSource extends kotlinx.coroutines.CoroutineScope, kotlinx.coroutines.channels.SendChannel {
    Object awaitClose(Function0 block, Continuation continuation);
}
