package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Sends every click on its view to the activity's onCreate handler.
 */
public final class WebViewActivityClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public WebViewActivityClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity._lambda$onCreate$0(v);
    }
}
