package tr.com.jalratro.coinpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okio.ByteString;

import tr.com.jalratro.coinpush.listener.EchoWebSocketListener;
import tr.com.jalratro.coinpush.model.AlertItem;
import tr.com.jalratro.coinpush.model.SymbolItem;
import tr.com.jalratro.coinpush.view.Tabs;
import tr.com.jalratro.coinpush.viewmodel.TabsViewModel;

public class LiveDataTest extends Harness {

    @Test
    public void socketBringsPricesSubscriptionsAndAlerts() {
        // The first start registers the user on the backend, so the follow and the alert added
        // next already exist when Tabs loads.
        startApp(new Intent(Intent.ACTION_MAIN));
        backend.getUser(username).followedPairs.add("ETH-USDT");
        backend.addAlert("ETH-USDT", "GoingDown", 3300, 0.5);
        Tabs tabs = openTabs(1, new Intent(Intent.ACTION_MAIN));
        TabsViewModel vm = tabs.getViewModel();
        await("symbols", () -> vm.getGainers().getValue() != null && vm.getAlerts().getValue() != null);

        assertTrue(item(vm, "ETH-USDT").isSub());
        assertFalse(item(vm, "BTC-USDT").isSub());
        // The lists are compared element by element, so both the members and the order of the five
        // gainers and five losers must match.
        assertEquals(Arrays.asList("XRP-USDT", "LTC-BTC", "BNB-USDT", "BTC-USDT", "DOT-USDT"), symbols(vm.getGainers().getValue()));
        assertEquals(Arrays.asList("ADA-USDT", "DOGE-USDT", "SOL-USDT", "LINK-ETH", "ETH-USDT"), symbols(vm.getLosers().getValue()));

        backend.setPrice("BTC-USDT", 50000);
        await("price", () -> vm.getPriceChanged().getValue() != null && vm.getPriceChanged().getValue().getPrice() == 50000);
        backend.setPrice("XRP-USDT", 1.0);
        // After XRP's price drops, the next update moves XRP out of the gainers and into the
        // losers.
        await("XRP among the losers", () -> symbols(vm.getLosers().getValue()).contains("XRP-USDT"));
        assertFalse(symbols(vm.getGainers().getValue()).contains("XRP-USDT"));

        int alertId = backend.addAlert("ETH-USDT", "GoingUp", 3400, 0.9);
        // As soon as the change marker reads 2, the ETH item carries the new alert type.
        // getNewAlert is still null at that point.
        await("AlertAllUsers", () -> vm.getChanged().getValue() != null && vm.getChanged().getValue() == 2);
        assertEquals("GoingUp", item(vm, "ETH-USDT").getAlertType());
        assertNull(vm.getNewAlert().getValue());
        // getNewAlert is filled only after this seven-second advance of looper time. Without the
        // advance, the await below would time out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        await("new alert", () -> vm.getNewAlert().getValue() != null);
        AlertItem head = vm.getAlerts().getValue().get(0);
        assertEquals(alertId, head.getAlertId());
        assertEquals(alertId, vm.getNewAlert().getValue().getAlertId());
        // The newest alert heads the list, and its chart URL ends with a path built from the alert
        // id.
        assertTrue(head.getChartImageUrl().endsWith("/charts/" + alertId + ".png"));

        // Once Tabs is gone its socket is closed: no more prices reach the view model
        tabs.getViewModelStore().clear();
        // Clearing the store lets the view model close its socket. The pause gives the close time
        // to finish before the new price is pushed.
        idle(500);
        backend.setPrice("BTC-USDT", 51000);
        idle(1000);
        // A delta of 0 compares the prices exactly. The view model must still hold the earlier
        // price, not 51000.
        assertNotEquals(51000, vm.getPriceChanged().getValue().getPrice(), 0);
    }

    @Test
    public void alertsLoadEmptyWhenTheServerCannotBeReached() throws Exception {
        startApp(new Intent(Intent.ACTION_MAIN));
        Intent returning = startApp(new Intent(Intent.ACTION_MAIN));
        // With the backend stopped after the two starts, Tabs's alert request fails, and the alert
        // list is then set to an empty list rather than left null.
        backend.shutdown();
        TabsViewModel vm = open(Tabs.class, returning).getViewModel();
        await("alerts", () -> vm.getAlerts().getValue() != null);
        assertTrue(vm.getAlerts().getValue().isEmpty());
    }

    @Test
    public void badMessagesAreIgnoredAndAFailedSocketIsReopened() {
        TabsViewModel vm = openTabs(1, new Intent(Intent.ACTION_MAIN)).getViewModel();
        await("symbols", () -> vm.getItems().getValue() != null);
        // These four frames are, in order, not JSON, an unknown type, a price without data, and an
        // alert with only an id. None of them may set any LiveData.
        vm.onMessage("not json", 1);
        vm.onMessage("{\"messageType\":\"Unknown\",\"data\":{}}", 1);
        vm.onMessage("{\"messageType\":\"SymbolPrice\"}", 1);
        vm.onMessage("{\"messageType\":\"Alert\",\"data\":{\"alertID\":1}}", 1);
        // A failure reported with 2 leaves getIfSocketGone false, even after eight seconds of
        // looper time.
        vm.onFailure(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(vm.getPriceChanged().getValue());
        assertNull(vm.getChanged().getValue());
        assertNull(vm.getNewAlert().getValue());
        assertFalse(vm.getIfSocketGone().getValue());

        // A failure reported with 1 sets the gone flag at once. After eight more seconds the flag
        // drops back to false, which the test takes as the socket being reopened.
        vm.onFailure(1);
        idle(0);
        assertTrue(vm.getIfSocketGone().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        await("new socket", () -> !vm.getIfSocketGone().getValue());

        // A binary frame carries the same text as a text frame
        new EchoWebSocketListener(vm).onMessage(null, ByteString.encodeUtf8("{\"messageType\":\"SymbolPrice\",\"data\":"
                + "{\"tradingPairID\":1,\"pairSymbol\":\"BTC-USDT\",\"lastDayClosePrice\":46250,\"price\":48000}}"));
        await("binary price", () -> vm.getPriceChanged().getValue() != null && vm.getPriceChanged().getValue().getPrice() == 48000);
    }

    @Test
    public void freeUsersGetFiveAlertsAndTheDayCount() {
        // Seven alerts are added on a followed pair. A free user (type 1) is shown five of them
        // plus a 24-hour count of 7, and a paid user (type 3) is shown all seven with no count.
        startApp(new Intent(Intent.ACTION_MAIN));
        backend.getUser(username).followedPairs.add("BTC-USDT");
        for (int i = 0; i < 7; i++) backend.addAlert("BTC-USDT", "GoingUp", 47000 + i, 0.5);
        TabsViewModel free = openTabs(1, new Intent(Intent.ACTION_MAIN)).getViewModel();
        await("alerts", () -> free.getAlerts().getValue() != null);
        assertEquals(5, free.getAlerts().getValue().size());
        assertEquals(7, (int) free.getAlertsCountLast24Hours().getValue());

        TabsViewModel paid = openTabs(3, new Intent(Intent.ACTION_MAIN)).getViewModel();
        await("alerts", () -> paid.getAlerts().getValue() != null);
        assertEquals(7, paid.getAlerts().getValue().size());
        assertNull(paid.getAlertsCountLast24Hours().getValue());
    }

    /**
     * Throws rather than returning null, so a missing pair fails the test with the pair's name in
     * the message.
     */
    private static SymbolItem item(TabsViewModel vm, String pairSymbol) {
        for (SymbolItem item : vm.getItems().getValue()) if (item.getPairSymbol().equals(pairSymbol)) return item;
        throw new AssertionError("no " + pairSymbol);
    }

    private static List<String> symbols(List<SymbolItem> items) {
        List<String> symbols = new ArrayList<>();
        for (SymbolItem item : items) symbols.add(item.getPairSymbol());
        return symbols;
    }
}
