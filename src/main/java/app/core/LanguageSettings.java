/*
 * Saves the chosen language code in the private preferences file and applies it. Applying sets the
 * JVM default locale and returns a new Context whose configuration carries that locale; the
 * Context passed in is left unchanged. Callers must therefore use the returned Context for
 * localized resources. setLanguage saves the code and applies it, while applySavedLanguage
 * reapplies whatever code was stored.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class LanguageSettings {

    public static final String LANGUAGE_KEY = "language_key";

    public static final String LANGUAGE_HEBREW = "iw";
    public static final String LANGUAGE_HEBREW_ALTERNATIVE = "he";
    public static final String LANGUAGE_ENGLISH = "en";

    private final SharedPreferences prefs;

    public LanguageSettings (Context context) {
        prefs = context.getSharedPreferences( "easy_prefs_file" , Context.MODE_PRIVATE);
    }

    private void saveLanguage(String language) {
        // commit writes synchronously, so the code is stored before the locale is applied.
        prefs.edit().putString(LANGUAGE_KEY, language).commit();
    }

    private Context applyLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public String getLanguage() {
        // Falls back to "iw" when no language has been saved.
        return prefs.getString(LANGUAGE_KEY, "iw");
    }

    public Context applySavedLanguage(Context context) {
        String language = getLanguage();
        return applyLocale(context, language);
    }

    public Context setLanguage(Context context, String language) {
        saveLanguage(language);
        return applyLocale(context, language);
    }
}
