/*
 * Runs the app's home dashboard: it picks a layout by device type and orientation, fills a
 * three-column grid with six fixed menu entries, and opens a screen for the tapped entry with a
 * page key and a toolbar title. During creation it also connects an in-app billing helper for one
 * product id. Restoring that product stores the IS_SUBSCRIBE preference and sends a local
 * "purchase-successfully-refresh" broadcast. The receiver registered in onCreate handles that
 * broadcast by hiding the upgrade button and re-running the ad footer check. The community-support
 * button asks the REST api for a link in the saved language and opens it in a browser, showing a
 * spinner dialog during the call.
 */
package com.talrevo.blw.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrevo.blw.R;
import com.talrevo.blw.adapter.DashboardMenuAdapter;
import com.talrevo.blw.api.RestApi;
import com.talrevo.blw.billing.DataWrappers;
import com.talrevo.blw.billing.IapConnector;
import com.talrevo.blw.billing.PurchaseServiceListener;
import com.talrevo.blw.database.DatabaseManager;
import com.talrevo.blw.localizationactivity.ui.LocalizationActivity;
import com.talrevo.blw.model.CommunitySupport;
import com.talrevo.blw.model.DashboardMenu;
import com.talrevo.blw.restModel.RestResponse;
import com.talrevo.blw.utils.Global;
import com.talrevo.blw.utils.Preferences;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends LocalizationActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivLauncher)
    ImageView ivLauncher;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;
    @BindView(R.id.btnCommunitSupport)
    LinearLayout btnCommunitSupport;
    @BindView(R.id.btnUpgrade)
    LinearLayout btnUpgrade;
    DashboardMenuAdapter dashboardMenuAdapter;
    /**
     * Replaced by a new list in setUpDashboardMenu. The list positions 0 to 5 are what displayView
     * switches on, so reordering entries needs matching changes to its cases.
     */
    ArrayList<DashboardMenu> mListItem = new ArrayList<>();
    private ProgressDialog mProgressDialog;
    private IapConnector iapConnector;
    /**
     * The single product id, read from resources in onCreate before setUpBilling runs.
     * setUpBilling both registers it with the billing helper and compares restored purchases
     * against it.
     */
    private String SKU;
    /**
     * Latest billing connection state: false until the connection listener reports a value.
     */
    private final MutableLiveData<Boolean> isBillingClientConnected = new MutableLiveData<>();
    private RestApi api;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.footerView)
    View footerView;
    /**
     * Payload of the last community-support response whose flag was true.
     */
    private CommunitySupport communitySupport;

    /**
     * Static, so any screen can show the same no-network alert. Its single OK button only
     * dismisses the dialog.
     */
    public static void showNetworkDialog(Context context) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(context.getString(R.string.no_network));
        alertDialogBuilder.setPositiveButton(context.getString(android.R.string.ok),
                (dialog, which) -> {
                    dialog.dismiss();
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature is removed and the saved language (default "en") is applied before
        // super.onCreate and setContentView, since window features must be requested before any
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setLanguage(Preferences.getPreferenceString(this, "LANGUAGE_CODE", "en"));
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);

        DatabaseManager.init(this);
        // Must be assigned before setUpBilling, which builds its one-item id list from SKU.
        SKU = getString(R.string.product_id);
        setUpBilling();
        // Tablets use activity_main in portrait and activity_main_tab in landscape, so the layout
        // follows rotation. Phones always use activity_main and are locked to portrait.
        if (getResources().getBoolean(R.bool.isTablet)) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                setContentView(R.layout.activity_main);
            } else {
                setContentView(R.layout.activity_main_tab);
            }
        } else {
            setContentView(R.layout.activity_main);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // Binding must follow setContentView so the annotated views exist. Every @BindView field
        // is null until this line, which is why all view access comes after it.
        ButterKnife.bind(this);

        api = Global.initRetrofit(this);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(null);

        // On this screen the toolbar shows the launcher icon in place of the back arrow.
        ivBack.setVisibility(View.GONE);
        ivLauncher.setVisibility(View.VISIBLE);

        rvMenu.setLayoutManager(new GridLayoutManager(this, 3));

        // Unregistered in onDestroy. The action string must match the one sent from
        // onProductRestored, or the refresh never arrives.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("purchase-successfully-refresh"));

        setUpDashboardMenu();

        // Initial state only. The broadcast receiver hides the button later if a subscription is
        // restored while the screen is open.
        if (Preferences.getPreferenceBoolean(this, "IS_SUBSCRIBE", false)) {
            btnUpgrade.setVisibility(View.GONE);
        } else {
            btnUpgrade.setVisibility(View.VISIBLE);
        }

        admobView();
    }

    /**
     * Marks the client as not connected, then creates the connector with a one-item id list, two
     * empty lists, a key string and a true flag. The connection listener logs each status and
     * response code and stores the status. Of the purchase callbacks, only the restore callback
     * acts.
     */
    private void setUpBilling() {
        isBillingClientConnected.setValue(false);
        List<String> ids = Collections.singletonList(SKU);
        iapConnector = new IapConnector(
                this,
                ids,
                new ArrayList<>(),
                new ArrayList<>(),
                "YOUR_PLAY_LICENSE_KEY",
                true
        );
        iapConnector.addBillingClientConnectionListener((isConnected, responseCode) -> {
            Log.d("JSA", "This is the status: " + isConnected + " and response code is: " + responseCode);
            isBillingClientConnected.setValue(isConnected);
        });

        iapConnector.addPurchaseListener(new PurchaseServiceListener() {
            @Override
            public void onPricesUpdated(Map skuDetails) {

            }

            @Override
            public void onProductPurchased(DataWrappers.PurchaseInfo purchasedItem) {

            }


            @Override
            public void onProductRestored(DataWrappers.PurchaseInfo restoredItem) {
                // Only a restored item whose sku equals SKU counts. The preference is written
                // before the broadcast, so admobView, when run by the receiver, reads true and
                // hides the footer.
                if (restoredItem.getSku().equals(SKU)) {
                    Preferences.setPreferenceBoolean(MainActivity.this, "IS_SUBSCRIBE", true);
                    LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("purchase-successfully-refresh"));
                }
            }
        });
    }

    @OnClick({R.id.btnCommunitSupport, R.id.btnUpgrade, R.id.ivBack, R.id.ivMore})
    public void onViewClicked(View view) {
        // Community support first checks the network and shows the no-network dialog instead when
        // it is down. The back icon delegates to onBackPressed, and the more icon opens the popup
        // menu anchored on itself.
        switch (view.getId()) {
            case R.id.btnCommunitSupport:
                Log.e("btnClick", "onViewClicked: ");
                if (Global.isNetworkAvailable(this)) {
                    communitySupport();
                } else {
                    showNetworkDialog(this);
                }

                break;
            case R.id.btnUpgrade:
                startActivity(new Intent(this, UpgradeVersionActivity.class));
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivMore:
                popUpMenu(ivMore);
                break;
        }
    }

    /**
     * Shows the spinner and sends the request with the saved language code (default "en"). Both
     * callbacks hide the dialog before doing anything else.
     */
    private void communitySupport() {
        showDialog(getString(R.string.loading));
        api.communitySupport(Preferences.getPreferenceString(this, "LANGUAGE_CODE", "en")).enqueue(new Callback<RestResponse<CommunitySupport>>() {
            @Override
            public void onResponse(Call<RestResponse<CommunitySupport>> call, Response<RestResponse<CommunitySupport>> response) {
                hideDialog();
                // When the flag is false, the server's message is shown as a toast instead of
                // opening a page; an error status, which has no body, shows the connection error.
                if (response.body() != null && response.body().getFlag()) {
                    Log.e("communitySupport", "onResponse: ");
                    communitySupport = response.body().getData();
                    // The server-supplied link goes straight to openWebPage.
                    String globalLink = communitySupport.getLink();
                    openWebPage(globalLink);
                } else {
                    showToast(response.body() != null ? response.body().getMessage()
                            : getString(R.string.connection_error));
                }
            }

            @Override
            public void onFailure(Call<RestResponse<CommunitySupport>> call, Throwable t) {
                // On a network or parse failure the stack trace is printed and the dialog is
                // hidden, with no message shown to the user.
                hideDialog();
                t.printStackTrace();
            }
        });
    }

    /**
     * Sends an ACTION_VIEW intent for the parsed address. If no installed app handles it, the
     * ActivityNotFoundException is caught and a toast explains this.
     */
    public void openWebPage(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("No application can handle this request. Please install a web browser or check your URL.");
            e.printStackTrace();
        }
    }

    /**
     * Builds six entries in a fixed order: theory, how to start, recipes, accessories, faq,
     * guidelines. Each tap forwards its grid position to displayView.
     */
    private void setUpDashboardMenu() {
        mListItem = new ArrayList<>();

        DashboardMenu mTheory = new DashboardMenu();
        mTheory.setTitle(getString(R.string.theory));
        mTheory.setImage(R.drawable.ic_theory);
        mListItem.add(mTheory);

        DashboardMenu mHowToStart = new DashboardMenu();
        mHowToStart.setTitle(getString(R.string.how_to_start));
        mHowToStart.setImage(R.drawable.ic_how_to_start);
        mListItem.add(mHowToStart);

        DashboardMenu mRecipes = new DashboardMenu();
        mRecipes.setTitle(getString(R.string.recipes));
        mRecipes.setImage(R.drawable.ic_recipes);
        mListItem.add(mRecipes);

        DashboardMenu mAccessories = new DashboardMenu();
        mAccessories.setTitle(getString(R.string.accessories));
        mAccessories.setImage(R.drawable.ic_accessries);
        mListItem.add(mAccessories);

        DashboardMenu mFaq = new DashboardMenu();
        mFaq.setTitle(getString(R.string.faq));
        mFaq.setImage(R.drawable.ic_faq);
        mListItem.add(mFaq);

        DashboardMenu mGuidelines = new DashboardMenu();
        mGuidelines.setTitle(getString(R.string.guidelines));
        mGuidelines.setImage(R.drawable.ic_guidelines);
        mListItem.add(mGuidelines);


        dashboardMenuAdapter = new DashboardMenuAdapter(this, mListItem);
        rvMenu.setAdapter(dashboardMenuAdapter);

        dashboardMenuAdapter.setClickListener((view, position) -> {
            displayView(position);
        });
    }

    /**
     * Maps a grid position to a screen. Position 2 opens RecipesActivity; the others open
     * WebViewActivity with a "link" page key. Each case sets a title, and the title is always
     * passed as "toolbar_title". For example, position 4 yields WebViewActivity with link "faqs"
     * and the faq string as title.
     */
    private void displayView(int position) {
        Log.e("Item Click", "Position : " + position);
        Intent intent = null;
        String title = getString(R.string.app_name);

        switch (position) {
            case 0:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("link", "theory");
                title = getString(R.string.theory);
                break;

            case 1:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("link", "how-to-start");
                title = getString(R.string.how_to_start);
                break;

            case 2:
                intent = new Intent(this, RecipesActivity.class);
                title = getString(R.string.recipes);
                break;

            case 3:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("link", "accessories");
                title = getString(R.string.accessories);
                break;

            case 4:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("link", "faqs");
                title = getString(R.string.faq);
                break;

            case 5:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("link", "guidelines");
                title = getString(R.string.guidelines);
                break;

            default:
                break;

        }
        intent.putExtra("toolbar_title", title);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before super.onDestroy so no broadcast reaches this destroyed
        // activity's views.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Runs on each refresh broadcast: it hides the upgrade button and re-runs admobView, which now
     * reads IS_SUBSCRIBE as true and hides the footer with the ad.
     */
    private final BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            btnUpgrade.setVisibility(View.GONE);
            admobView();
        }
    };

    /**
     * Subscribers get the footer hidden and no ad request. Otherwise the footer is shown,
     * MobileAds is initialised, and a default AdRequest is loaded into adView. Any exception
     * thrown while setting up ads is logged and swallowed, so the screen still opens.
     */
    private void admobView() {

        if (Preferences.getPreferenceBoolean(this, "IS_SUBSCRIBE", false)) {
            Log.d("IsSubscribe::", "True");
            footerView.setVisibility(View.GONE);
        } else {
            Log.d("IsSubscribe::", "false");
            footerView.setVisibility(View.VISIBLE);
            try {
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Code to be executed when an ad request fails.
                        super.onAdFailedToLoad(loadAdError);
                    }
                });

            } catch (Exception e) {
                Log.d("My AD ERROR", "" + e);
            }
        }

    }

    // Shows a progress dialog with the given message
    protected void showDialog(String msg) {
        // Created once and reused, so repeated calls only replace the message. Because it is
        // cancelable, the user can dismiss it with back before the response arrives.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    /**
     * Does nothing when the dialog was never created or is already hidden, so both request
     * callbacks can call it unconditionally.
     */
    protected void hideDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inflates popup_menu anchored on the given view. Settings opens SettingsActivity; disclaimer
     * opens WebViewActivity with the same "link" and "toolbar_title" extras that displayView uses.
     * It returns true for every item, which marks the click as handled.
     */
    public void popUpMenu(ImageView ivMore) {
        PopupMenu popupMenu = new PopupMenu(this, ivMore);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {

                    case R.id.settings:
                        startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                        break;

                    case R.id.disclaimer:
                        Intent intent = new Intent(MainActivity.this, WebViewActivity.class);
                        intent.putExtra("link", "disclaimer");
                        intent.putExtra("toolbar_title", getString(R.string.Disclaimer));
                        startActivity(intent);
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
