package flow;

public abstract class ExceptionUtils {
    public static final void rethrowIfNotRecovered(AbortFlowException paramAbortFlowException, Object paramObject) {
        // Swallowed only if value is this exact object by identity; otherwise rethrown.
        if (paramAbortFlowException.value != paramObject)
            throw paramAbortFlowException;
    }
}
