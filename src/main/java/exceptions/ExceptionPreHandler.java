/*
 * Coroutine exception handler that acts only on API levels 26 and 27. There it looks up a public
 * static method named getUncaughtExceptionPreHandler on Thread by reflection, calls it, and passes
 * the exception to the handler it returns. The lookup runs once and its result is cached in
 * _preHandler. The instance itself marks "not yet looked up", because null is a valid cached
 * result meaning no method. On other API levels, or when no method or handler is found,
 * handleException does nothing.
 */
package exceptions;

import android.os.Build;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ExceptionPreHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds itself until the reflective lookup has run, then the cached method or null.
    private volatile Object _preHandler = this;

    public ExceptionPreHandler() {
        // Registering under CoroutineExceptionHandler.Key makes a coroutine context treat this
        // element as its exception handler.
        super(CoroutineExceptionHandler.Key);
    }

    private final Method getPreHandler() {
        Method tryGetPreHandler;
        Object obj = this._preHandler;
        if (obj != this) {
            return (Method) obj;
        }
        try {
            Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            // The method is invoked with a null receiver, so only a public static method is kept.
            if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
                method = null;
            }
            tryGetPreHandler = method;
        } catch (Throwable ignored) {
            tryGetPreHandler = null;
        }
        // A volatile write; two threads calling first may both look up, but they store the same
        // outcome.
        this._preHandler = tryGetPreHandler;
        return tryGetPreHandler;
    }

    @Override // CoroutineExceptionHandler
    public void handleException(CoroutineContext coroutineContext, Throwable exception) {
        Object result;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler;
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Method preHandler = getPreHandler();
            if (preHandler != null) {
                // A failed reflective call escapes handleException as a RuntimeException.
                try { result = preHandler.invoke(null, new Object[0]); } catch (IllegalAccessException | InvocationTargetException e) { throw new RuntimeException(e); }
            } else {
                result = null;
            }
            // Also false for null, so a missing handler or a non-handler result is simply skipped.
            if (result instanceof Thread.UncaughtExceptionHandler) {
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) result;
            } else {
                uncaughtExceptionHandler = null;
            }
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
