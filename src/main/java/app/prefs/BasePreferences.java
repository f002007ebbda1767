/*
 * Reads and writes single values in the app's private session preferences file. The subclasses
 * build on these methods.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store of the session, kept in the app's private SharedPreferences file.
 */
public abstract class BasePreferences {
    private final SharedPreferences preferences;

    protected BasePreferences(Context context) {
        // The file name is the package name plus "_preferences_session", and MODE_PRIVATE limits
        // it to this app.
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences_session", Context.MODE_PRIVATE);
    }

    /**
     * An absent key reads as "", never null.
     */
    protected String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * A null value removes the key.
     */
    protected void putString(String key, String value) {
        // apply commits to memory at once and writes to disk in the background, so the new value
        // can be read immediately.
        preferences.edit().putString(key, value).apply();
    }

    protected boolean getBoolean(String key) {
        // An absent key reads as false.
        return preferences.getBoolean(key, false);
    }

    protected void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    protected void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    protected void clearAll() {
        // clear followed by apply empties the file, so every later getString reads "".
        preferences.edit().clear().apply();
    }

    /**
     * Drops the whole session (user, token and every other key).
     */
    public void clear() {
        clearAll();
    }
}
