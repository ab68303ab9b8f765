/*
 * Passes touch events on the set-up button to the fragment's static handler, along with the button
 * and two drawables captured at construction, so no fragment instance is needed.
 */
package tr.com.jalratro.coinpush.view.ui.latest_alerts;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public final class ButtonTouchListener implements View.OnTouchListener {
    public final Button button;
    public final Drawable drawable;
    public final Drawable otherDrawable;

    public ButtonTouchListener(Button button, Drawable drawable, Drawable otherDrawable) {
        this.button = button;
        this.drawable = drawable;
        this.otherDrawable = otherDrawable;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The returned boolean tells Android whether the touch was consumed.
        return LatestAlertsFragment.handleSetUpBtnTouch(button, drawable, otherDrawable, view, motionEvent);
    }
}
