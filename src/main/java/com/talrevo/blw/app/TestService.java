/*
 * Short-lived service that attaches a localized base context. On creation it shows a toast with
 * the language of its current configuration plus the identity string Utility.hexString gives for
 * its Resources, then stops itself at once. It does not support binding, since onBind returns
 * null.
 */
package com.talrevo.blw.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.talrevo.blw.localizationactivity.core.LocalizationUtility;

public class TestService extends Service {
    private final String TAG = "TestService";

    @Override
    protected void attachBaseContext(Context base) {
        // getResources() in onCreate reads from the context returned by
        // LocalizationUtility.applyLocalizationContext.
        super.attachBaseContext(LocalizationUtility.applyLocalizationContext(base));
        Log.d(TAG, "attachBaseContext");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");
        Toast.makeText(this, LocalizationUtility.getLocaleFromConfiguration(getResources().getConfiguration()).getLanguage() + " " + Utility.hexString(getResources()), Toast.LENGTH_LONG).show();
        stopSelf();
    }
}
