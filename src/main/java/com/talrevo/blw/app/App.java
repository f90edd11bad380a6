/*
 * Sets up the application object so that its base context and its application context both pass
 * through a LocalizationApplicationDelegate, and keeps a static reference to itself for App.get().
 * On the first launch only, onCreate reads the device's primary system locale, stores its language
 * code under LANGUAGE_CODE and a display name under LANGUAGE, and clears the IS_FIRST_LAUNCH flag
 * so later starts keep the stored values.
 */
package com.talrevo.blw.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import com.talrevo.blw.localizationactivity.core.LocalizationApplicationDelegate;
import com.talrevo.blw.utils.Preferences;

import java.util.Locale;

public class App extends Application {

    /**
     * Assigned in the constructor, so App.get() returns null until the platform has constructed
     * the Application.
     */
    private static App sInstance;
    private final String TAG = "App";
    LocalizationApplicationDelegate localizationDelegate;
    private Locale locale;

    public App() {
        // Created in the constructor because attachBaseContext runs before onCreate and already
        // needs the delegate.
        localizationDelegate = new LocalizationApplicationDelegate(this);
        sInstance = this;
    }

    public static App get() {
        return sInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(localizationDelegate.attachBaseContext(base));
        Log.d(TAG, "attachBaseContext");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localizationDelegate.onConfigurationChanged(this);
    }

    @Override
    public Context getApplicationContext() {
        // Every Preferences call in onCreate goes through this override, so it reads and writes
        // via the context the delegate returns.
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On first launch, store the system language as the app language
        if (Preferences.getPreferenceBoolean(getApplicationContext(), "IS_FIRST_LAUNCH", true)) {
            Preferences.setPreferenceBoolean(getApplicationContext(), "IS_FIRST_LAUNCH", false);
            // From API 24 the configuration holds a locale list whose first entry is the
            // top-ranked language; older versions expose a single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = Resources.getSystem().getConfiguration().getLocales().get(0);
                Log.e("Splash..if", "onViewReady: " + locale.getLanguage() + "....." + locale.getDisplayName());
            } else {
                locale = Resources.getSystem().getConfiguration().locale;
                Log.e("Splash..else", "onViewReady: " + locale.getLanguage() + "....." + locale.getDisplayName());
            }
            Preferences.setPreferenceString(getApplicationContext(), "LANGUAGE_CODE", locale.getLanguage());
            // Only the codes it, de and fr get their own names; for example, a device set to es
            // stores LANGUAGE_CODE es but LANGUAGE English.
            if (locale.getLanguage().equals("it")) {
                Preferences.setPreferenceString(getApplicationContext(), "LANGUAGE", "Italian");
            } else if (locale.getLanguage().equals("de")) {
                Preferences.setPreferenceString(getApplicationContext(), "LANGUAGE", "Deutsch");
            } else if (locale.getLanguage().equals("fr")) {
                Preferences.setPreferenceString(getApplicationContext(), "LANGUAGE", "Fran\u00e7ais");
            } else {
                Preferences.setPreferenceString(getApplicationContext(), "LANGUAGE", "English");
            }
        }
    }
}
