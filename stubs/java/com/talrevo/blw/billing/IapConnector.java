// Stand-in for the in-app billing connector library. There is no store on this machine, so it
// answers unpaid: every connection listener is told, on the main looper, that billing is
// unavailable, and purchase() buys nothing and reports nothing. No key, setting or start makes it
// report a purchase. Only a test's own call to reportPurchased() or reportRestored() does; those
// two methods are meant for tests alone and nothing in the app calls them.
package com.talrevo.blw.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class IapConnector {

    // Response code the connection listener gets: billing is unavailable.
    private static final int BILLING_UNAVAILABLE = 3;

    // Every connector created in this process, so a test can reach their purchase listeners.
    private static final List<IapConnector> CONNECTORS = new ArrayList<>();

    private final List<PurchaseServiceListener> purchaseListeners = new ArrayList<>();

    public IapConnector(Context context, List<String> nonConsumableKeys, List<String> consumableKeys,
                        List<String> subscriptionKeys, String key, boolean enableLogging) {
        synchronized (CONNECTORS) {
            CONNECTORS.add(this);
        }
    }

    // Answers later on the main looper, as an asynchronous service would.
    public void addBillingClientConnectionListener(final BillingClientConnectionListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConnected(false, BILLING_UNAVAILABLE);
            }
        });
    }

    public void addPurchaseListener(PurchaseServiceListener listener) {
        synchronized (CONNECTORS) {
            purchaseListeners.add(listener);
        }
    }

    // No store: nothing is bought and no listener hears anything.
    public void purchase(Activity activity, String sku) {
    }

    // For tests only: reports a purchase of sku to every connector's purchase listeners.
    public static void reportPurchased(String sku) {
        for (PurchaseServiceListener listener : allPurchaseListeners()) {
            listener.onProductPurchased(new DataWrappers.PurchaseInfo(sku));
        }
    }

    // For tests only: reports a restored purchase of sku to every connector's purchase listeners.
    public static void reportRestored(String sku) {
        for (PurchaseServiceListener listener : allPurchaseListeners()) {
            listener.onProductRestored(new DataWrappers.PurchaseInfo(sku));
        }
    }

    // A copy, so a listener may create a connector or add a listener while being called.
    private static List<PurchaseServiceListener> allPurchaseListeners() {
        List<PurchaseServiceListener> listeners = new ArrayList<>();
        synchronized (CONNECTORS) {
            for (IapConnector connector : CONNECTORS) {
                listeners.addAll(connector.purchaseListeners);
            }
        }
        return listeners;
    }
}
