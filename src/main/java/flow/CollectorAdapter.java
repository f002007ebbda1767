package flow;

import kotlinx.coroutines.channels.SendChannel;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CollectorAdapter implements FlowCollector {
    private final SendChannel collector;

    public CollectorAdapter(SendChannel paramSendChannel) {
        this.collector = paramSendChannel;
    }

    @Override
    public Object emit(Object paramObject, Continuation paramContinuation) {
        paramObject = this.collector.send(paramObject, paramContinuation);
        // The suspension marker passes through unchanged so the caller suspends; any other result
        // becomes Unit.
        if (paramObject == IntrinsicsKt.getCOROUTINE_SUSPENDED())
            return paramObject;
        return Unit.INSTANCE;
    }
}
