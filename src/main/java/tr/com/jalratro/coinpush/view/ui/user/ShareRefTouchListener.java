/*
 * Routes every touch event on the registered view to the held UserFragment's
 * onShareRefButtonTouch, adding the two drawables fixed at construction, so the same pair reaches
 * the fragment with each event.
 */
package tr.com.jalratro.coinpush.view.ui.user;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

public final class ShareRefTouchListener implements View.OnTouchListener {
    public final UserFragment fragment;
    public final Drawable firstDrawable;
    public final Drawable secondDrawable;

    public ShareRefTouchListener(UserFragment userFragment, Drawable drawable, Drawable drawable2) {
        this.fragment = userFragment;
        this.firstDrawable = drawable;
        this.secondDrawable = drawable2;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The fragment's boolean goes straight back to Android, where true marks the touch as
        // consumed.
        return this.fragment.onShareRefButtonTouch(this.firstDrawable, this.secondDrawable, view, motionEvent);
    }
}
