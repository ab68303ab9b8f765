package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Calls onSqueezeClicked only; attaching it to a different view moves that action to that view.
 */
public final class SignalTypesActivitySqueezeClickListener implements View.OnClickListener {

    public final SignalTypesActivity activity;

    public SignalTypesActivitySqueezeClickListener(SignalTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onSqueezeClicked(v);
    }
}
