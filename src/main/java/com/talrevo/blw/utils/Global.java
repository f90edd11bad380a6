/*
 * Static helpers for reaching the server. They give the base address, taken from the stored
 * setting with RestApi.BASE_URL as fallback, a Retrofit client built on that address with Gson
 * parsing, and a connectivity check.
 */
package com.talrevo.blw.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.talrevo.blw.api.RestApi;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Global {

    /**
     * The server's address is a setting, so it can point at another server than RestApi.BASE_URL.
     */
    public static final String BASE_URL_KEY = "BASE_URL";

    public static String getBaseUrl(Context context) {
        return Preferences.getPreferenceString(context, BASE_URL_KEY, RestApi.BASE_URL);
    }

    /**
     * Callbacks run on the main thread, where they touch the views.
     */
    public static RestApi initRetrofit(Context context) {
        // Each call builds a new client, so a changed base address takes effect on the next call.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl(context))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(RestApi.class);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
