/*
 * Shows a server page in a web view, with a toolbar, an ad footer and retry and error layouts.
 * onCreate reads the title and the page name from the intent, binds the views, sets up the footer
 * and calls loadPage. loadPage builds the URL from the stored base address, the page name and the
 * stored language code. The web view's callbacks drive one shared progress dialog: it shows when a
 * page starts and is dismissed when the page finishes or fails, or when the activity is destroyed.
 * The static popUpMenu takes any activity and anchor.
 */
package com.talrevo.blw.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrevo.blw.R;
import com.talrevo.blw.localizationactivity.ui.LocalizationActivity;
import com.talrevo.blw.utils.Global;
import com.talrevo.blw.utils.Preferences;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import im.delight.android.webview.AdvancedWebView;

/**
 * Shows one of the app's pages (the "link" extra: theory, how-to-start, accessories, faqs,
 * guidelines or disclaimer) from the server, in the stored language.
 */
public class WebViewActivity extends LocalizationActivity implements AdvancedWebView.Listener {

    @BindView(R.id.webview)
    AdvancedWebView mWebView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivLauncher)
    ImageView ivLauncher;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.footerView)
    View footerView;
    @BindView(R.id.llRetryLayout)
    LinearLayout llRetryLayout;
    @BindView(R.id.llConnectionErrorLayout)
    LinearLayout llConnectionErrorLayout;
    @BindView(R.id.llRetry)
    LinearLayout llRetry;
    /**
     * Created on first use by showDialog and reused for every later load, so each activity has at
     * most one spinner.
     */
    private ProgressDialog mProgressDialog;
    /**
     * The page name from the "link" extra, which loadPage appends after "pages/".
     */
    private String link;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since a window feature can't be requested once content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_web_view);
        // Must follow setContentView, because binding looks the @BindView ids up in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // Clears the default title so only tvTitle shows the screen's name.
            getSupportActionBar().setTitle(null);
        }
        ivLauncher.setVisibility(View.GONE);
        tvTitle.setText(getIntent().getStringExtra("toolbar_title"));
        link = getIntent().getStringExtra("link");
        // Registers this activity for the page start, finish and error callbacks that drive the
        // dialog.
        mWebView.setListener(this, this);
        admobView();
        loadPage();
    }

    /**
     * Offline, the retry layout shows instead of the page.
     */
    private void loadPage() {
        // Reset first, so a retry after a page error doesn't leave the error layout on screen.
        llConnectionErrorLayout.setVisibility(View.GONE);
        if (Global.isNetworkAvailable(this)) {
            mWebView.setVisibility(View.VISIBLE);
            llRetryLayout.setVisibility(View.GONE);
            // Example: base B, link "faqs" and no stored code give B +
            // "pages/faqs?language_code=en".
            mWebView.loadUrl(Global.getBaseUrl(this) + "pages/" + link + "?language_code="
                    + Preferences.getPreferenceString(this, "LANGUAGE_CODE", "en"));
        } else {
            mWebView.setVisibility(View.GONE);
            llRetryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for the back icon, the more icon and the retry button, chosen by view id. Any
     * other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivMore:
                popUpMenu(this, ivMore);
                break;
            case R.id.llRetry:
                loadPage();
                break;
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // Each load reuses the same dialog and only updates its message.
        showDialog(getString(R.string.loading));
    }

    @Override
    public void onPageFinished(String url) {
        hideDialog();
    }

    /**
     * A page that fails to load is replaced by the connection error layout.
     */
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
        hideDialog();
        Log.e("WebView", "onPageError: " + errorCode + " " + description + " " + failingUrl);
        mWebView.setVisibility(View.GONE);
        llConnectionErrorLayout.setVisibility(View.VISIBLE);
    }

    private void admobView() {
        // Subscribers get no footer and no ad request. The default false means a missing setting
        // shows ads.
        if (Preferences.getPreferenceBoolean(this, "IS_SUBSCRIBE", false)) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
            // A failing ad load is only logged, so the page still opens.
            try {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            } catch (Exception e) {
                Log.d("My AD ERROR", "" + e);
            }
        }
    }

    protected void showDialog(String msg) {
        // The dialog is cancelable, so the user can close it while a slow page loads.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    protected void hideDialog() {
        // Does nothing if no dialog was ever created or it is already dismissed, so both page
        // finish and page error can call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog does not outlive its window.
        hideDialog();
        super.onDestroy();
    }

    /**
     * The more menu of the screens that share this toolbar: Settings and Disclaimer.
     */
    public static void popUpMenu(Activity activity, ImageView ivMore) {
        PopupMenu popupMenu = new PopupMenu(activity, ivMore);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        // Returns true for every item, so the click counts as handled even for an id not listed
        // here.
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.settings:
                    activity.startActivity(new Intent(activity, SettingsActivity.class));
                    break;
                case R.id.disclaimer:
                    // Opens a new WebViewActivity for the disclaimer page, with its title taken
                    // from the string resource.
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("link", "disclaimer");
                    intent.putExtra("toolbar_title", activity.getString(R.string.Disclaimer));
                    activity.startActivity(intent);
                    break;
            }
            return true;
        });
        popupMenu.show();
    }
}
