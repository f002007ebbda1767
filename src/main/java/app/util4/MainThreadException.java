/*
 * Unchecked Android runtime exception that carries only a message, thrown for main-thread
 * violations.
 */
package app.util4;

import android.util.AndroidRuntimeException;

final class MainThreadException extends AndroidRuntimeException {
    public MainThreadException(String str) {
        super(str);
    }
}
