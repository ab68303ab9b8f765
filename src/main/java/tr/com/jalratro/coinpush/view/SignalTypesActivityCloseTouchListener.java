/*
 * Forwards each touch on its view to SignalTypesActivity.onCloseButtonTouch, together with the
 * normal and pressed Drawables stored at construction, so the activity receives both images with
 * every event.
 */
package tr.com.jalratro.coinpush.view;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public final class SignalTypesActivityCloseTouchListener implements View.OnTouchListener {

    public final SignalTypesActivity activity;
    public final Drawable normalDrawable;
    public final Drawable pressedDrawable;

    public SignalTypesActivityCloseTouchListener(SignalTypesActivity activity, Drawable normalDrawable, Drawable pressedDrawable) {
        this.activity = activity;
        this.normalDrawable = normalDrawable;
        this.pressedDrawable = pressedDrawable;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The boolean from the activity is returned unchanged as the consumed flag for this event.
        return activity.onCloseButtonTouch(normalDrawable, pressedDrawable, view, event);
    }
}
