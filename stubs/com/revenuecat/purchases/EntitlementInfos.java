// Stand-in for RevenueCat's entitlements: the map by entitlement id (empty here).
package com.revenuecat.purchases;

import java.util.HashMap;
import java.util.Map;

public class EntitlementInfos {

    private final Map<String, EntitlementInfo> all = new HashMap<>();

    public Map<String, EntitlementInfo> getAll() {
        return all;
    }

    public EntitlementInfo get(String identifier) {
        return all.get(identifier);
    }
}
