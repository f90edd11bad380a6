// Stand-in for the in-app billing connector library's connection listener (see IapConnector).
package com.talrevo.blw.billing;

public interface BillingClientConnectionListener {

    void onConnected(boolean isConnected, int responseCode);
}
