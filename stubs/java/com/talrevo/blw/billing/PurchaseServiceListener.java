// Stand-in for the in-app billing connector library's purchase listener (see IapConnector).
package com.talrevo.blw.billing;

import java.util.Map;

public interface PurchaseServiceListener {

    void onPricesUpdated(Map<String, String> iapKeyPrices);

    void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo);

    void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo);
}
