// Stand-in for RevenueCat's offering, read by Gson from stubs/revenuecat-offerings.json:
// "packages" maps each package id to its package, in the file's order. The monthly and annual
// packages are the ones with RevenueCat's ids "$rc_monthly" and "$rc_annual".
package com.revenuecat.purchases;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Offering {

    private Map<String, Package> packages;

    public List<Package> getAvailablePackages() {
        return new ArrayList<>(packages.values());
    }

    public Package getMonthly() {
        return packages.get("$rc_monthly");
    }

    public Package getAnnual() {
        return packages.get("$rc_annual");
    }

    public Package get(String identifier) {
        return packages.get(identifier);
    }
}
