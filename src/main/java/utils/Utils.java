package utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * App-wide helpers.
 */
public class Utils {

	/**
	 * Makes langCode the default locale and the locale of the app's resources, so layouts inflated
	 * afterwards load their strings in that language.
	 */
	public static void updateLanguage(Context context, String langCode) {
		// Only the language is set, with no country.
		Locale locale = new Locale(langCode);
		Locale.setDefault(locale);
		Resources res = context.getResources();
		// A copy is changed, so the live configuration is untouched until updateConfiguration
		// applies the new locale.
		Configuration config = new Configuration(res.getConfiguration());
		config.setLocale(locale);
		res.updateConfiguration(config, res.getDisplayMetrics());
	}
}
