/*
 * Binds a Button and its normal and pressed Drawables to the static MainActivity.onPopButtonTouch,
 * so one static handler can serve several buttons, each with its own images.
 */
package tr.com.jalratro.coinpush.view;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public final class MainActivityPopButtonTouchListener implements View.OnTouchListener {

    public final Button button;
    public final Drawable normalDrawable;
    public final Drawable pressedDrawable;

    public MainActivityPopButtonTouchListener(Button button, Drawable normalDrawable, Drawable pressedDrawable) {
        this.button = button;
        this.normalDrawable = normalDrawable;
        this.pressedDrawable = pressedDrawable;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The handler's boolean is returned unchanged and tells Android whether this touch was
        // consumed.
        return MainActivity.onPopButtonTouch(button, normalDrawable, pressedDrawable, view, event);
    }
}
