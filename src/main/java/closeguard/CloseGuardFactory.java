/*
 * Hands out a new android.util.CloseGuard on every call to create().
 */
package closeguard;

import android.util.CloseGuard;

/*
 * Factory for CloseGuard instances
 * */
public abstract class CloseGuardFactory {

    public static CloseGuard create() {
        return new CloseGuard();
    }
}
