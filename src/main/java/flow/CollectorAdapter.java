package flow;

import e4.u_2;

import f4.g_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class CollectorAdapter implements g_2 {
    private final u_2 collector;

    public CollectorAdapter(u_2 paramSendChannel) {
        this.collector = paramSendChannel;
    }

    @Override
    public Object emit(Object paramObject, Continuation paramContinuation) {
        paramObject = this.collector.p(paramObject, paramContinuation);
        // The suspension marker passes through unchanged so the caller suspends; any other result
        // becomes Unit.
        if (paramObject == IntrinsicsKt.f())
            return paramObject;
        return Unit.a;
    }
}
