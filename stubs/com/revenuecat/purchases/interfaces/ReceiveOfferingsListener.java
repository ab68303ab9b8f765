// Stand-in for RevenueCat's offerings listener.
package com.revenuecat.purchases.interfaces;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchasesError;

/**
 * Here errors mean an unreadable catalogue.
 */
public interface ReceiveOfferingsListener {

    void onReceived(Offerings offerings);

    void onError(PurchasesError error);
}
