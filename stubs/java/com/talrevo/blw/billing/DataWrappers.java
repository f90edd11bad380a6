// Stand-in for the in-app billing connector library's data wrappers (see IapConnector).
package com.talrevo.blw.billing;

public class DataWrappers {

    public static class PurchaseInfo {

        private final String sku;

        public PurchaseInfo(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }
}
