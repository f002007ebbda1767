package app.util4;

import android.os.Looper;

/**
 * Ensures that methods affecting the view hierarchy are called on the main thread.
 */
public abstract class MainThreadGuard {

    /**
     * Compares threads, not loopers, and throws MainThreadException on any other thread.
     */
    public static final void ensureMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new MainThreadException("Methods that affect the view hierarchy can can only be called from the main thread.");
        }
    }
}
