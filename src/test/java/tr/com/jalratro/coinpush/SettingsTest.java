/*
 * Exercises the Settings tab, reached by opening Tabs with the settings action. Sharing must wrap
 * a send intent carrying the backend user's invitation link in a chooser, sending feedback must
 * start a mailto intent with the typed text, and the keyboard listener must hide the share button
 * while the keyboard is up. An empty feedback field must start nothing.
 */
package tr.com.jalratro.coinpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import tr.com.jalratro.coinpush.view.Tabs;
import tr.com.jalratro.coinpush.view.ui.user.KeyboardVisibilityListener;
import tr.com.jalratro.coinpush.view.ui.user.UserFragment;

/** The Settings tab (UserFragment). */
public class SettingsTest extends Harness {

    private Tabs settings() {
        Tabs tabs = openTabs(1, new Intent(Intent.ACTION_MAIN).putExtra("action", "settings"));
        // Clears what opening the tabs started, so getNextStartedActivity sees only the activities
        // the test's clicks launch.
        shadowOf(tabs).clearNextStartedActivities();
        return tabs;
    }

    @Test
    public void sharesTheInvitationLinkMailsTheTextAndGivesWayToTheKeyboard() {
        Tabs tabs = settings();
        View share = tabs.findViewById(R.id.share_ref_btn);
        share.performClick();
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT; its text must match the link
        // the backend holds for this user.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(backend.getUser(username).invitationLink, send.getStringExtra(Intent.EXTRA_TEXT));

        ((EditText) tabs.findViewById(R.id.feedback_edt)).setText("Please add more pairs");
        tabs.findViewById(R.id.send_btn).performClick();
        Intent mail = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent has no address, only the mailto scheme; only its text is checked.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Please add more pairs", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Robolectric has no soft keyboard to resize the window: the fragment's listener is told directly
        UserFragment fragment = (UserFragment) tabs.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The listener is built around the fragment found as the nav host's primary navigation
        // fragment; visible hides the share button as INVISIBLE, keeping its space, and hidden
        // shows it again.
        KeyboardVisibilityListener keyboard = new KeyboardVisibilityListener(fragment);
        keyboard.onVisibilityChanged(true);
        assertEquals(View.INVISIBLE, share.getVisibility());
        keyboard.onVisibilityChanged(false);
        assertEquals(View.VISIBLE, share.getVisibility());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        Tabs tabs = settings();
        // With nothing typed, the send click must start no activity at all.
        tabs.findViewById(R.id.send_btn).performClick();
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }
}
