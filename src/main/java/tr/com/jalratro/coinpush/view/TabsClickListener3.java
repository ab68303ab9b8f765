package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Sends clicks to handler 3 of the Tabs instance.
 */
public final class TabsClickListener3 implements View.OnClickListener {

    public final Tabs tabs;

    public TabsClickListener3(Tabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        tabs._lambda$onCreate$3(v);
    }
}
