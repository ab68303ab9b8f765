/*
 * Checks the paid path: the shadow makes Purchases.purchasePackage call onCompleted at once with
 * fresh Purchase and PurchaserInfo objects. The subscribe tap on PayForIt therefore ends as a
 * completed purchase. The test expects Tabs to open next, the local user type to become 3, and the
 * backend's copy of the user to reach type 3.
 */
package tr.com.jalratro.coinpush;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.view.PayForIt;
import tr.com.jalratro.coinpush.view.Tabs;

/** The store switched to paid, by this test only. */
@Config(shadows = PaidPurchaseTest.ShadowPaidPurchases.class)
public class PaidPurchaseTest extends Harness {

    /**
     * Only purchasePackage is replaced, and it calls the listener synchronously on the thread that
     * made the tap.
     */
    @Implements(Purchases.class)
    public static class ShadowPaidPurchases {
        @Implementation
        public void purchasePackage(Activity activity, Package packageToPurchase, MakePurchaseListener listener) {
            listener.onCompleted(new Purchase(), new PurchaserInfo());
        }
    }

    @Test
    public void paidPurchaseMakesTheUserPremiumAndOpensTabs() {
        startApp(new Intent(Intent.ACTION_MAIN));
        PayForIt paywall = open(PayForIt.class, new Intent(RuntimeEnvironment.getApplication(), PayForIt.class).putExtra("goTabs", true));
        paywall.findViewById(R.id.subscribe_btn).performClick();
        assertEquals(Tabs.class.getName(), next(paywall).getComponent().getClassName());
        assertEquals(3, Constants.getUserType());
        // The test uses await rather than an assert because the premium update reaches the backend
        // on another thread.
        await("premium sent", () -> backend.getUser(username).userType == 3);
    }
}
