/*
 * Checks, under Robolectric, the offline notice on MainActivity and on Tabs, a start that waits
 * for the connection, the info web page and the push messaging service. A connection change is
 * played by swapping the shadow ConnectivityManager's active network and broadcasting
 * CONNECTIVITY_ACTION, then running the main looper so each screen's receiver has acted before the
 * asserts. Each connectivity check saves the network it found and puts it back, so later steps
 * start online.
 */
package tr.com.jalratro.coinpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import tr.com.jalratro.coinpush.model.MyFirebaseMessagingService;
import tr.com.jalratro.coinpush.view.MainActivity;
import tr.com.jalratro.coinpush.view.SlideActivity;
import tr.com.jalratro.coinpush.view.WebViewActivity;

public class ScreensTest extends Harness {

    @Test
    public void offlineNoticeOnStartAndTabs() {
        // The same check runs on MainActivity and on Tabs opened for user type 1, so both screens
        // must drive the same offline and offline_ok views.
        checkOfflineNotice(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get());
        checkOfflineNotice(openTabs(1, new Intent(Intent.ACTION_MAIN)));
    }

    /** Started with no connection, the start waits on the offline notice and goes on once the connection is back. */
    @Test
    public void anOfflineStartGoesOnWhenTheConnectionIsBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before it is cleared, because restoring it is what lets the
        // start go on.
        NetworkInfo online = cm.getActiveNetworkInfo();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The broadcast is sticky, so a receiver MainActivity registers after this call still gets
        // the offline state when it registers.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(change);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // A full second passes so a delayed start step would have run; while offline nothing may
        // have been started.
        idle(1000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.offline).getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(online);
        // Restoring the network and sending the sticky intent again lets the waiting start open
        // SlideActivity.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(change);
        assertEquals(SlideActivity.class.getName(), next(main).getComponent().getClassName());
        // Removes the sticky intent so a later test does not get this change when it registers a
        // receiver.
        RuntimeEnvironment.getApplication().removeStickyBroadcast(change);
    }

    /**
     * Goes offline, online, then offline again: the notice shows, hides, then hides on offline_ok
     * even with no connection; the last call leaves the device online.
     */
    private void checkOfflineNotice(Activity screen) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        View offline = screen.findViewById(R.id.offline);

        network(cm, null);
        assertEquals(View.VISIBLE, offline.getVisibility());
        network(cm, online);
        assertEquals(View.GONE, offline.getVisibility());
        network(cm, null);
        screen.findViewById(R.id.offline_ok).performClick();
        // 200 ms lets the click and any work it posts run before the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, offline.getVisibility());
        network(cm, online);
    }

    /**
     * A null active network reads as offline; the plain broadcast plus 200 ms of main looper lets
     * receivers act before the caller asserts.
     */
    private static void network(ConnectivityManager cm, NetworkInfo active) {
        shadowOf(cm).setActiveNetworkInfo(active);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void infoPageLoadsTheUrlAndCloses() {
        // The page gets its address only from the url extra, and the WebView must have loaded
        // exactly that address.
        WebViewActivity page = open(WebViewActivity.class, new Intent().putExtra("url", "https://example.org/info"));
        assertEquals("https://example.org/info", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        page.findViewById(R.id.close_btn).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pushServiceTakesAMessageAndAToken() {
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolving the messaging event inside the app's package checks that the manifest routes
        // it to MyFirebaseMessagingService.
        ResolveInfo receiver = app.getPackageManager().resolveService(event, 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), receiver.serviceInfo.name);
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get();
        // A data-only message and a new token are handed straight to the service; the test passes
        // as long as neither call throws.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("id", "7")));
        service.onNewToken("new-token");
    }
}
