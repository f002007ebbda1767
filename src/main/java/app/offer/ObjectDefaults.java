/*
 * Returns obj when it is not null, else defaultObj, which must itself be non-null.
 */
package app.offer;

import java.util.Objects;

public abstract class ObjectDefaults {
    public static Object orDefault(Object obj, Object defaultObj) {
        if (obj != null)
            return obj;
        // A null fallback throws NullPointerException with the message "defaultObj", so the result
        // is never null.
        return Objects.requireNonNull(defaultObj, "defaultObj");
    }
}
