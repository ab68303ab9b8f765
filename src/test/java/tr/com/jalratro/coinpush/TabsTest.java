/*
 * Drives the Tabs activity under Robolectric and checks what the user sees and what gets stored.
 * It covers bottom-navigation switching, how the "action" and "openUrl" launch extras pick a tab
 * or start another activity, and how the pop-up overlays show, hide and record themselves in the
 * default SharedPreferences. It also covers the review prompt and ad logging that depend on the
 * "appOpenCount" preference. Each test opens Tabs through the harness, acts on views, then
 * advances the main looper so posted or delayed work runs. Results are read back through shadows:
 * started intents, view visibility and ShadowLog entries.
 */
package tr.com.jalratro.coinpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import tr.com.jalratro.coinpush.view.PayForIt;
import tr.com.jalratro.coinpush.view.Tabs;
import tr.com.jalratro.coinpush.view.ui.gainers.DashboardFragment;
import tr.com.jalratro.coinpush.view.ui.home.HomeFragment;
import tr.com.jalratro.coinpush.view.ui.latest_alerts.LatestAlertsFragment;
import tr.com.jalratro.coinpush.view.ui.losers.NotificationsFragment;
import tr.com.jalratro.coinpush.view.ui.user.UserFragment;

public class TabsTest extends Harness {

    @Test
    public void fiveTabsEachShowTheirFragment() {
        Tabs tabs = openTabs(1, new Intent(Intent.ACTION_MAIN));
        BottomNavigationView nav = tabs.findViewById(R.id.nav_view);
        assertEquals(5, nav.getMenu().size());
        Class<?>[] fragments = {HomeFragment.class, DashboardFragment.class, NotificationsFragment.class,
                LatestAlertsFragment.class, UserFragment.class};
        // Walks the menu from the last item back to the first, so item 0 is clicked last, after
        // other tabs have been shown. fragments[i] must list the fragment classes in the menu's
        // item order.
        for (int i = 4; i >= 0; i--) {
            int id = nav.getMenu().getItem(i).getItemId();
            nav.findViewById(id).performClick();
            idle(100);
            assertEquals(id, nav.getSelectedItemId());
            // The nav host's child fragment manager holds the current destination as its primary
            // navigation fragment, so this is the fragment the click navigated to.
            Fragment shown = tabs.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                    .getChildFragmentManager().getPrimaryNavigationFragment();
            assertEquals(fragments[i], shown.getClass());
            // isShown is true only when this view and all its ancestors are visible, so a fragment
            // left behind a hidden container would fail here.
            assertTrue(shown.getView().isShown());
        }
    }

    @Test
    public void launchActionsPickTheTabOrOpenThePaywall() {
        // Launched through openTabs, "settings" selects the user tab; the loop below checks the
        // other actions on activities launched with an explicit component.
        Tabs tabs = openTabs(1, new Intent(Intent.ACTION_MAIN).putExtra("action", "settings"));
        assertEquals(R.id.navigation_users, ((BottomNavigationView) tabs.findViewById(R.id.nav_view)).getSelectedItemId());
        // actions and tabIds are parallel arrays. "other" is not a known action, so it ends on the
        // same All tab as "all".
        String[] actions = {"settingsNshare", "signals", "gainers", "losers", "all", "other"};
        int[] tabIds = {R.id.navigation_users, R.id.navigation_latestAlerts, R.id.navigation_gainers,
                R.id.navigation_losers, R.id.navigation_allSymbols, R.id.navigation_allSymbols};
        for (int i = 0; i < actions.length; i++) {
            Tabs t = open(Tabs.class, tabsIntent().putExtra("action", actions[i]));
            assertEquals(actions[i], tabIds[i], ((BottomNavigationView) t.findViewById(R.id.nav_view)).getSelectedItemId());
            // These actions only switch tabs: no other activity may be started.
            assertNull(actions[i], shadowOf(t).getNextStartedActivity());
        }
        Tabs t = open(Tabs.class, tabsIntent().putExtra("action", "openPaywall"));
        // "openPaywall" starts PayForIt instead of choosing a tab.
        assertEquals(PayForIt.class.getName(), next(t).getComponent().getClassName());
        idle(300);
        // After another 300 ms of idling nothing more has been started, so the paywall is opened
        // only once.
        assertNull(shadowOf(t).getNextStartedActivity());
    }

    @Test
    public void openUrlOpensTheBrowserAddingHttpWhenNoScheme() {
        Tabs tabs = openTabs(1, new Intent(Intent.ACTION_MAIN).putExtra("openUrl", "example.com/news"));
        Intent browser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/news", browser.getDataString());
        Tabs t = open(Tabs.class, tabsIntent().putExtra("openUrl", "https://example.org/a"));
        // A URL that already has a scheme is passed on unchanged.
        assertEquals("https://example.org/a", shadowOf(t).getNextStartedActivity().getDataString());
    }

    @Test
    public void popsShowAndTheirButtonsDismissThem() {
        Tabs tabs = openTabs(1, new Intent(Intent.ACTION_MAIN));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(tabs);

        tabs.showUpdatePop();
        assertShown(tabs, R.id.update, true);
        tabs.findViewById(R.id.update_ok).performClick();
        assertEquals("market://details?id=" + tabs.getPackageName(), shadowOf(tabs).getNextStartedActivity().getDataString());
        // The "Later" button is found by its text among the update pop's direct children.
        click(withText(tabs.findViewById(R.id.update), "Later"));
        assertShown(tabs, R.id.update, false);
        // The flag's key carries the open count, so it is recorded per open: with appOpenCount at
        // 2 the key read is isUpdateShowed2.
        assertTrue(prefs.getBoolean("isUpdateShowed" + prefs.getInt("appOpenCount", 1), false));

        tabs.showSignalPop();
        assertShown(tabs, R.id.signals, true);
        click(tabs.findViewById(R.id.signals_ok));
        assertShown(tabs, R.id.signals, false);
        assertTrue(prefs.getBoolean("signals_showed_ft", false));

        tabs.showGoPaywall();
        // showGoPaywall fills sub_txt with the free-follow limit text. Its OK button then hides
        // both the sub and drag pops and opens PayForIt.
        assertEquals("You can only follow\nup to 5 coins for free", ((TextView) tabs.findViewById(R.id.sub_txt)).getText().toString());
        click(tabs.findViewById(R.id.sub_ok));
        assertShown(tabs, R.id.sub, false);
        assertShown(tabs, R.id.drag, false);
        assertEquals(PayForIt.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getBoolean("isShowed5SubPop", false));

        // The follow-limit pop shown by showSubPop leads on to the drag pop, whose dismissal
        // schedules the "see the signals" pop 20 s later while the All tab stays selected.
        tabs.showSubPop();
        click(tabs.findViewById(R.id.sub_ok));
        assertShown(tabs, R.id.drag, true);
        click(tabs.findViewById(R.id.drag_ok));
        assertShown(tabs, R.id.drag, false);
        assertTrue(prefs.getBoolean("isShowedUCanDrag", false));
        assertShown(tabs, R.id.signals_pop, false);
        // Idles 21 s, past the 20 s delay, so the scheduled signals pop has been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertShown(tabs, R.id.signals_pop, true);
        click(tabs.findViewById(R.id.signals_pop_ok));
        assertShown(tabs, R.id.signals_pop, false);
        // Confirming that pop moves the selection to the Latest Alerts tab.
        assertEquals(R.id.navigation_latestAlerts, ((BottomNavigationView) tabs.findViewById(R.id.nav_view)).getSelectedItemId());

        // The offline pop is made visible directly, so only its OK button's dismissal is tested.
        tabs.findViewById(R.id.offline).setVisibility(View.VISIBLE);
        click(tabs.findViewById(R.id.offline_ok));
        assertShown(tabs, R.id.offline, false);
    }

    @Test
    public void reviewAndInterstitialWaitForTheThirdOpen() {
        Tabs tabs = openTabs(1, new Intent(Intent.ACTION_MAIN).putExtra("action", "askForReview"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(tabs);
        // One open through openTabs leaves the count at 2. Below the third open nothing is asked:
        // reviewTime stays 0 and nothing is logged under ADADAD.
        assertEquals(2, prefs.getInt("appOpenCount", 0));
        assertEquals(0, prefs.getLong("reviewTime", 0));
        assertTrue(ShadowLog.getLogsForTag("ADADAD").isEmpty());

        // commit writes synchronously, so the next open reads 3.
        prefs.edit().putInt("appOpenCount", 3).commit();
        open(Tabs.class, tabsIntent().putExtra("action", "askForReview"));
        assertTrue(prefs.getLong("reviewTime", 0) > 0);
        assertEquals("willAskForReview: true", ShadowLog.getLogsForTag("EXCP").get(0).msg);
        // Ads never load in these tests, so the first ADADAD entry is the load-failure callback.
        assertTrue(ShadowLog.getLogsForTag("ADADAD").get(0).msg.startsWith("onAdFailedToLoad"));

        // A paid user on the third open gets no interstitial.
        ShadowLog.reset();
        prefs.edit().putInt("appOpenCount", 1).commit();
        openTabs(3, new Intent(Intent.ACTION_MAIN));
        assertEquals(3, prefs.getInt("appOpenCount", 0));
        assertTrue(ShadowLog.getLogsForTag("ADADAD").isEmpty());
    }

    /**
     * Explicit component intent, so open starts Tabs itself with the extras added to it.
     */
    private static Intent tabsIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), Tabs.class);
    }

    /** Clicks and lets the pops' 100 ms fades end. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void assertShown(Tabs tabs, int id, boolean shown) {
        // Only VISIBLE counts as shown. INVISIBLE and GONE both count as hidden.
        assertEquals(shown, tabs.findViewById(id).getVisibility() == View.VISIBLE);
    }

    private static View withText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // contentEquals compares character content, so styled text such as a Spannable matches
            // a plain String.
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) return child;
        }
        // A missing button fails the test here rather than with a NullPointerException at the
        // click.
        throw new AssertionError("no " + text);
    }
}
