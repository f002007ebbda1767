/*
 * Rethrows an abort exception unless its value is the very object given.
 */
package flow;

public abstract class ExceptionUtils {
    public static final void rethrowIfNotRecovered(AbortFlowException exception, Object value) {
        if (exception.value != value)
            throw exception;
    }
}
