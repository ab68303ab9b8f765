/*
 * Tests the app's start through MainActivity against the test backend. A first start creates the
 * user, fills the default shared preferences, sends the messaging token and opens the slider; a
 * deep link's referral reaches the new user, and a user the server finds without a stored id is
 * reused. Starts where the config fetch fails or the server is gone still open Tabs, and a
 * returning user's launch extras pick a tab and open an address. ShadowConfigServer lets one test
 * fail the remote config fetch on demand.
 */
package tr.com.jalratro.coinpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;

import backend.Backend;
import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.view.SlideActivity;
import tr.com.jalratro.coinpush.view.Tabs;

public class StartAppTest extends Harness {

    /**
     * The default preferences the app writes its user data into, read back after each start.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Test
    public void firstStartCreatesTheUserAndOpensTheSlider() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted before the start; none may remain after it.
        nm.notify(1, new Notification());
        // Both values are zeroed first, so the 5 and 3 asserted later can only come from the
        // config the start applies.
        Constants.setSubSymbolsCount(0);
        Constants.setNumber_of_appload_for_interstitial(0);

        Intent next = startApp(new Intent(Intent.ACTION_MAIN));

        assertEquals(SlideActivity.class.getName(), next.getComponent().getClassName());
        // config: the server's base_url, the XML defaults for keys the server does not hold
        assertTrue(Constants.getBaseUrl().startsWith("http://127.0.0.1:"));
        assertEquals(5, Constants.getSubSymbolsCount());
        assertEquals(3, Constants.getNumber_of_appload_for_interstitial());
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The token reaches the backend asynchronously, so the test waits for it.
        await("token sent", () -> token.equals(backend.getUser(username).fcmToken));
        Backend.User user = backend.getUser(username);
        assertEquals(user.userId, prefs.getString("userId", ""));
        assertEquals(username, prefs.getString("username", ""));
        assertEquals(user.invitationLink, prefs.getString("invitationLink", ""));
        assertEquals(token, prefs.getString("fcmtoken", ""));
        // appOpenCount is 1 after the first start.
        assertEquals(1, prefs.getInt("appOpenCount", 0));
        assertEquals(0, shadowOf(nm).size());
    }

    /** A deep link's ref reaches the new user; a found user (200) with no stored id is kept, not created again. */
    @Test
    public void referralAndFoundUserWithoutStoredId() {
        // The ref query parameter of the deep link must be stored on the user the start creates.
        startApp(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/join?ref=XYZ")));
        assertEquals("XYZ", backend.getUser(username).ref);

        String userId = backend.getUser(username).userId;
        // Clearing preferences drops the stored id while the server keeps the user, so the next
        // start must find and reuse it.
        prefs.edit().clear().commit();
        Intent next = startApp(new Intent(Intent.ACTION_MAIN));
        assertEquals(SlideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, backend.getUsers().size());
        assertEquals(userId, prefs.getString("userId", ""));
    }

    /** Test-only: while unreachable is set, the config fetch fails as it does with no way to the server. */
    @Implements(FirebaseRemoteConfig.class)
    public static class ShadowConfigServer {
        /**
         * Static so a test can flip it for every config instance; the test resets it in a finally
         * block.
         */
        static boolean unreachable;
        @RealObject
        private FirebaseRemoteConfig config;

        @Implementation
        public Task<Boolean> fetchAndActivate() {
            // The real fetch is reached through the reflector's @Direct call, which bypasses this
            // shadow and so does not call back into it.
            return unreachable ? Tasks.forException(new IOException("unreachable"))
                    : reflector(ConfigFetch.class, config).fetchAndActivate();
        }

        @ForType(FirebaseRemoteConfig.class)
        interface ConfigFetch {
            @Direct
            Task<Boolean> fetchAndActivate();
        }
    }

    /** A failed config fetch goes on with the values activated before; a failed user lookup opens Tabs. */
    @Test
    @Config(shadows = ShadowConfigServer.class)
    public void startGoesOnWhenTheConfigOrTheServerCannotBeReached() throws Exception {
        // A first normal start activates config values for the failing start to fall back on.
        startApp(new Intent(Intent.ACTION_MAIN));
        ShadowConfigServer.unreachable = true;
        try {
            assertEquals(Tabs.class.getName(), startApp(new Intent(Intent.ACTION_MAIN)).getComponent().getClassName());
        } finally {
            // Reset even when the assertion fails, so later fetches go through.
            ShadowConfigServer.unreachable = false;
        }
        // With the backend shut and preferences cleared, the user lookup fails and the start must
        // still open Tabs.
        backend.shutdown();
        prefs.edit().clear().commit();
        assertEquals(Tabs.class.getName(), startApp(new Intent(Intent.ACTION_MAIN)).getComponent().getClassName());
    }

    @Test
    public void returningUserOpensTabsWithTheLaunchExtras() {
        Tabs tabs = openTabs(1, new Intent(Intent.ACTION_MAIN).putExtra("action", "signals").putExtra("openUrl", "example.org/news"));
        assertEquals(R.id.navigation_latestAlerts, ((BottomNavigationView) tabs.findViewById(R.id.nav_view)).getSelectedItemId());
        Intent browser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/news", browser.getDataString());
    }
}
