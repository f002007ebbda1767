/*
 * Looks up classes by name and creates instances through their no-argument constructor, turning
 * any reflection failure into a RuntimeException that carries the name and the cause's message.
 */
package app.util4;

import android.text.TextUtils;

public abstract class ClassUtils {

    public static Class forName(String name, boolean ignoreEmpty) {
        if (ignoreEmpty && TextUtils.isEmpty(name)) return null;
        try {
            return Class.forName(name);
        } catch (Exception e) {
            throw new RuntimeException("An exception occurred while finding class for name " + name + ". " + e.getMessage());
        }
    }

    public static Object newInstance(String name) {
        try {
            // Passing true makes a null or empty name yield null instead of an exception.
            var clazz = forName(name, true);
            return clazz != null ? clazz.newInstance() : null;
        } catch (Exception e) {
            throw new RuntimeException("An exception occurred while creating a new instance of " + name + ". " + e.getMessage());
        }
    }
}
