package app.util;

import app.report.Reporter;

/**
 * Static methods that verify method arguments.
 */
public abstract class Preconditions {

    /**
     * Returns the given argument if it is positive, otherwise throws an exception.
     *
     * @throws IllegalArgumentException if the argument is not positive
     */
    public static int checkPositive(int value, String message) {
        // Zero fails too. For example, checkPositive(0, "count") throws "count > 0 required but it
        // was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(message + " > 0 required but it was " + value);
        }
        return value;
    }

    static final class NoOpImpl implements Reporter {
    }

    static final Reporter noOp = new NoOpImpl();
}
