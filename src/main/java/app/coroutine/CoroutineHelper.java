/*
 * Starts Kotlin coroutines from Java. Each start method intercepts a continuation, first building
 * one from a suspend function and its completion where given, and resumes it with Unit through a
 * cancellable dispatched resume, so the body begins on the context's dispatcher. If starting
 * throws, the failure is passed as a result to the completion or error continuation and then
 * rethrown unchecked to the caller.
 */
package app.coroutine;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineHelper {
    /**
     * The continuation gets the failure result first, then the error is rethrown, so both the
     * coroutine side and the Java caller see it; sneakyThrow does not return.
     */
    private static final void resumeWithError(Continuation<?> continuation, Throwable exception) {
        continuation.resumeWith(ResultKt.createFailure(exception));
        throw sneakyThrow(exception);
    }

    public static final void startUnitCoroutine(Continuation<? super Unit> continuation, Continuation<?> errorHandlerContinuation) {
        try {
            Continuation<? super Unit> normalizedContinuation = IntrinsicsKt.intercepted(continuation);
                // A null handler means no callback for a cancellation that is never delivered; the
                // receiver variant passes its own.
                DispatchedContinuationKt.resumeCancellableWith(normalizedContinuation, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            resumeWithError(errorHandlerContinuation, exception);
        }
    }

    public static final <T> void startCoroutine(Function1<? super Continuation<? super T>, ?> function, Continuation<? super T> completion) {
        try {
            // createCoroutineUnintercepted only builds the coroutine; resuming the intercepted
            // wrapper with Unit is what runs the function's body.
            Continuation<? super Unit> normalizedContinuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function, completion));
                DispatchedContinuationKt.resumeCancellableWith(normalizedContinuation, Unit.INSTANCE, null);
        } catch (Throwable exception) {
            resumeWithError(completion, exception);
        }
    }

    public static final <R, T> void startCoroutineWithReceiver(Function2<? super R, ? super Continuation<? super T>, ?> function, R receiver, Continuation<? super T> completion, Function1<? super Throwable, Unit> exceptionHandler) {
        try {
            Continuation<? super Unit> normalizedContinuation = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function, receiver, completion));
                DispatchedContinuationKt.resumeCancellableWith(normalizedContinuation, Unit.INSTANCE, exceptionHandler);
        } catch (Throwable exception) {
            resumeWithError(completion, exception);
        }
    }

    // Drops the exception handler when bit 4 of the mask is set
    public static void startCoroutineWithReceiverDefault(Function2 function, Object receiver, Continuation continuation, Function1 exceptionHandler, int mask, Object marker) {
        // For example mask 6 has the 4 bit set and clears the handler, while mask 2 keeps it;
        // marker is ignored.
        if ((mask & 4) != 0) {
            exceptionHandler = null;
        }
        startCoroutineWithReceiver(function, receiver, continuation, exceptionHandler);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
