/*
 * Persists a chosen language code in the default SharedPreferences and applies it to the process
 * default locale and the given context's resources. setLanguage saves and then applies.
 * applySavedLanguage reads the saved code, falls back to the current default language, and goes
 * through setLanguage, so it also re-saves that code. Callers use the returned context to see the
 * new locale.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.util.Locale;

public abstract class LocaleHelper {

    private static String getSavedLanguage(Context context, String defaultLanguage) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("Locale.Helper.Selected.Language", defaultLanguage);
    }

    public static Context applySavedLanguage(Context context) {
        String language = getSavedLanguage(context, Locale.getDefault().getLanguage());
        return setLanguage(context, language);
    }

    private static void saveLanguage(Context context, String language) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("Locale.Helper.Selected.Language", language);
        editor.apply();
    }

    public static Context setLanguage(Context context, String language) {
        saveLanguage(context, language);
        return updateResources(context, language);
    }

    /**
     * Mutates the context's existing Configuration, pushes it into the shared Resources, and
     * builds a new context from it. Locale.setDefault changes the default for the whole process,
     * including later String.format calls.
     */
    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);

        resources.updateConfiguration(configuration, dm);

        return context.createConfigurationContext(configuration);
    }

}
