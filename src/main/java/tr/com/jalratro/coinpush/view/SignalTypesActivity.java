/*
 * Shows a screen of signal-type rows that the user ticks or unticks. It keeps a working list of
 * followed alert type ids and a map from each row's view id to its tick state. onCreate copies the
 * ids from Constants, binds the views, draws each tick from the list, and attaches the touch and
 * click listeners. Each row click goes through onChecked, which updates the list, the map and the
 * tick image together, or opens a paywall for user type 1. Close sends the list to the server, and
 * SaveFollowedIdsCallback stores it in Constants and leaves the screen only on a 200 reply.
 */
package tr.com.jalratro.coinpush.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;
import retrofit2.Call;
import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.services.UserServiceV2;
import tr.com.jalratro.coinpush.util.Constants;

public class SignalTypesActivity extends AppCompatActivity {

    /**
     * Tick state keyed by the row's layout id; onChecked treats a missing key as unticked.
     */
    private final Map<Integer, Boolean> isChecked = new HashMap<>();
    /**
     * Working copy edited by the row clicks and read by SaveFollowedIdsCallback, which stores it
     * in Constants after a successful save.
     */
    ArrayList<Integer> followedAlertTypeIds;
    /**
     * Starts false in onCreate and is set true by SaveFollowedIdsCallback on a 200 reply.
     */
    boolean saved;
    private SharedPreferences pref;
    private Button close;
    /**
     * Read from the "paywallType" intent extra, default 1; 1 opens PayForIt and any other value
     * opens PaywallExisitingActivity.
     */
    private int paywallType;

    private ConstraintLayout
            check_squeeze,
            check_break_up,
            check_break_down,
            check_going_up,
            check_going_down,
            check_daily_extreme,
            check_daily_extreme_up;

    private ImageView
            check_squeeze_img,
            check_break_up_img,
            check_break_down_img,
            check_going_up_img,
            check_going_down_img,
            check_daily_extreme_img,
            check_daily_extreme_up_img;

    /**
     * Must run before checkIfFollowing, setUpCloseBtn and setClickListeners, which all use these
     * fields.
     */
    private void bindU() {
        close = findViewById(R.id.close_btn);
        check_squeeze = findViewById(R.id.check_squeeze);
        check_break_up = findViewById(R.id.check_break_up);
        check_break_down = findViewById(R.id.check_break_down);
        check_going_up = findViewById(R.id.check_going_up);
        check_going_down = findViewById(R.id.check_going_down);
        check_daily_extreme = findViewById(R.id.check_daily_extreme);
        check_daily_extreme_up = findViewById(R.id.check_daily_extreme_up);

        check_squeeze_img = findViewById(R.id.check_squeeze_img);
        check_break_up_img = findViewById(R.id.check_break_up_img);
        check_break_down_img = findViewById(R.id.check_break_down_img);
        check_going_up_img = findViewById(R.id.check_going_up_img);
        check_going_down_img = findViewById(R.id.check_going_down_img);
        check_daily_extreme_img = findViewById(R.id.check_daily_extreme_img);
        check_daily_extreme_up_img = findViewById(R.id.check_daily_extreme_up_img);
    }

    /**
     * Builds the tick map from followedAlertTypeIds, then draws each row's image to match it.
     */
    private void checkIfFollowing() {
        // Signal ids per row: squeeze 1, going up 2, going down 3, break up 4, break down 5, daily
        // extreme 7, daily extreme up 8. These must match the ids the on…Clicked handlers pass, or
        // the ticks and the saved list disagree.
        isChecked.put(R.id.check_squeeze, followedAlertTypeIds.contains(1));
        isChecked.put(R.id.check_break_up, followedAlertTypeIds.contains(4));
        isChecked.put(R.id.check_break_down, followedAlertTypeIds.contains(5));
        isChecked.put(R.id.check_going_up, followedAlertTypeIds.contains(2));
        isChecked.put(R.id.check_going_down, followedAlertTypeIds.contains(3));
        isChecked.put(R.id.check_sudden_volume, followedAlertTypeIds.contains(6));
        isChecked.put(R.id.check_daily_extreme, followedAlertTypeIds.contains(7));
        isChecked.put(R.id.check_daily_extreme_up, followedAlertTypeIds.contains(8));


        // requireNonNull only satisfies the unboxing, since every key read here was put just
        // above.
        setImageResourceIfChecked(check_squeeze_img, Objects.requireNonNull(isChecked.get(R.id.check_squeeze)));
        setImageResourceIfChecked(check_break_up_img, Objects.requireNonNull(isChecked.get(R.id.check_break_up)));
        setImageResourceIfChecked(check_break_down_img, Objects.requireNonNull(isChecked.get(R.id.check_break_down)));
        setImageResourceIfChecked(check_going_up_img, Objects.requireNonNull(isChecked.get(R.id.check_going_up)));
        setImageResourceIfChecked(check_going_down_img, Objects.requireNonNull(isChecked.get(R.id.check_going_down)));
        setImageResourceIfChecked(check_daily_extreme_img, Objects.requireNonNull(isChecked.get(R.id.check_daily_extreme)));
        setImageResourceIfChecked(check_daily_extreme_up_img, Objects.requireNonNull(isChecked.get(R.id.check_daily_extreme_up)));
    }

    /**
     * Unboxes into a primitive array in the same order, so [1, 4, 7] becomes {1, 4, 7}; a null
     * element would throw NullPointerException on unboxing.
     */
    public static int[] convertIntegers(ArrayList<Integer> integers) {
        int[] ret = new int[integers.size()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = integers.get(i);
        }
        return ret;
    }

    private void goPaywall() {
        Intent intent = paywallType == 1 ? new Intent(SignalTypesActivity.this, PayForIt.class) : new Intent(SignalTypesActivity.this, PaywallExisitingActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Toggles one row. For break up (signal 4) when it is not yet ticked, checked is false, so 4
     * is appended, the image shows checked and the map stores true; a second click removes 4 and
     * stores false. The list and the map change together so the saved ids match the ticks. For
     * user type 1 nothing changes and only the paywall opens.
     */
    private void onChecked(int id, View v, int signalId) {
        if (Constants.getUserType() != 1) {
            boolean checked = false;
            if (isChecked.containsKey(id)) checked = isChecked.get(id);
            if (!checked) {
                followedAlertTypeIds.add(signalId);
                ((ImageView) v).setImageResource(R.drawable.checked);
            } else {
                // Integer.valueOf selects remove(Object), which drops the first equal element;
                // remove(int) would treat signalId as an index.
                followedAlertTypeIds.remove(Integer.valueOf(signalId));
                ((ImageView) v).setImageResource(R.drawable.unchecked);
            }
            isChecked.put(id, !checked);
        } else {
            goPaywall();
        }
    }

    /**
     * Sends the user id, the followed ids as an int array and the token stored under "fcmtoken",
     * or an empty string if none. The call runs asynchronously, and its result arrives in
     * SaveFollowedIdsCallback, which is handed this activity.
     */
    private void saveFollowedIds() {
        String token = pref.getString("fcmtoken", "");
        UserServiceV2 userServiceV2 = new UserServiceV2();
        Call<ResponseBody> call = userServiceV2.getApi().saveFollowedAlertTypes(Constants.getUserID(), convertIntegers(followedAlertTypeIds), token);
        call.enqueue(new SaveFollowedIdsCallback(SignalTypesActivity.this));
    }

    private void setClickListeners() {
        // Close does not finish here; the callback calls onBackPressed once the request succeeds.
        close.setOnClickListener(new SignalTypesActivityCloseClickListener(this));

        // Each row listener calls back into the matching on…Clicked method below.
        check_squeeze.setOnClickListener(new SignalTypesActivitySqueezeClickListener(this));
        check_break_up.setOnClickListener(new SignalTypesActivityBreakUpClickListener(this));
        check_break_down.setOnClickListener(new SignalTypesActivityBreakDownClickListener(this));
        check_going_up.setOnClickListener(new SignalTypesActivityGoingUpClickListener(this));
        check_going_down.setOnClickListener(new SignalTypesActivityGoingDownClickListener(this));
        check_daily_extreme.setOnClickListener(new SignalTypesActivityDailyExtremeClickListener(this));
        check_daily_extreme_up.setOnClickListener(new SignalTypesActivityDailyExtremeUpClickListener(this));
    }

    void onCloseClicked(View v) {
            saveFollowedIds();
    }

    void onSqueezeClicked(View v) {
        onChecked(R.id.check_squeeze, check_squeeze_img, 1);
    }

    void onBreakUpClicked(View v) {
        onChecked(R.id.check_break_up, check_break_up_img, 4);
    }

    void onBreakDownClicked(View v) {
        onChecked(R.id.check_break_down, check_break_down_img, 5);
    }

    void onGoingUpClicked(View v) {
        onChecked(R.id.check_going_up, check_going_up_img, 2);
    }

    void onGoingDownClicked(View v) {
        onChecked(R.id.check_going_down, check_going_down_img, 3);
    }

    void onDailyExtremeClicked(View v) {
        onChecked(R.id.check_daily_extreme, check_daily_extreme_img, 7);
    }

    void onDailyExtremeUpClicked(View v) {
        onChecked(R.id.check_daily_extreme_up, check_daily_extreme_up_img, 8);
    }

    private void setImageResourceIfChecked(ImageView img, Boolean checked) {
        if (checked) {
            img.setImageResource(R.drawable.checked);
        } else {
            img.setImageResource(R.drawable.unchecked);
        }
    }

    /**
     * Loads the released and pressed backgrounds once and hands both to the touch listener.
     */
    private void setUpCloseBtn() {
        Drawable white_border_btn_bg, black_bordered_btn_bg;
        white_border_btn_bg = ContextCompat.getDrawable(SignalTypesActivity.this, R.drawable.white_border_btn_bg);
        black_bordered_btn_bg = ContextCompat.getDrawable(SignalTypesActivity.this, R.drawable.black_bordered_btn_bg);


        close.setOnTouchListener(new SignalTypesActivityCloseTouchListener(this, white_border_btn_bg, black_bordered_btn_bg));
    }

    /**
     * ACTION_DOWN shows the black border with black text and ACTION_UP restores the white look.
     * Returning false leaves the event unconsumed, so the close click listener still fires.
     */
    boolean onCloseButtonTouch(Drawable white_border_btn_bg, Drawable black_bordered_btn_bg, View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                close.setBackground(white_border_btn_bg);
                close.setTextColor(Color.WHITE);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                close.setBackground(black_bordered_btn_bg);
                close.setTextColor(Color.BLACK);
            }
            return false;
    }

    @Override
    public void onBackPressed() {
        // Exceptions from the default back handling are caught and dropped here, so they do not
        // reach SaveFollowedIdsCallback, which calls this after a save.
        try {
            super.onBackPressed();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_types);

        // A new list filled with addAll, so the toggles change this list and not the one held by
        // Constants until a save succeeds.
        followedAlertTypeIds = new ArrayList<>();
        if (Constants.getFollowedAlertTypeIds() != null && !Constants.getFollowedAlertTypeIds().isEmpty())
            try {
                followedAlertTypeIds.addAll(Constants.getFollowedAlertTypeIds());
            } catch (Exception e) {
            }

        pref = PreferenceManager.getDefaultSharedPreferences(SignalTypesActivity.this);
        paywallType = getIntent().getIntExtra("paywallType", 1);
        saved = false;

        // Order matters: the views are bound before checkIfFollowing draws ticks into them, and
        // followedAlertTypeIds is filled above before it is read.
        bindU();
        checkIfFollowing();
        setUpCloseBtn();
        setClickListeners();
    }
}
