/*
 * Bridges a View click to the Tabs object supplied at construction; the listener keeps no state
 * besides that reference.
 */
package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Sends clicks to the Tabs instance's onSignalsPopClicked.
 */
public final class TabsSignalsPopClickListener implements View.OnClickListener {

    public final Tabs tabs;

    public TabsSignalsPopClickListener(Tabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        tabs.onSignalsPopClicked(v);
    }
}
