/*
 * Context wrapper whose getResources returns a Resources object built from the base assets and
 * display metrics, with the locale taken from LanguageSetting.
 */
package com.talrevo.blw.localizationactivity.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 Single class that controls the NEW configurations for translation
 */
public class LocalizationContext extends ContextWrapper {
    public LocalizationContext(Context base) {
        super(base);
    }

    @Override
    public Resources getResources() {
        final Configuration configuration = super.getResources().getConfiguration();
        configuration.locale = LanguageSetting.getLanguage(this);
        final DisplayMetrics displayMetrics = super.getResources().getDisplayMetrics();

        // A new Resources instance is built on every call.
        return new Resources(getAssets(), displayMetrics, configuration);
    }
}
