package com.talrevo.blw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talrevo.blw.activity.MainActivity;
import com.talrevo.blw.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private Application app;
    private String baseUrl;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Expected URLs are built from this returned base URL instead of a fixed address.
        baseUrl = TestServer.use();
    }

    // Taps the dashboard's Theory tile and starts the page it asks for.
    private Activity openTheory() {
        MainActivity main = DashboardTest.startMain();
        DashboardTest.tap(DashboardTest.tile(main, 0));
        return DashboardTest.follow(main);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void showsTitleAndLoadsPageInStoredLanguage() {
        Preferences.setPreferenceString(app, "LANGUAGE_CODE", "it");
        Activity page = openTheory();
        assertEquals(page.getString(R.string.theory),
                ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        WebView webView = page.findViewById(R.id.webview);
        // The stored LANGUAGE_CODE becomes the language_code query; the offline test, which stores
        // none, expects en.
        assertEquals(baseUrl + "pages/theory?language_code=it", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void offlineShowsRetryAndRetryLoadsAgain() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Kept so the retry step can restore the same network.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network is how offline is simulated here.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity page = openTheory();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals(View.VISIBLE, visibility(page, R.id.llRetryLayout));
        assertEquals(View.GONE, webView.getVisibility());
        // While offline, the page is not loaded at all.
        assertNull(shadowOf(webView).getLastLoadedUrl());

        shadowOf(cm).setActiveNetworkInfo(online);
        DashboardTest.tap(page.findViewById(R.id.llRetry));
        assertEquals(View.GONE, visibility(page, R.id.llRetryLayout));
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(baseUrl + "pages/theory?language_code=en", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pageErrorShowsConnectionError() {
        Activity page = openTheory();
        WebView webView = page.findViewById(R.id.webview);
        assertEquals(View.GONE, visibility(page, R.id.llConnectionErrorLayout));
        // The error comes from calling the web view client's four-argument onReceivedError
        // directly with the last loaded URL; before this call the error layout was gone.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup failed",
                shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, visibility(page, R.id.llConnectionErrorLayout));
        assertEquals(View.GONE, webView.getVisibility());
    }
}
