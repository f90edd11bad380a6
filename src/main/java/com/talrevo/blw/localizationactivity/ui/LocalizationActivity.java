/*
 * Routes an activity's lifecycle through a LocalizationActivityDelegate. The base context is
 * wrapped in the chosen language before creation, the delegate records that language in onCreate,
 * and onResume compares it with the stored one and recreates the screen if they differ. Subclasses
 * override the two empty callbacks to act before and after a language switch.
 */
package com.talrevo.blw.localizationactivity.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrevo.blw.localizationactivity.core.LocalizationActivityDelegate;
import com.talrevo.blw.localizationactivity.core.OnLocaleChangedListener;

/**
 * Base of every screen: shows it in the chosen language and follows a change of language.
 */
public abstract class LocalizationActivity extends AppCompatActivity implements OnLocaleChangedListener {

    private final LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered and recorded before super.onCreate, so the delegate holds the starting
        // language before any layout is inflated.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(localizationDelegate.attachBaseContext(newBase));
    }

    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }

    public final void setLanguage(String language) {
        localizationDelegate.setLanguage(this, language);
    }

    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }
}
