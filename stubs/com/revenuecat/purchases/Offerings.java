// Stand-in for RevenueCat's offerings, read by Gson from stubs/revenuecat-offerings.json:
// "current" names the current offering, "all" maps each offering id to its offering.
package com.revenuecat.purchases;

import java.util.Map;

public class Offerings {

    private String current;
    private Map<String, Offering> all;

    public Offering getCurrent() {
        return all.get(current);
    }

    public Offering getOffering(String identifier) {
        return all.get(identifier);
    }
}
