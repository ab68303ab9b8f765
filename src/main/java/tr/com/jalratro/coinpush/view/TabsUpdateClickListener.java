/*
 * Turns each click on the view it is attached to into a call on the Tabs object fixed at
 * construction.
 */
package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Sends clicks to the Tabs instance's onUpdateClicked.
 */
public final class TabsUpdateClickListener implements View.OnClickListener {

    public final Tabs tabs;

    public TabsUpdateClickListener(Tabs tabs) {
        this.tabs = tabs;
    }

    @Override
    public final void onClick(View v) {
        tabs.onUpdateClicked(v);
    }
}
