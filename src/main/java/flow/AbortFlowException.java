/*
 * Carries a value inside a cancellation exception that is built without a stack trace.
 */
package flow;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient Object value;

    public AbortFlowException(Object value) {
        super("Flow was aborted, no more elements needed");
        this.value = value;
    }

    /**
     * Sets an empty trace instead of capturing the call stack.
     */
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
