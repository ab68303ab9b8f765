package tr.com.jalratro.coinpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import tr.com.jalratro.coinpush.view.SlideActivity;
import tr.com.jalratro.coinpush.view.Tabs;

public class StartAppTest extends Harness {

    @Test
    public void firstStartCreatesTheUserAndOpensTheSlider() {
        Intent next = startApp(new Intent(Intent.ACTION_MAIN));
        assertEquals(SlideActivity.class.getName(), next.getComponent().getClassName());
        await("token sent", () -> backend.getUser(username) != null && backend.getUser(username).fcmToken != null);
    }

    @Test
    public void returningUserOpensTabs() {
        Tabs tabs = openTabs(1, new Intent(Intent.ACTION_MAIN).putExtra("action", "signals"));
        assertTrue(tabs.findViewById(R.id.nav_view).isShown());
    }
}
