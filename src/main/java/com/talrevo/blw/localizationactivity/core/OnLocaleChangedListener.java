package com.talrevo.blw.localizationactivity.core;

/**
 * To listen to language Locale changes
 */
public interface OnLocaleChangedListener {
    /**
     * Called before the language is changed.
     */
    void onBeforeLocaleChanged();

    /**
     * Called after the language is changed; views may need to be refreshed.
     */
    void onAfterLocaleChanged();
}
