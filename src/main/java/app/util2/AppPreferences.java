/*
 * Wraps the base preference store with the app's keys. The signed-in user is kept as a Gson JSON
 * string next to the auth token, a device token and a skip-new-version flag. saveSession writes
 * the token and then the user, clearUser nulls both, and logout delegates to clearAll.
 */
package app.util2;

import android.content.Context;

import app.prefs.BasePreferences;

import com.google.gson.Gson;
import com.melsanix.voucherapp.network.model.User;

public class AppPreferences extends BasePreferences {

    public AppPreferences(Context context) {
        super(context);
    }

    public void clearLocation() {
        remove("pref_location");
    }

    public void logout() {
        clearAll();
    }

    public void clearUser() {
        putString("pref_key_user", null);
        setAuthToken(null);
    }

    public String getDeviceToken() {
        return getString("pref_device_token");
    }

    public String getAuthToken() {
        return getString("pref_key_auth_token");
    }

    /**
     * Deserializes the stored JSON on each call, so each call returns a new User object.
     */
    public User getUser() {
        String jsonString = getString("pref_key_user");
        return new Gson().fromJson(jsonString, User.class);
    }

    public boolean hasAuthToken() {
        return !getAuthToken().isEmpty();
    }

    public void saveSession(User user) {
        // The token is taken from the user itself, so it matches the token inside the stored user
        // JSON.
        setAuthToken(user.getToken());
        setUser(user);
    }

    public void setDeviceToken(String token) {
        putString("pref_device_token", token);
    }

    public void setAuthToken(String token) {
        putString("pref_key_auth_token", token);
    }

    public void setUser(User user) {
        putString("pref_key_user", new Gson().toJson(user, User.class));
    }

    public void setSkipNewVersion(boolean skip) {
        putBoolean("pref_skip_new_version", skip);
    }

    public boolean isSkipNewVersion() {
        return getBoolean("pref_skip_new_version");
    }

}
