/*
 * Forwards each value emitted to this collector into a send channel.
 */
package flow;

import kotlinx.coroutines.channels.SendChannel;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CollectorAdapter implements FlowCollector {
    private final SendChannel channel;

    public CollectorAdapter(SendChannel channel) {
        this.channel = channel;
    }

    /**
     * The suspension marker is passed through so the caller suspends. Any other result means the
     * send finished, and Unit is returned.
     */
    @Override
    public Object emit(Object value, Continuation continuation) {
        Object result = this.channel.send(value, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED())
            return result;
        return Unit.INSTANCE;
    }
}
