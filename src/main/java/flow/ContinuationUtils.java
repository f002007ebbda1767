/*
 * Holds one shared zero-length continuation array for callers needing an empty result.
 */
package flow;

import kotlin.coroutines.Continuation;

public abstract class ContinuationUtils {
    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];
}
