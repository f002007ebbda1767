/*
 * Signals that a child of a scoped flow was cancelled, without capturing a stack trace.
 */
package flow;

import java.util.concurrent.CancellationException;

public final class ScopeChildCancellation extends CancellationException {
    public ScopeChildCancellation() {
        super("Child of the scoped flow was cancelled");
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
