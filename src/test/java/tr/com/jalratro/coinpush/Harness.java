package tr.com.jalratro.coinpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.Backend;
import tr.com.jalratro.coinpush.view.MainActivity;
import tr.com.jalratro.coinpush.view.Tabs;

/**
 * Test base: a fresh backend stand-in per test, a new device id, and the app started through MainActivity as
 * a phone starts it. Tabs opens in tests only behind its signing check, through the test-only shadow below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Harness.ShadowSigningCheck.class)
public abstract class Harness {

    static {
        // As on a phone, Retrofit then answers on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected Backend backend;
    protected String username;

    /** Test-only: lets Tabs open under Robolectric, where the package has no matching signature. */
    @Implements(Tabs.class)
    public static class ShadowSigningCheck extends ShadowActivity {
        @Implementation
        public static void checkAppSignature(Context context) {
        }
    }

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        String deviceId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        username = deviceId + "0";
    }

    @After
    public void stopBackend() throws Exception {
        backend.shutdown();
    }

    /** Starts MainActivity and returns the screen it opens next. */
    protected Intent startApp(Intent launch) {
        Intent next = next(Robolectric.buildActivity(MainActivity.class, launch).setup().get());
        assertNotNull("MainActivity opened no screen", next);
        return next;
    }

    /** A returning user of the given type (1 free, 3 paid): first start, then the start that opens Tabs. */
    protected Tabs openTabs(int userType, Intent launch) {
        startApp(new Intent(Intent.ACTION_MAIN));
        backend.getUser(username).userType = userType;
        Intent next = startApp(launch);
        assertEquals("the returning start opened another screen", Tabs.class.getName(), next.getComponent().getClassName());
        return open(Tabs.class, next);
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(300);
        return activity;
    }

    /** Waits for the next screen the activity starts, running the main looper meanwhile; null after 10 s. */
    public static Intent next(Activity activity) {
        for (int i = 0; i < 100; i++) {
            idle(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(String what, BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) return;
            idle(100);
        }
        fail("timed out waiting for " + what);
    }

    public static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
