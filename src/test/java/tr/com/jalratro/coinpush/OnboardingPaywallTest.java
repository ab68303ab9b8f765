/*
 * Walks a first-time user from the slider through the two paywall screens and checks where each
 * exit leads. startFromSlider makes the first start, moves the three-page pager to its last page
 * and taps start. From there the slider opens PayForIt with goTabs set for a free user, or Tabs
 * once the user type is 3. No purchase completes in these tests, so subscribing shows the error
 * toast and the screen finishes. Close and back lead to Tabs only when the intent carries goTabs.
 */
package tr.com.jalratro.coinpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.view.PayForIt;
import tr.com.jalratro.coinpush.view.PaywallExisitingActivity;
import tr.com.jalratro.coinpush.view.SlideActivity;
import tr.com.jalratro.coinpush.view.Tabs;

public class OnboardingPaywallTest extends Harness {

    /** First start, then the slider's start button on its last page; returns what the slider opens. */
    private Intent startFromSlider(SlideActivity[] slider) {
        slider[0] = open(SlideActivity.class, startApp(new Intent(Intent.ACTION_MAIN)));
        ViewPager pager = slider[0].findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages; the start button is tapped only after the pager
        // has moved there.
        pager.setCurrentItem(2);
        idle(100);
        slider[0].findViewById(R.id.start_btn).performClick();
        return next(slider[0]);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void assertOpened(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void sliderStartOpensThePaywallForAFreeUser() {
        SlideActivity[] slider = new SlideActivity[1];
        Intent paywall = startFromSlider(slider);
        assertOpened(PayForIt.class, paywall);
        assertTrue(paywall.getBooleanExtra("goTabs", false));
        assertTrue(slider[0].isFinishing());
    }

    @Test
    public void sliderStartOpensTabsForAPaidUser() {
        SlideActivity slider = open(SlideActivity.class, startApp(new Intent(Intent.ACTION_MAIN)));
        // The user type is changed after the slider has opened but before start is tapped, so the
        // slider reads it at tap time and opens Tabs.
        Constants.setUserType(3);
        ((ViewPager) slider.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle(100);
        slider.findViewById(R.id.start_btn).performClick();
        assertOpened(Tabs.class, next(slider));
    }

    @Test
    public void paywallShowsPricesAndAnUnpaidPurchaseGoesOnToTabs() {
        PayForIt paywall = open(PayForIt.class, startFromSlider(new SlideActivity[1]));
        assertEquals("3 Day Free Trial", text(paywall, R.id.freeTrialDays));
        assertEquals("Try 3 days free, then $4.99/month.\nCancel anytime.", text(paywall, R.id.try_3_days));
        assertEquals("1 month  $4.99", text(paywall, R.id.indian_1_month));
        assertEquals("1 year  $39.99", text(paywall, R.id.indian_1_year));
        assertTrue(paywall.findViewById(R.id.mainPaywall).isShown());
        // No purchase completes here, so the error toast appears, yet the goTabs intent still
        // leads on to Tabs and the paywall finishes.
        paywall.findViewById(R.id.subscribe_btn).performClick();
        assertOpened(Tabs.class, next(paywall));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(paywall.isFinishing());
    }

    @Test
    public void paywallCloseAndBackGoToTabsOnlyWithGoTabs() {
        Intent withGoTabs = startFromSlider(new SlideActivity[1]);
        PayForIt closed = open(PayForIt.class, withGoTabs);
        closed.findViewById(R.id.close_btn).performClick();
        assertOpened(Tabs.class, next(closed));
        PayForIt backed = open(PayForIt.class, withGoTabs);
        backed.onBackPressed();
        assertOpened(Tabs.class, next(backed));

        // Without goTabs, as when the paywall is reached from Tabs, close only finishes the screen
        // and nothing new is started.
        PayForIt fromTabs = open(PayForIt.class, new Intent(RuntimeEnvironment.getApplication(), PayForIt.class));
        fromTabs.findViewById(R.id.close_btn).performClick();
        assertTrue(fromTabs.isFinishing());
        assertNull(shadowOf(fromTabs).getNextStartedActivity());
    }

    @Test
    public void earlierBuyersPaywallShowsBothPricesAndAnUnpaidPurchaseCloses() {
        // This single start creates the user. goTabs is then set on the intent by hand.
        startApp(new Intent(Intent.ACTION_MAIN));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaywallExisitingActivity.class).putExtra("goTabs", true);
        PaywallExisitingActivity paywall = open(PaywallExisitingActivity.class, intent);
        assertEquals("Monthly $4.99", text(paywall, R.id.subscribe_monthly_btn));
        assertEquals("Yearly $39.99", text(paywall, R.id.subscribe_yearly_btn));
        assertEquals("Yearly $39.99", text(paywall, R.id.yearly_price));
        paywall.findViewById(R.id.subscribe_monthly_btn).performClick();
        // The pause lets the failed purchase post its toast and finish the screen before the
        // checks run.
        idle(100);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(paywall.isFinishing());

        // A new screen is opened with the same goTabs intent, so close both opens Tabs and
        // finishes this screen.
        PaywallExisitingActivity closed = open(PaywallExisitingActivity.class, intent);
        closed.findViewById(R.id.close_btn).performClick();
        assertOpened(Tabs.class, next(closed));
        assertTrue(closed.isFinishing());
    }
}
