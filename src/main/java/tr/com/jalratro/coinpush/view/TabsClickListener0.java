package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Sends clicks to handler 0 of the Tabs instance.
 */
public final class TabsClickListener0 implements View.OnClickListener {

    public final Tabs tabs;

    public TabsClickListener0(Tabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        tabs._lambda$onCreate$0(v);
    }
}
