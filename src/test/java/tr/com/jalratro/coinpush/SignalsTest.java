/*
 * Tests the Signals tab and the signal types screen it opens. A returning user follows two pairs
 * while the backend holds alerts for them; the list shows a capped number of alerts for a free
 * user with an upsell row, more for a paid one, time labels by age, a chart with an affiliate link
 * on row click, and alerts arriving over the socket. The signal types screen ticks followed types,
 * sends free users to the paywall, and saves on close or shows an error dialog. The tall h2000dp
 * screen gives room for every row the tests read to be laid out.
 */
package tr.com.jalratro.coinpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import tr.com.jalratro.coinpush.model.AlertItem;
import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.view.PayForIt;
import tr.com.jalratro.coinpush.view.SignalTypesActivity;
import tr.com.jalratro.coinpush.view.Tabs;

/** The Signals tab (LatestAlertsFragment, AlertAdapter) and the signal types screen it opens. */
@Config(qualifiers = "h2000dp")
public class SignalsTest extends Harness {

    /**
     * Captures the device zone when the class loads, so restoreZone can undo the zone a test sets.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    /** A returning user following BTC-USDT and ETH-USDT, with these pairs' alerts on the server, on the Signals tab. */
    private Tabs signals(int userType, String... alertPairs) {
        // startApp runs first so the user exists on the backend before its followed pairs change;
        // each alert gets the same type and price.
        startApp(new Intent(Intent.ACTION_MAIN));
        backend.getUser(username).followedPairs.addAll(Arrays.asList("BTC-USDT", "ETH-USDT"));
        for (String pair : alertPairs) backend.addAlert(pair, "GoingUp", 100.5, 1);
        // The signals action opens Tabs with the Signals tab already selected.
        return openTabs(userType, new Intent(Intent.ACTION_MAIN).putExtra("action", "signals"));
    }

    /** The laid-out row at a position (a frame passes first). */
    private static View row(RecyclerView rv, int position) {
        // 100 ms of main looper lets a pending layout pass create view holders; without it the
        // holder lookup can return null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The zone offset is 12 minus the current UTC hour: at 09:xx UTC it is GMT+3, making local
     * time 12:xx, so an alert aged about 12 minutes still falls on today and gets an HH:mm label;
     * %+d writes the sign, as in GMT+3 or GMT-5.
     */
    @Test
    public void freeUserSeesFiveAlertsAnUpsellTimesChartAffLinkAndNewAlertBanner() {
        // A device zone where it is noon now, so the last minutes fall on today
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - Instant.now().atZone(ZoneOffset.UTC).getHour())));
        // Six alerts for a free user give six items: five alerts plus the upsell row that row 5
        // holds below.
        Tabs tabs = signals(1, "BTC-USDT", "BTC-USDT", "BTC-USDT", "BTC-USDT", "BTC-USDT", "BTC-USDT");
        await("alerts", () -> ((RecyclerView) tabs.findViewById(R.id.alertsRV)).getAdapter().getItemCount() == 6);
        // The search field stays hidden for a free user.
        assertFalse(tabs.findViewById(R.id.search_edt).isShown());

        // The server can't date alerts back: two loaded ones are aged, then shown again by leaving the tab and coming back
        List<AlertItem> alerts = tabs.getViewModel().getAlerts().getValue();
        // Created dates are written as GMT text in this pattern, so the aged values are
        // independent of the noon zone.
        SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        long now = new Date().getTime();
        // 125 s back must read 2 min and 700 s back, 11 min 40 s, must read that moment's HH:mm,
        // while the fresh row 0 reads now.
        alerts.get(1).setCreatedDate(gmt.format(new Date(now - 125_000)));
        alerts.get(2).setCreatedDate(gmt.format(new Date(now - 700_000)));
        BottomNavigationView nav = tabs.findViewById(R.id.nav_view);
        // Leaving for Gainers and coming back rebinds the rows, so the changed dates show.
        nav.setSelectedItemId(R.id.navigation_gainers);
        nav.setSelectedItemId(R.id.navigation_latestAlerts);
        idle(300);
        RecyclerView rv = tabs.findViewById(R.id.alertsRV);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals("now", text(row(rv, 0), R.id.alert_time_txt));
        assertEquals("2 min", text(row(rv, 1), R.id.alert_time_txt));
        assertEquals(new SimpleDateFormat("HH:mm", Locale.US).format(new Date(now - 700_000)), text(row(rv, 2), R.id.alert_time_txt));

        // A row click opens its chart, with the affiliate link when it is on
        Constants.setWillShowAff(true);
        // The affiliate link is switched on before the click; the chart stays GONE until the row
        // is clicked.
        Constants.setAffUrl("aff.example/signup");
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.snapshot_view).getVisibility());
        row(rv, 1).performClick();
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.snapshot_view).getVisibility());
        assertTrue(row(rv, 1).findViewById(R.id.aff_txt).isShown());
        shadowOf(tabs).clearNextStartedActivities();
        row(rv, 1).findViewById(R.id.aff_txt).performClick();
        Intent aff = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, aff.getAction());
        assertEquals("http://aff.example/signup", aff.getDataString());

        // The upsell row takes a free user to the paywall
        row(rv, 5).findViewById(R.id.get_all_signals).performClick();
        // The upsell row's button opens PayForIt.
        assertEquals(PayForIt.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());

        // An alert over the socket shows the banner once the app's 7 s delay has passed
        await("socket", () -> tabs.getViewModel().getItems().getValue() != null);
        backend.addAlert("BTC-USDT", "GoingUp", 101.5, 1);
        View banner = tabs.findViewById(R.id.new_alert_cl);
        await("new-alert banner", () -> {
            // Each poll moves the main looper 7 s, past the app's delay, before reading the
            // banner.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            return banner.isShown();
        });
        // The new alert brings the banner without adding a row.
        assertEquals(6, rv.getAdapter().getItemCount());
    }

    @Test
    public void paidUsersSeeMoreThanFiveAlertsAndSearchThem() {
        // User type 3 gets all seven alerts, four BTC and three ETH, with no cap.
        Tabs tabs = signals(3, "BTC-USDT", "BTC-USDT", "BTC-USDT", "BTC-USDT", "ETH-USDT", "ETH-USDT", "ETH-USDT");
        RecyclerView rv = tabs.findViewById(R.id.alertsRV);
        await("alerts", () -> rv.getAdapter().getItemCount() == 7);
        assertEquals(1, rv.getAdapter().getItemViewType(5));
        EditText search = tabs.findViewById(R.id.search_edt);
        assertTrue(search.isShown());
        // The lowercase query matches ETH-USDT, leaving its three alerts.
        search.setText("eth");
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    /**
     * Clears earlier starts, taps the signal types row, then opens SignalTypesActivity with the
     * captured intent so it gets that intent's extras.
     */
    private SignalTypesActivity signalTypes(Tabs tabs) {
        shadowOf(tabs).clearNextStartedActivities();
        tabs.findViewById(R.id.cl_signal_types).performClick();
        return open(SignalTypesActivity.class, shadowOf(tabs).getNextStartedActivity());
    }

    private static int image(SignalTypesActivity types, int id) {
        // Returns the resource id the shown drawable was made from, so checked and unchecked are
        // compared as resources.
        return shadowOf(((ImageView) types.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signalTypesTickTheFollowedIdsAndCloseSavesTheToggles() {
        SignalTypesActivity types = signalTypes(openTabs(3, new Intent(Intent.ACTION_MAIN).putExtra("action", "signals")));
        // These five are ticked and the two daily extremes unticked for this user before any tap.
        for (int id : new int[]{R.id.check_squeeze_img, R.id.check_going_up_img, R.id.check_going_down_img,
                R.id.check_break_up_img, R.id.check_break_down_img}) {
            assertEquals(R.drawable.checked, image(types, id));
        }
        assertEquals(R.drawable.unchecked, image(types, R.id.check_daily_extreme_img));
        assertEquals(R.drawable.unchecked, image(types, R.id.check_daily_extreme_up_img));

        // One tap unticks a followed type and another ticks an unfollowed one.
        types.findViewById(R.id.check_squeeze).performClick();
        types.findViewById(R.id.check_daily_extreme_up).performClick();
        assertEquals(R.drawable.unchecked, image(types, R.id.check_squeeze_img));
        assertEquals(R.drawable.checked, image(types, R.id.check_daily_extreme_up_img));
        types.findViewById(R.id.close_btn).performClick();
        // Close saves before finishing, so the backend's list is read only once the screen is
        // finishing.
        await("saved and closed", types::isFinishing);
        assertEquals(Arrays.asList(2, 3, 4, 5, 8), backend.getUser(username).followedAlertTypeIds);
    }

    @Test
    public void freeUsersGoToThePaywallAndAFailedSaveShowsTheDialog() {
        SignalTypesActivity types = signalTypes(openTabs(1, new Intent(Intent.ACTION_MAIN).putExtra("action", "signals")));
        // For a free user a locked type opens the paywall and stays unticked.
        types.findViewById(R.id.check_daily_extreme).performClick();
        assertEquals(PayForIt.class.getName(), shadowOf(types).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.drawable.unchecked, image(types, R.id.check_daily_extreme_img));

        String userId = backend.getUser(username).userId;
        backend.getUser(username).userId = "unknown"; // the server no longer knows the app's user id: 404
        types.findViewById(R.id.close_btn).performClick();
        // The failed save shows the error dialog instead of closing the screen.
        await("dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Something went wrong!", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertFalse(types.isFinishing());

        // The screen stays, so closing again saves once the server answers
        backend.getUser(username).userId = userId;
        types.findViewById(R.id.close_btn).performClick();
        await("saved and closed", types::isFinishing);
    }

    @Test
    public void aFirstAlertOverTheSocketReplacesTheEmptyPanel() {
        // With no alert pairs the list starts empty, so the empty panel shows.
        Tabs tabs = signals(1);
        View empty = tabs.findViewById(R.id.empty_layout);
        await("empty panel", empty::isShown);
        await("socket", () -> tabs.getViewModel().getItems().getValue() != null);
        int alertId = backend.addAlert("BTC-USDT", "GoingUp", 101.5, 1);
        RecyclerView rv = tabs.findViewById(R.id.alertsRV);
        await("the alert", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            // The count reaches 2 for one alert, so the list holds one row beside the alert
            // itself.
            return rv.getAdapter().getItemCount() == 2;
        });
        // The arriving alert sits first in the view model's list.
        assertEquals(alertId, tabs.getViewModel().getAlerts().getValue().get(0).getAlertId());
        assertFalse(empty.isShown());
    }
}
