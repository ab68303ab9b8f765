// Stand-in for RevenueCat's entitlement: whether it is active. The stand-in makes none.
package com.revenuecat.purchases;

public class EntitlementInfo {

    private boolean active;

    public boolean isActive() {
        return active;
    }
}
