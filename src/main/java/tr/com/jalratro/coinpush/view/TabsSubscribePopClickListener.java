/*
 * Forwards each click to Tabs.onSubscribePopClicked, passing the Button stored at construction
 * alongside the clicked View, so the handler receives both.
 */
package tr.com.jalratro.coinpush.view;

import android.view.View;
import android.widget.Button;

public final class TabsSubscribePopClickListener implements View.OnClickListener {

    public final Tabs tabs;
    public final Button button;

    public TabsSubscribePopClickListener(Tabs tabs, Button button) {
        this.tabs = tabs;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        tabs.onSubscribePopClicked(button, v);
    }
}
