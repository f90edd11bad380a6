/*
 * Stores the app's language as a language tag in its own private preferences file and reads it
 * back as a Locale, for the localization delegates to compare and apply.
 */
package com.talrevo.blw.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

/**
 * Keeps the chosen app language; until one is chosen it is the device's default locale.
 */
public class LanguageSetting {
    private static final String PREFERENCE_LANGUAGE = "pref_language";
    private static final String KEY_LANGUAGE = "key_language";

    public static void setLanguage(Context context, Locale locale) {
        // toLanguageTag and forLanguageTag round-trip, so a Locale for Brazilian Portuguese is
        // saved as "pt-BR" and read back equal.
        getPreferences(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
    }

    public static Locale getLanguage(Context context) {
        String language = getPreferences(context).getString(KEY_LANGUAGE, null);
        return language == null ? Locale.getDefault() : Locale.forLanguageTag(language);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_LANGUAGE, Context.MODE_PRIVATE);
    }
}
