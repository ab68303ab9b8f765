// Stand-in for RevenueCat's purchaser info: nothing purchased (no SKUs, no entitlements).
package com.revenuecat.purchases;

import java.util.HashSet;
import java.util.Set;

public class PurchaserInfo {

    private final Set<String> allPurchasedSkus = new HashSet<>();
    private final EntitlementInfos entitlements = new EntitlementInfos();

    public Set<String> getAllPurchasedSkus() {
        return allPurchasedSkus;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}
