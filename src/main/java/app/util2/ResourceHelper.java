package app.util2;

import android.content.Context;

/**
 * Helper class that handles resources and localized strings.
 */

public class ResourceHelper {

    private final Context context;

    public ResourceHelper(Context context) {
        this.context = context;
    }

    /**
     * Resolves against the constructor's context, so that context's locale decides the language.
     */
    public String getStringResource(int id) {
        return context.getString(id);
    }

}
