package tr.com.jalratro.coinpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import tr.com.jalratro.coinpush.adapters.AllSymbolsAdapter;
import tr.com.jalratro.coinpush.adapters.SymbolsAdapter;
import tr.com.jalratro.coinpush.listener.RecyclerRowMoveCallback;
import tr.com.jalratro.coinpush.model.SymbolItem;
import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.view.PayForIt;
import tr.com.jalratro.coinpush.view.SignalTypesActivity;
import tr.com.jalratro.coinpush.view.Tabs;
import tr.com.jalratro.coinpush.view.WebViewActivity;

/** Jobs 9-11: the All, Gainers and Losers tabs inside Tabs, fed by the backend stand-in's socket. */
@Config(qualifiers = "h1600dp")
public class PairsTabsTest extends Harness {

    /**
     * These are pair names as the rows display them, without the dash the backend uses: BTC-USDT
     * shows as BTCUSDT. They are listed top to bottom.
     */
    private static final List<String> GAINERS = Arrays.asList("XRPUSDT", "LTCBTC", "BNBUSDT", "BTCUSDT", "DOTUSDT");
    private static final List<String> LOSERS = Arrays.asList("ADAUSDT", "DOGEUSDT", "SOLUSDT", "LINKETH", "ETHUSDT");

    private Tabs tabs;

    /**
     * userType 1 is a free user and 3 a paid one; the action extra selects the tab Tabs opens on.
     */
    private void openTab(int userType, String action) {
        tabs = openTabs(userType, new Intent(Intent.ACTION_MAIN).putExtra("action", action));
    }

    /** The pair names the list shows, top to bottom, once it holds count rows. */
    private List<String> rows(int listId, int count) {
        List<String> names = new ArrayList<>();
        // The names are rebuilt on every poll. A poll succeeds only when the adapter holds exactly
        // count items and each of the first count positions has a bound holder, so a list of
        // another size, or one only partly laid out, keeps the loop waiting.
        await(count + " rows", () -> {
            RecyclerView rv = tabs.findViewById(listId);
            names.clear();
            for (int i = 0; rv != null && rv.getAdapter().getItemCount() == count && i < count && rv.findViewHolderForAdapterPosition(i) != null; i++) {
                names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.symbol_name)).getText().toString());
            }
            return names.size() == count;
        });
        return names;
    }

    private String text(int listId, int row, int id) {
        // Returns null when the row has no bound holder, so await can poll a row that has not
        // appeared yet.
        RecyclerView.ViewHolder holder = ((RecyclerView) tabs.findViewById(listId)).findViewHolderForAdapterPosition(row);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static int alertIcon(RecyclerView.ViewHolder holder) {
        // Reads, through Robolectric's shadow, the resource id the icon's drawable was created
        // from.
        return shadowOf(((ImageView) holder.itemView.findViewById(R.id.latest_alert)).getDrawable()).getCreatedFromResId();
    }

    private void tapFollow(int listId, int row) {
        RecyclerView rv = tabs.findViewById(listId);
        // cl_img is the follow toggle in the row. The short idle afterwards runs the main-looper
        // work that the click posted.
        rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.cl_img).performClick();
        idle(100);
    }

    private Set<String> followed() {
        // Returns the backend's own set, so tests can seed follows in it as well as read them.
        return backend.getUser(username).followedPairs;
    }

    private String nextScreen() {
        return next(tabs).getComponent().getClassName();
    }

    private void tap(int id) {
        tabs.findViewById(id).performClick();
    }

    @Test
    public void allTabListsSearchesFollowsAndOpensInfoAndSignalTypes() {
        openTab(3, "all");
        rows(R.id.allSymbolsRV, 10);

        EditText search = tabs.findViewById(R.id.search_edt);
        search.setText("coin");
        // The filter leaves four rows, still in the list's order, and the delete icon shows while
        // the search field holds text.
        assertEquals(Arrays.asList("BTCUSDT", "BNBUSDT", "DOGEUSDT", "LTCBTC"), rows(R.id.allSymbolsRV, 4));
        assertTrue(tabs.findViewById(R.id.img_del).isShown());
        tapFollow(R.id.allSymbolsRV, 2);
        await("DOGE followed", () -> followed().contains("DOGE-USDT"));
        tap(R.id.img_del);
        assertEquals("", search.getText().toString());
        // Clearing the search brings back all ten rows. DOGE sits at position 7, which is the row
        // tapped next to unfollow it.
        assertEquals("DOGEUSDT", rows(R.id.allSymbolsRV, 10).get(7));
        tapFollow(R.id.allSymbolsRV, 7);
        await("DOGE unfollowed", () -> followed().isEmpty());

        // For a paid user, cl_subAll follows every pair, giving ten.
        tap(R.id.cl_subAll);
        await("all followed", () -> followed().size() == 10);

        tap(R.id.imgGetInfo);
        Intent info = next(tabs);
        assertEquals(WebViewActivity.class.getName(), info.getComponent().getClassName());
        assertTrue(info.getStringExtra("url").endsWith("all-info.html"));
        tap(R.id.selectSignalTypesBtn);
        assertEquals(SignalTypesActivity.class.getName(), nextScreen());
    }

    @Test
    public void draggedOrderIsSavedAndRestored() {
        openTab(1, "all");
        RecyclerView rv = tabs.findViewById(R.id.allSymbolsRV);
        assertEquals("BTCUSDT", rows(R.id.allSymbolsRV, 10).get(0));
        // onMove is called directly instead of a touch drag. Moving row 0 onto row 1 swaps BTC and
        // ETH.
        new RecyclerRowMoveCallback((AllSymbolsAdapter) rv.getAdapter())
                .onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        assertEquals("ETHUSDT", rows(R.id.allSymbolsRV, 10).get(0));

        BottomNavigationView nav = tabs.findViewById(R.id.nav_view);
        // Switching away from the All tab saves the order and sets isDragged. Coming back restores
        // the dragged order, ETH first.
        nav.setSelectedItemId(R.id.navigation_gainers);
        await("order saved", () -> PreferenceManager.getDefaultSharedPreferences(tabs).getBoolean("isDragged", false));
        nav.setSelectedItemId(R.id.navigation_allSymbols);
        assertEquals(Arrays.asList("ETHUSDT", "BTCUSDT", "BNBUSDT"), rows(R.id.allSymbolsRV, 10).subList(0, 3));
    }

    /** A pair with no saved place and a drag while the list is filtered: every pair stays, in the order dragged. */
    @Test
    public void savedOrderWithAnUnsavedPairAndADragUnderAFilter() {
        // This seeds a saved order that gives place 0 to key "2", the id of ETH-USDT, and no place
        // to any other pair. ETH then leads and the others follow in their default order.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("isDragged", true).putInt("2", 0).commit();
        openTab(3, "all");
        assertEquals(Arrays.asList("ETHUSDT", "BTCUSDT", "BNBUSDT", "ADAUSDT", "XRPUSDT", "SOLUSDT", "DOTUSDT",
                "DOGEUSDT", "LTCBTC", "LINKETH"), rows(R.id.allSymbolsRV, 10));

        ((EditText) tabs.findViewById(R.id.search_edt)).setText("coin");
        RecyclerView rv = tabs.findViewById(R.id.allSymbolsRV);
        assertEquals("BTCUSDT", rows(R.id.allSymbolsRV, 4).get(0));
        // The drag happens while only four rows are visible and swaps BTC and BNB. Once the filter
        // is cleared the swap holds in the full list, with BNB before BTC and all ten pairs still
        // present.
        new RecyclerRowMoveCallback((AllSymbolsAdapter) rv.getAdapter())
                .onMove(rv, rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        assertEquals(Arrays.asList("BNBUSDT", "BTCUSDT", "DOGEUSDT", "LTCBTC"), rows(R.id.allSymbolsRV, 4));
        tap(R.id.img_del);
        assertEquals(Arrays.asList("ETHUSDT", "BNBUSDT", "BTCUSDT", "ADAUSDT"), rows(R.id.allSymbolsRV, 10).subList(0, 4));
    }

    @Test
    public void gainersTabShowsRisingPairsAndFollows() {
        openTab(1, "gainers");
        assertEquals(GAINERS, rows(R.id.gainersRV, 5));
        assertEquals("5 symbols", ((TextView) tabs.findViewById(R.id.symbolCount)).getText().toString());

        tapFollow(R.id.gainersRV, 1);
        await("LTC followed", () -> followed().contains("LTC-BTC"));
        // active_sub_count shows how many pairs the user follows, which is 1 after this tap.
        assertEquals("1", ((TextView) tabs.findViewById(R.id.active_sub_count)).getText().toString());
        tapFollow(R.id.gainersRV, 1);
        await("LTC unfollowed", () -> followed().isEmpty());

        tap(R.id.imgGetInfo);
        assertTrue(next(tabs).getStringExtra("url").endsWith("gainers-info.html"));
        tap(R.id.cl_signal_types);
        assertEquals(SignalTypesActivity.class.getName(), nextScreen());
        // For a free user, cl_subAll opens the paywall instead of following all pairs.
        tap(R.id.cl_subAll);
        assertEquals(PayForIt.class.getName(), nextScreen());
    }

    @Test
    public void freeUsersGainersHaveAPaywallRowAndTheRowsBelowItUpdate() {
        // Raising ETH and SOL before Tabs opens adds them to the gainers, for seven pairs in all.
        // For a free user a paywall row sits at position 5, which pushes ETH and SOL to rows 6 and
        // 7.
        backend.setPrice("ETH-USDT", 3430);
        backend.setPrice("SOL-USDT", 178.5);
        openTab(1, "gainers");
        await("8 rows", () -> "SOLUSDT".equals(text(R.id.gainersRV, 7, R.id.symbol_name)));
        assertEquals("DOTUSDT", text(R.id.gainersRV, 4, R.id.symbol_name));
        assertEquals("ETHUSDT", text(R.id.gainersRV, 6, R.id.symbol_name));
        assertEquals("7 symbols", ((TextView) tabs.findViewById(R.id.symbolCount)).getText().toString());

        backend.setPrice("SOL-USDT", 179);
        // A later price change still reaches a row below the paywall row, shown with two decimals.
        await("SOL's new price", () -> "179.00".equals(text(R.id.gainersRV, 7, R.id.price)));

        ((RecyclerView) tabs.findViewById(R.id.gainersRV)).findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.gotopaywall).performClick();
        assertEquals(PayForIt.class.getName(), nextScreen());
    }

    /** A row bound again to another pair with a live alert keeps that pair's icon when the first pair's window ends. */
    @Test
    public void aReboundRowKeepsItsNewPairsAlertIcon() {
        Context app = RuntimeEnvironment.getApplication();
        // Alert dates are written in the app's own datetime format, in GMT.
        SimpleDateFormat gmt = new SimpleDateFormat(app.getString(R.string.datetime_format), Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        long now = new Date().getTime();
        ArrayList<SymbolItem> pairs = new ArrayList<>();
        pairs.add(new SymbolItem(1, "BTC-USDT", 46250, 47120.5, "Bitcoin"));
        pairs.add(new SymbolItem(2, "ETH-USDT", 3420, 3361.75, "Ethereum"));
        pairs.get(0).setAlertType("GoingUp");
        // BTC's alert is 25 minutes old, while ETH's is dated now.
        pairs.get(0).setAlertDate(gmt.format(new Date(now - 25 * 60_000)));
        pairs.get(1).setAlertType("GoingDown");
        pairs.get(1).setAlertDate(gmt.format(new Date(now)));
        // Both adapters are checked the same way, without any RecyclerView; the other constructor
        // arguments are passed as they stand.
        checkRebound(new AllSymbolsAdapter(pairs, app, null, false));
        checkRebound(new SymbolsAdapter(pairs, true, app, false, null, null));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void checkRebound(RecyclerView.Adapter adapter) {
        // The holder is bound to BTC, rebound to ETH, then six minutes of looper time pass. Any
        // timer left over from the BTC binding must not change the icon, which stays ETH's down
        // arrow.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(R.drawable.up, alertIcon(holder));
        adapter.onBindViewHolder(holder, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertEquals(R.drawable.down, alertIcon(holder));
    }

    @Test
    public void losersTabShowsFallingPairsAndFollows() {
        openTab(3, "losers");
        assertEquals(LOSERS, rows(R.id.losersRV, 5));
        assertEquals("5 symbols", ((TextView) tabs.findViewById(R.id.symbolCount)).getText().toString());

        tapFollow(R.id.losersRV, 0);
        await("ADA followed", () -> followed().contains("ADA-USDT"));
        tapFollow(R.id.losersRV, 0);
        await("ADA unfollowed", () -> followed().isEmpty());
        // For a paid user, cl_subAll follows all ten pairs.
        tap(R.id.cl_subAll);
        await("all followed", () -> followed().size() == 10);

        tap(R.id.imgGetInfo);
        assertTrue(next(tabs).getStringExtra("url").endsWith("losers-info.html"));
        tap(R.id.cl_signal_types);
        assertEquals(SignalTypesActivity.class.getName(), nextScreen());
    }

    @Test
    public void freeUserFollowingTheLimitGetsThePaywallInEveryTab() {
        startApp(new Intent(Intent.ACTION_MAIN));
        // Five pairs are seeded as followed before Tabs opens. The next follow tap in any tab, and
        // follow-all, must open the paywall instead.
        followed().addAll(Arrays.asList("BTC-USDT", "ETH-USDT", "BNB-USDT", "ADA-USDT", "XRP-USDT"));
        openTab(1, "all");
        rows(R.id.allSymbolsRV, 10);
        // Row 5 is SOL in the default order, the first pair that is not yet followed.
        tapFollow(R.id.allSymbolsRV, 5);
        assertEquals(PayForIt.class.getName(), nextScreen());
        tap(R.id.cl_subAll);
        assertEquals(PayForIt.class.getName(), nextScreen());

        BottomNavigationView nav = tabs.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_gainers);
        rows(R.id.gainersRV, 5);
        tapFollow(R.id.gainersRV, 1);
        assertEquals(PayForIt.class.getName(), nextScreen());
        nav.setSelectedItemId(R.id.navigation_losers);
        rows(R.id.losersRV, 5);
        tapFollow(R.id.losersRV, 1);
        assertEquals(PayForIt.class.getName(), nextScreen());
        // The pause gives any follow request that was sent time to reach the backend before the
        // count is checked.
        idle(300);
        assertEquals(5, followed().size());
    }

    @Test
    public void noRisingPairShowsTheEmptyStateThatLeadsToAll() {
        for (String pair : new String[]{"BTC-USDT", "BNB-USDT", "XRP-USDT", "DOT-USDT", "LTC-BTC"}) {
            // Pricing every rising pair near zero leaves the gainers list empty.
            backend.setPrice(pair, 0.0001);
        }
        openTab(1, "gainers");
        await("empty state", () -> tabs.findViewById(R.id.empty_layout).isShown());
        assertEquals("0 symbols", ((TextView) tabs.findViewById(R.id.symbolCount)).getText().toString());
        // gotoall switches the bottom navigation to the All tab.
        tap(R.id.gotoall);
        idle(300);
        assertEquals(R.id.navigation_allSymbols, ((BottomNavigationView) tabs.findViewById(R.id.nav_view)).getSelectedItemId());
    }

    @Test
    public void updatePopShowsOnTheThirdOpenOfANewerVersion() {
        openTab(1, "all");
        assertEquals(View.GONE, tabs.findViewById(R.id.update).getVisibility());
        // openTab has already made two starts, so this is the third. Tabs opened from it shows the
        // update pop once the version code is raised.
        Intent third = startApp(new Intent(Intent.ACTION_MAIN).putExtra("action", "all"));
        Constants.setVersionCode(3); // as the config would announce a newer version
        tabs = open(Tabs.class, third);
        await("update pop", () -> tabs.findViewById(R.id.update).isShown());
    }
}
