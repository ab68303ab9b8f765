// Stand-in for RevenueCat's log-in callback.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.PurchasesError;

/**
 * Here logIn never calls onError.
 */
public interface LogInCallback {

    void onReceived(PurchaserInfo purchaserInfo, boolean created);

    void onError(PurchasesError error);
}
