// Stand-in for RevenueCat's configuration value: built by the app and never used.
package com.revenuecat.purchases;

import android.content.Context;

public class PurchasesConfiguration {

    public static class Builder {

        public Builder(Context context, String apiKey) {
        }

        public PurchasesConfiguration build() {
            return new PurchasesConfiguration();
        }
    }
}
