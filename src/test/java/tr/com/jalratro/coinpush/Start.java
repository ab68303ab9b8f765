/*
 * Drives the app's start as a user would and prints what appears instead of asserting. Each
 * screen's visible texts come from a recursive walk of its window's views; buttons are looked up
 * by resource id name and tapped only when shown; the next started intent is built and set up as
 * the next screen. The loop stops after five screens, when nothing further starts, or on Tabs. A
 * second MainActivity start then shows where the launch extras lead, and the backend's users are
 * printed before it shuts down.
 */
package tr.com.jalratro.coinpush;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import tr.com.jalratro.coinpush.view.MainActivity;
import tr.com.jalratro.coinpush.view.Tabs;

/**
 * The start: the backend stand-in on 127.0.0.1, then MainActivity launched under Robolectric as a phone
 * would, following what the app starts and printing each screen (activity and visible texts). It taps the
 * onboarding's start button and the paywall's subscribe button, as a new user would, then starts the
 * same install again with launch extras, as a returning user would. Tabs is not opened:
 * its signing check (Tabs.checkAppSignature) stops any build that is not the original's.
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // as on a phone, Retrofit answers on the main thread
        Backend backend = Backend.start();
        // A fixed ANDROID_ID is set before MainActivity starts, so every run reads the same device
        // id.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5d1c0a7e9b3f4a21");
        Activity screen = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // At most five screens, so a chain of screens that keeps starting new ones still ends.
        for (int step = 0; step < 5; step++) {
            print(screen);
            View pager = find(screen.getWindow().getDecorView(), screen.getResources().getIdentifier("view_pager", "id", screen.getPackageName()));
            // The pager jumps to its last page before the taps, so a start button shown only there
            // can be tapped.
            if (pager instanceof ViewPager) {
                System.out.println("-- swipe to the last page");
                ((ViewPager) pager).setCurrentItem(((ViewPager) pager).getAdapter().getCount() - 1);
            }
            // Both taps are tried on every screen; tap skips a button the screen lacks or hides.
            tap(screen, "start_btn");
            tap(screen, "subscribe_btn");
            Intent next = Harness.next(screen);
            // Prints the latest toast, if any has been shown, to show why a screen may not have
            // moved on.
            if (ShadowToast.getTextOfLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            if (next == null) {
                System.out.println("(no further screen)");
                break;
            }
            if (Tabs.class.getName().equals(next.getComponent().getClassName())) {
                System.out.println("== Tabs: not opened here, its signing check (Tabs.checkAppSignature) stops unsigned builds");
                break;
            }
            // The next screen is built from the started intent's class name and gets that intent
            // with its extras.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("action", "gainers").putExtra("openUrl", "example.org/news");
        // A second start on the same install, whose started intent shows where the launch extras
        // lead.
        Intent next = Harness.next(Robolectric.buildActivity(MainActivity.class, launch).setup().get());
        System.out.println("== second start of this install, launched with " + launch.getExtras() + ", opens "
                + next.getComponent().getShortClassName() + " with " + next.getExtras());
        System.out.println("== Backend users:");
        for (Backend.User user : backend.getUsers()) System.out.println(user);
        backend.shutdown();
    }

    /**
     * Idles 300 ms so posted layout and visibility changes settle, then clicks only a found, shown
     * view.
     */
    private static void tap(Activity screen, String idName) {
        Harness.idle(300);
        View button = find(screen.getWindow().getDecorView(), screen.getResources().getIdentifier(idName, "id", screen.getPackageName()));
        if (button != null && button.isShown()) {
            System.out.println("-- tap " + idName);
            button.performClick();
        }
    }

    /**
     * Depth-first search: the first match in child order wins, and null means no view has the id.
     */
    private static View find(View root, int id) {
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Idles 500 ms first, so the texts printed are the ones the screen has settled on.
     */
    private static void print(Activity screen) {
        Harness.idle(500);
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    /**
     * A hidden view's whole subtree is skipped, empty texts are dropped, and newlines become
     * spaces so each screen prints on one line.
     */
    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace("\n", " "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
