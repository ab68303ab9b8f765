/*
 * Supplies ViewPager pages, one per layout resource id, inflating each on demand and using the
 * page view itself as the page's key, so instantiateItem, isViewFromObject and destroyItem agree
 * by identity. The page at position 2 gets its start button wired to a click handler and a
 * pressed-look touch handler, and the page at position 3 gets close and subscribe buttons. The
 * onStartClicked, onCloseClicked and onSubscribeClicked handlers forward to the
 * SliderAdapterListener's next, back and paywall calls.
 */
package tr.com.jalratro.coinpush.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.listener.SliderAdapterListener;

public class SliderViewPagerAdapter extends PagerAdapter {
    private SliderAdapterListener listener;
    private Context context;
    private LayoutInflater layoutInflater;
    private int[] layouts;
    public SliderViewPagerAdapter(int[] layouts, Context context,SliderAdapterListener listener){
        this.layouts = layouts;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem added, so removing it undoes that step.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        // The page count equals the layout count; the wiring for positions 2 and 3 only runs when
        // at least three or four layouts are given.
        return layouts.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated unattached and then added by hand, because the pager expects instantiateItem to
        // add the page view to the container itself.
        View view = layoutInflater.inflate(layouts[position],container,false);
        container.addView(view);
        // Buttons are looked up by position, so the layout at index 2 must contain start_btn and
        // the one at index 3 close_btn and subscribe_btn.
        if(position == 2){
            Button start_btn = view.findViewById(R.id.start_btn);
            start_btn.setOnClickListener(new SliderViewPagerAdapterStartClickListener(this));
            // The pressed-look styling goes on this start button.
            setUpPurchaseButton(start_btn);
        }
        if(position ==3){
            ImageView close_btn = view.findViewById(R.id.close_btn);
            Button subscribe_btn = view.findViewById(R.id.subscribe_btn);
            close_btn.setOnClickListener(new SliderViewPagerAdapterCloseClickListener(this));
            subscribe_btn.setOnClickListener(new SliderViewPagerAdapterSubscribeClickListener(this));
        }

        return view;
    }

    void onStartClicked(View v) {
        listener.onNextClicked();
    }

    void onCloseClicked(View v) {
        listener.onBackClicked();
    }

    void onSubscribeClicked(View v) {
        listener.goPaywall();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpPurchaseButton(Button subscribe_btn) {
        // Pressing shows the dark background with white text; releasing, or a swipe that cancels
        // the press, restores the normal background with black text.
        Drawable btn_bg = ContextCompat.getDrawable(context, R.drawable.btn_subscribe_bg);
        Drawable btn_bg_dark = ContextCompat.getDrawable(context, R.drawable.btn_subscribe_bg_black);
        subscribe_btn.setOnTouchListener(new SliderViewPagerAdapterPurchaseTouchListener(subscribe_btn, btn_bg, btn_bg_dark));
    }

    /**
     * Returning false leaves the event to the button's own handling, so its click still fires;
     * moves and other actions leave the look unchanged.
     */
    static boolean onPurchaseButtonTouch(Button subscribe_btn, Drawable btn_bg, Drawable btn_bg_dark, View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                subscribe_btn.setBackground(btn_bg);
                subscribe_btn.setTextColor(Color.BLACK);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                subscribe_btn.setBackground(btn_bg_dark);
                subscribe_btn.setTextColor(Color.WHITE);
            }
            return false;
    }
}
