/*
 * Wraps one private SharedPreferences file. Its static getters fall back to the caller's default,
 * and its setters save with apply.
 */
package com.talrevo.blw.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's settings (language, first launch, subscription, server address) in
 * one SharedPreferences file.
 */
public class Preferences {

    private static final String PREFERENCES_NAME = "blw_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPreferenceBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setPreferenceBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static String getPreferenceString(Context context, String key, String defaultValue) {
        // The default is returned only when the key is absent. Reading a key stored with another
        // type throws ClassCastException.
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setPreferenceString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
