package app.buffer2;

import c4.K0_2;
import c4.W_2;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class BufferFactory {

    public static final ContextScope createBuffer() {
        CoroutineContext coroutineContext;
        try {
            // If the main dispatcher lookup throws, the scope is built on an empty context
            // instead, so creation itself never fails for that reason.
            coroutineContext = W_2.c().m0();
        }
        catch (NotImplementedError | IllegalStateException e) {
            // no main dispatcher available
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        return new ContextScope(coroutineContext.plus(K0_2.b(null, 1, null)));
    }
}
