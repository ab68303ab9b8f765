package tr.com.jalratro.coinpush.view;

import android.view.View;

/**
 * Sends every click on its view to the activity's onCloseClicked.
 */
public final class WebViewActivityClickListener implements View.OnClickListener {

    public final WebViewActivity activity;

    public WebViewActivityClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onCloseClicked(v);
    }
}
