/*
 * Stores the chosen UI language in private shared preferences and builds contexts whose resources
 * use it. Hebrew "iw" is used until a language is saved. setNewLocale saves before applying, while
 * setLocale reapplies the saved value, so calling setLocale whenever a context is created keeps
 * the choice across restarts.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

import app.ui.AppTools;

public class LocaleManager
{
	static final String LANGUAGE_KEY = "language_key";
	static final String LANGUAGE_HEBREW = "iw";
	static final String LANGUAGE_HEBREW_ALTERNATIVE = "he";
	static final String LANGUAGE_ENGLISH = "en";
	private final SharedPreferences prefs;

	public LocaleManager(Context context) {
		prefs = context.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE);
	}

	/**
	 * Set the language
	 */
	public Context setLocale(Context c) {
		return updateResources(c, getLanguage());
	}

	/**
	 * Set and persist the new language
	 */
	public Context setNewLocale(Context c, String language) {
		persistLanguage(language);
		return updateResources(c, language);
	}

	/**
	 * Get the current language
	 */
	public String getLanguage() {
		return prefs.getString(LANGUAGE_KEY, LANGUAGE_HEBREW);
	}

	public String getLanguageDirection()
	{
		String lang = getLanguage();
		// Only English, in any letter case, is left-to-right; "iw", "he" and every other code give
		// "rlm".
		if(lang.equalsIgnoreCase(LANGUAGE_ENGLISH))
		{
			return "lrm";
		}
		else
		{
			return "rlm";
		}

	}

	/**
	 * persist the chosen language
	 */
	private void persistLanguage(String language) {
		// commit writes synchronously, so the value is stored before updateResources runs.
		prefs.edit()
				.putString(LANGUAGE_KEY, language)
				.commit();
	}

	/**
	 * Sets the given language as default and returns a context configured with it.
	 */
	private Context updateResources(Context c, String language) {
		Locale locale = new Locale(language);
		// This also changes the process-wide default Locale used by formatting calls that take no
		// locale argument.
		Locale.setDefault(locale);

		Resources res = c.getResources();
		Configuration config = new Configuration(res.getConfiguration());
		config.setLocale(locale);

		// The passed context is left unchanged; callers must use the returned context to see the
		// new language.
		return c.createConfigurationContext(config);
	}

	public static Locale getLocale(Resources res) {
		Configuration config = res.getConfiguration();
		// From Android N the configuration holds a locale list, and its first entry is the primary
		// locale.
		return AppTools.isAtLeastVersion(Build.VERSION_CODES.N) ? config.getLocales().get(0) : config.locale;
	}

}
