// Stand-in for Play Billing's product details, as RevenueCat's Package.getProduct() returns them;
// read by Gson from stubs/revenuecat-offerings.json ("price": display price, "priceCurrencyCode").
package com.android.billingclient.api;

public class SkuDetails {

    private String price;
    private String priceCurrencyCode;

    public String getPrice() {
        return price;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
