/*
 * Shows seven alert-type toggles, each painted from the list of followed alert ids. Each tap flips
 * that type in the list and saves the new state to the default shared preferences. The close
 * button changes style while it is pressed. The list is read once in onCreate. onViewCreated then
 * binds the views, paints each toggle and attaches touch and click listeners, each built with this
 * fragment. The isChecked map is keyed by view resource id and mirrors the list, so a tap can tell
 * whether to add or remove its type.
 */
package tr.com.jalratro.coinpush.view.ui.select_types;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.util.Constants;

public class SelectTypesFragment extends Fragment {

    private FragmentActivity mActivity;
    private Context mContext;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Button close;
    private ImageView
            check_squeeze, check_break_up, check_break_down,
        check_going_up, check_going_down, check_sudden_volume, check_daily_extreme;
    /**
     * Toggle state keyed by each ImageView's resource id. checkIfFollowing seeds all seven keys,
     * so its own lookups never find a missing key.
     */
    private Map<Integer, Boolean> isChecked = new HashMap<>();
    /**
     * Followed alert type ids, with 8 kept alongside 7. Loaded in onCreate and changed in place by
     * onChecked.
     */
    private ArrayList<Integer> followedAlertTypeIds;

    /**
     * Empty public constructor so the framework can re-create the fragment.
     */
    public SelectTypesFragment() {

    }

    private void bindU(View v) {
        close = v.findViewById(R.id.close_btn);
        check_squeeze = v.findViewById(R.id.check_squeeze);
        check_break_up = v.findViewById(R.id.check_break_up);
        check_break_down = v.findViewById(R.id.check_break_down);
        check_going_up = v.findViewById(R.id.check_going_up);
        check_going_down = v.findViewById(R.id.check_going_down);
        check_sudden_volume = v.findViewById(R.id.check_sudden_volume);
        check_daily_extreme = v.findViewById(R.id.check_daily_extreme);
    }

    private void setUpCloseBtn() {
        // bw is the background shown when the button is released and ww when it is pressed. Both
        // are loaded once and handed to the touch listener.
        Drawable bw = ContextCompat.getDrawable(mContext, R.drawable.white_border_btn_bg);
        Drawable ww = ContextCompat.getDrawable(mContext, R.drawable.black_bordered_btn_bg);
        close.setOnTouchListener(new CloseTouchListener(this, bw, ww));
    }

    /**
     * Swaps the close button's background and text color on press and release. Returning false
     * leaves the event unconsumed, so the click listener set in setClicksListeners still receives
     * the tap.
     */
    boolean onCloseButtonTouch(Drawable bw, Drawable ww, View v, MotionEvent me) {
            if(me.getAction() == MotionEvent.ACTION_UP) {
                close.setBackground(bw);
                close.setTextColor(Color.WHITE);
            } else if (me.getAction() == MotionEvent.ACTION_DOWN){
                close.setBackground(ww);
                close.setTextColor(Color.BLACK);
            }
            return false;
    }

    /**
     * Pairs each toggle with alert type ids 1 to 7 in order and paints its image. It needs bindU
     * to have run and onCreate to have loaded the list.
     */
    private void checkIfFollowing() {
        isChecked.put(R.id.check_squeeze, followedAlertTypeIds.contains(1));
        isChecked.put(R.id.check_break_up, followedAlertTypeIds.contains(2));
        isChecked.put(R.id.check_break_down, followedAlertTypeIds.contains(3));
        isChecked.put(R.id.check_going_up, followedAlertTypeIds.contains(4));
        isChecked.put(R.id.check_going_down, followedAlertTypeIds.contains(5));
        isChecked.put(R.id.check_sudden_volume, followedAlertTypeIds.contains(6));
        isChecked.put(R.id.check_daily_extreme, followedAlertTypeIds.contains(7));

        setImageResourceIfChecked(check_squeeze, isChecked.get(R.id.check_squeeze));
        setImageResourceIfChecked(check_break_up, isChecked.get(R.id.check_break_up));
        setImageResourceIfChecked(check_break_down, isChecked.get(R.id.check_break_down));
        setImageResourceIfChecked(check_going_up, isChecked.get(R.id.check_going_up));
        setImageResourceIfChecked(check_going_down, isChecked.get(R.id.check_going_down));
        setImageResourceIfChecked(check_sudden_volume, isChecked.get(R.id.check_sudden_volume));
        setImageResourceIfChecked(check_daily_extreme, isChecked.get(R.id.check_daily_extreme));
    }

    /**
     * The Boolean is unboxed, so a null would throw. Every caller here passes a value that was put
     * into the map just before.
     */
    private void setImageResourceIfChecked(ImageView img, Boolean isChecked) {
        if(isChecked) {
            img.setImageResource(R.drawable.checked);
        } else {
            img.setImageResource(R.drawable.unchecked);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any view exists, so checkIfFollowing and onChecked always find a list.
        followedAlertTypeIds = Constants.getFollowedAlertTypeIds();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_types, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = getActivity();
        mContext = getContext();
        // One editor is created here and reused by every tap in onChecked.
        pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = pref.edit();
        // Order matters: views are bound before they are painted, and listeners are attached last.
        bindU(view);
        checkIfFollowing();
        setUpCloseBtn();
        setClicksListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void setClicksListeners() {
        close.setOnClickListener(new CloseClickListener(this));
        check_squeeze.setOnClickListener(new SqueezeClickListener(this));
        check_break_up.setOnClickListener(new BreakUpClickListener(this));
        check_break_down.setOnClickListener(new BreakDownClickListener(this));
        check_going_up.setOnClickListener(new GoingUpClickListener(this));
        check_going_down.setOnClickListener(new GoingDownClickListener(this));
        check_sudden_volume.setOnClickListener(new SuddenVolumeClickListener(this));
        check_daily_extreme.setOnClickListener(new DailyExtremeClickListener(this));
    }

    void onCloseClicked(View v) {
        mActivity.onBackPressed();
    }

    void onSqueezeClicked(View v) {
            onChecked(R.id.check_squeeze, v, 1);
    }

    void onBreakUpClicked(View v) {
            onChecked(R.id.check_break_up, v, 2);
    }

    void onBreakDownClicked(View v) {
            onChecked(R.id.check_break_down, v, 3);
    }

    void onGoingUpClicked(View v) {
            onChecked(R.id.check_going_up, v, 4);
    }

    void onGoingDownClicked(View v) {
            onChecked(R.id.check_going_down, v, 5);
    }

    void onSuddenVolumeClicked(View v) {
            onChecked(R.id.check_sudden_volume, v, 6);
    }

    void onDailyExtremeClicked(View v) {
            onChecked(R.id.check_daily_extreme, v, 7);
    }

    /**
     * Toggles one alert type, treating a missing map key as unchecked. Example: tapping the daily
     * extreme toggle while unchecked adds 7 and 8 to the list and shows the checked image. It also
     * sets isChecked to true and stores true under the text form of R.id.check_daily_extreme.
     */
    private void onChecked(int id, View v, int alertTypeId) {
        boolean current = false;
        if(isChecked.containsKey(id)) {
             current = isChecked.get(id);
        }
        if(!current) {
            followedAlertTypeIds.add(alertTypeId);
            if (alertTypeId == 7) {
                //type 7 is followed together with type 8
                followedAlertTypeIds.add(8);
            }
            ((ImageView)v).setImageResource(R.drawable.checked);
        } else {
            // The Object cast makes this remove the value rather than the element at that index.
            // Without it, remove(7) would drop the eighth element.
            followedAlertTypeIds.remove((Object) alertTypeId);
            if (alertTypeId == 7) {
                //type 7 is unfollowed together with type 8
                followedAlertTypeIds.remove(Integer.valueOf(8));
            }
            ((ImageView)v).setImageResource(R.drawable.unchecked);
        }

        isChecked.put(id, (!current));

        // The preference key is the decimal text of the view's resource id, not the alert type id.
        editor.putBoolean((String.valueOf(id)), (!current));
        // apply saves without blocking the tap.
        editor.apply();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
