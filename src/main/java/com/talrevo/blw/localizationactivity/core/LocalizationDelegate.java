package com.talrevo.blw.localizationactivity.core;

import android.app.Activity;

/**
 * for legacy support
 *
 * @deprecated Use {@link com.talrevo.blw.localizationactivity.core.LocalizationActivityDelegate}
 */
@Deprecated
public class LocalizationDelegate extends LocalizationActivityDelegate {
    /**
     * Only forwards to LocalizationActivityDelegate and adds no behaviour.
     */
    public LocalizationDelegate(Activity activity) {
        super(activity);
    }
}
