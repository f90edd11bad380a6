/*
 * Compares the locale of a context's current configuration with the saved language and, when they
 * differ, returns a context configured for the saved language. How the locale is applied depends
 * on the API level; getLocaleFromConfiguration reads the current locale accordingly.
 */
package com.talrevo.blw.localizationactivity.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Single class that handles where to apply the LocalizationContext wrapper
 * and also does the logic to apply the wrapper for SDK 24 and above
 */
public class LocalizationUtility {

    /**
     * Wraps the context with the saved language when it differs from the current locale.
     */
    public static Context applyLocalizationContext(Context context) {
        final Configuration configuration = context.getResources().getConfiguration();
        final Locale sysLocale = getLocaleFromConfiguration(configuration);
        final Locale language = LanguageSetting.getLanguage(context);
        // The comparison ignores case, so "en_US" and "en_us" count as equal and the original
        // context is returned unchanged.
        if (!sysLocale.toString().equalsIgnoreCase(language.toString())) {
            final LocalizationContext localizationContext = new LocalizationContext(context);
            final Configuration config = localizationContext.getResources().getConfiguration();
            // API 24 and above set both the single locale and a one-entry locale list, and also
            // make that list the process default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                config.setLocale(language);
                final LocaleList localeList = new LocaleList(language);
                LocaleList.setDefault(localeList);
                config.setLocales(localeList);

                return localizationContext.createConfigurationContext(config);
            }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                config.setLocale(language);
                return localizationContext.createConfigurationContext(config);
            }
            return localizationContext;
        }

        return context;
    }

    public static Locale getLocaleFromConfiguration(Configuration configuration) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above the first entry of the locale list is the primary locale.
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        return locale;
    }

}
