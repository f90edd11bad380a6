/*
 * Builds a billing connector for the one product id read from resources and starts a purchase when
 * the buy button is tapped. A connection listener keeps isBillingClientConnected current, and the
 * buy button checks that flag before calling purchase. Purchase and restore callbacks both go
 * through onUpgraded, which records the subscription, broadcasts a refresh and closes the screen.
 */
package com.talrevo.blw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrevo.blw.R;
import com.talrevo.blw.billing.DataWrappers;
import com.talrevo.blw.billing.IapConnector;
import com.talrevo.blw.billing.PurchaseServiceListener;
import com.talrevo.blw.localizationactivity.ui.LocalizationActivity;
import com.talrevo.blw.utils.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Sells the upgrade (R.string.product_id). Only a purchase or restore of that product, reported by
 * the billing connector, sets IS_SUBSCRIBE.
 */
public class UpgradeVersionActivity extends LocalizationActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLauncher)
    ImageView ivLauncher;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnBuy)
    Button btnBuy;
    private IapConnector iapConnector;
    /**
     * The product id from R.string.product_id; each reported purchase is compared against it.
     */
    private String SKU;
    /**
     * False until the connector reports a connection; each later report overwrites it, including a
     * report of false.
     */
    private boolean isBillingClientConnected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_upgrade_version);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
        }
        ivLauncher.setVisibility(View.GONE);
        ivMore.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.upgrade));
        SKU = getString(R.string.product_id);
        setUpBilling();
    }

    private void setUpBilling() {
        // Only SKU goes in the first product list; the other two lists are empty.
        iapConnector = new IapConnector(
                this,
                Collections.singletonList(SKU),
                new ArrayList<>(),
                new ArrayList<>(),
                "YOUR_PLAY_LICENSE_KEY",
                true
        );
        // Each report replaces the flag, so the buy button follows the latest connection state.
        iapConnector.addBillingClientConnectionListener((isConnected, responseCode) -> isBillingClientConnected = isConnected);
        iapConnector.addPurchaseListener(new PurchaseServiceListener() {
            @Override
            public void onPricesUpdated(Map<String, String> iapKeyPrices) {

            }

            @Override
            public void onProductPurchased(DataWrappers.PurchaseInfo purchasedItem) {
                onUpgraded(purchasedItem);
            }

            @Override
            public void onProductRestored(DataWrappers.PurchaseInfo restoredItem) {
                // A restore takes the same path as a purchase.
                onUpgraded(restoredItem);
            }
        });
    }

    /**
     * Other products change nothing. The broadcast hides the upgrade button and ads and reloads
     * the categories unlocked.
     */
    private void onUpgraded(DataWrappers.PurchaseInfo purchaseInfo) {
        if (purchaseInfo.getSku().equals(SKU)) {
            // Written before the broadcast is sent, so code that reads IS_SUBSCRIBE on receipt
            // already sees true.
            Preferences.setPreferenceBoolean(this, "IS_SUBSCRIBE", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("purchase-successfully-refresh"));
            showToast(getString(R.string.purchase_done));
            // Closes the screen after the toast is queued; the toast does not belong to this
            // window, so it stays visible.
            finish();
        }
    }

    @OnClick({R.id.ivBack, R.id.btnBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btnBuy:
                // Without a billing service nothing can be bought, and the user is told so.
                if (isBillingClientConnected) {
                    // The connector starts the purchase flow from this activity; the outcome
                    // arrives later through the purchase listener.
                    iapConnector.purchase(this, SKU);
                } else {
                    showToast(getString(R.string.billing_unavailable));
                }
                break;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
