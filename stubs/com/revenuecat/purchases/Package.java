// Stand-in for RevenueCat's package, read by Gson from stubs/revenuecat-offerings.json:
// "product" holds the store product (price and currency code).
package com.revenuecat.purchases;

import com.android.billingclient.api.SkuDetails;

public class Package {

    private SkuDetails product;

    public SkuDetails getProduct() {
        return product;
    }
}
