package com.talrevo.blw.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Applies the chosen language to an activity and recreates it when the language changes, either
 * through setLanguage or while the activity was in the background.
 */
public class LocalizationActivityDelegate {
    private final Activity activity;
    private final ArrayList<OnLocaleChangedListener> localeListeners = new ArrayList<>();
    private Locale currentLanguage;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public void addOnLocaleChangedListener(OnLocaleChangedListener listener) {
        localeListeners.add(listener);
    }

    public void onCreate() {
        currentLanguage = LanguageSetting.getLanguage(activity);
    }

    /**
     * Called from onResume: a language chosen on another screen recreates this one.
     */
    public void onResume(Context context) {
        if (!currentLanguage.equals(LanguageSetting.getLanguage(context))) {
            notifyLanguageChanged();
        }
    }

    public Context attachBaseContext(Context context) {
        return LocalizationUtility.applyLocalizationContext(context);
    }

    public Context getApplicationContext(Context applicationContext) {
        return LocalizationUtility.applyLocalizationContext(applicationContext);
    }

    public void setLanguage(Context context, String language) {
        setLanguage(context, new Locale(language));
    }

    /**
     * Before onCreate the activity's resources are switched in place, so its layout inflates in
     * the new language; afterwards the activity is recreated.
     */
    public void setLanguage(Context context, Locale newLocale) {
        if (newLocale.equals(LanguageSetting.getLanguage(context))) {
            return;
        }
        for (OnLocaleChangedListener listener : localeListeners) {
            listener.onBeforeLocaleChanged();
        }
        LanguageSetting.setLanguage(context, newLocale);
        if (currentLanguage == null) {
            Resources resources = activity.getResources();
            Configuration configuration = new Configuration(resources.getConfiguration());
            configuration.setLocale(newLocale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } else {
            notifyLanguageChanged();
        }
    }

    private void notifyLanguageChanged() {
        for (OnLocaleChangedListener listener : localeListeners) {
            listener.onAfterLocaleChanged();
        }
        activity.recreate();
    }
}
