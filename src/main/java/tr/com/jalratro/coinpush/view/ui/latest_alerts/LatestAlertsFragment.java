/*
 * Shows the signals screen: a list of alerts that the host Tabs activity's view model supplies,
 * with title search, a "new alert" banner, a subscribe-all toggle and a non-premium overlay.
 * onCreateView binds the views, logs a screen view and attaches listeners, each built with a
 * reference to this fragment. onViewCreated then builds the lists and adapter and subscribes to
 * three LiveData streams: alerts, single new alerts and symbol items. The lists `data` (what the
 * adapter shows), `allAlerts` (the search source) and `allData` (symbols with subscription flags)
 * are shared by these callbacks. The host activity must be a Tabs, since several paths cast to it.
 */
package tr.com.jalratro.coinpush.view.ui.latest_alerts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.adapters.AlertAdapter;
import tr.com.jalratro.coinpush.model.AlertItem;
import tr.com.jalratro.coinpush.model.SymbolItem;
import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.view.SignalTypesActivity;
import tr.com.jalratro.coinpush.view.Tabs;
import tr.com.jalratro.coinpush.view.WebViewActivity;
import tr.com.jalratro.coinpush.viewmodel.TabsViewModel;

public class LatestAlertsFragment extends Fragment {

    /**
     * Taken from the host Tabs in getAlertData; onNewAlert also uses it to clear the pending new
     * alert once that alert is consumed.
     */
    private TabsViewModel viewModel;
    private ConstraintLayout not_premium, new_alert_cl, new_alert_close;
    private RecyclerView rv;
    /**
     * `data` is the very list instance handed to the adapter and is changed in place; `allAlerts`
     * is a full copy of the latest alerts emission and is what the search filters.
     */
    private ArrayList<AlertItem> data, allAlerts;
    /**
     * Symbol items from the view model's items stream; their sub flags are changed by subAll and
     * by the cache restore and save paths.
     */
    private ArrayList<SymbolItem> allData;
    private AlertAdapter adapter;
    private TextView alertsCount, txt_gmt;
    private EditText search_edt;
    /**
     * Current search text; an empty value means "show everything".
     */
    private String filterText = "";
    private ImageView search_img, imgGetInfo;
    private ConstraintLayout empty;
    private ConstraintLayout cl_subAll, cl_signal_types;
    private ImageView subAll;
    private Context mContext;
    private FragmentActivity mActivity;
    private Button goToAll;
    /**
     * Size of `data` before an alerts emission is applied; only a value of 0 lets the emission
     * fill the list.
     */
    int previousContentSize;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private ImageView switchCompat;
    private boolean showedFirstTime;
    private FirebaseAnalytics analytics = null;



    public LatestAlertsFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_latest_alerts, container, false);


        rv = view.findViewById(R.id.alertsRV);

        not_premium = view.findViewById(R.id.not_premium);
        alertsCount = view.findViewById(R.id.alerts_count);
        txt_gmt = view.findViewById(R.id.txt_gmt);
        search_edt = view.findViewById(R.id.search_edt);
        subAll = view.findViewById(R.id.subAll);
        imgGetInfo = view.findViewById(R.id.imgGetInfo);
        cl_subAll = view.findViewById(R.id.cl_subAll);
        new_alert_cl = view.findViewById(R.id.new_alert_cl);
        new_alert_close = view.findViewById(R.id.new_alert_close);
        empty = view.findViewById(R.id.empty_layout);
        goToAll = view.findViewById(R.id.gotoall);
        cl_signal_types = view.findViewById(R.id.cl_signal_types);
        search_img = view.findViewById(R.id.search_img);
        TextView latestAlertsTxt = view.findViewById(R.id.latestAlertsTxt);

        latestAlertsTxt.setOnClickListener(new TitleClickListener(this));
        cl_signal_types.setOnClickListener(new SignalTypesClickListener(this));

        mActivity = getActivity();

        mContext = getContext();

        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();

        showedFirstTime = preferences.getBoolean("signals_showed_ft", false);

        analytics = FirebaseAnalytics.getInstance(mContext);

        // Logged on every view creation, so each recreation counts as another screen view.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Signals");
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Signals");
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);



        setCheckedIfDnD();
        // Sets the checkbox image from the stored subscribe-all flag before the user can tap it.
        checkIsSubAll();

        setLocaleGmt();

        edtOnTextChanged();

        keyboardvisibilityevent();

        setUpBtn(goToAll);


        new_alert_cl.setOnClickListener(new NewAlertClickListener(this));

        new_alert_close.setOnClickListener(new NewAlertCloseClickListener(this));


        return view;
    }

    void onTitleClicked(View v) {
        getInfo();
    }

    void onSignalTypesClicked(View v) {
        goSignalTypes();
    }

    void onNewAlertClicked(View v) {
            // onNewAlert inserts into `data` without notifying the adapter, so this full refresh
            // is what makes the inserted row appear; the scroll then brings it into view at
            // position 0.
            new_alert_cl.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            rv.smoothScrollToPosition(0);
    }

    void onNewAlertCloseClicked(View v) {
            // Only hides the banner; the inserted alert stays in `data`, and the adapter picks it
            // up on its next refresh.
            new_alert_cl.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // User type 1 keeps the non-premium overlay and the hidden search box; every other type
        // gets search.
        if (Constants.getUserType() != 1)
        {
            not_premium.setVisibility(View.INVISIBLE);
            search_img.setVisibility(View.VISIBLE);
            search_edt.setVisibility(View.VISIBLE);
        }

        allData = new ArrayList<>();
        data = new ArrayList<>();
        allAlerts = new ArrayList<>();

        // The adapter receives the same `data` instance, so in-place edits show up after a notify
        // call.
        adapter = new AlertAdapter(data, mContext, mActivity);

        LinearLayoutManager rvLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);


        rv.setAdapter(adapter);
        ((SimpleItemAnimator) Objects.requireNonNull(rv.getItemAnimator())).setSupportsChangeAnimations(false);
        rv.setLayoutManager(rvLayoutManager);
        rv.setNestedScrollingEnabled(false);

        // Runs after the lists and adapter exist, because the observer callbacks write to them.
        getAlertData();

        cl_subAll.setHapticFeedbackEnabled(true);

        cl_subAll.setOnClickListener(new SubAllClickListener(this));

        imgGetInfo.setOnClickListener(new InfoClickListener(this));
    }

    void onSubAllLayoutClicked(View v) {
        // Flips the stored flag: checked becomes unchecked and the other way round.
        subAll(!Constants.isSubAll());
    }

    void onInfoClicked(View v) {
        getInfo();
    }

    private void willShowFirstTime() {
        Constants.isWillShowFirstTime();
    }


    private void getInfo() {
        Bundle bundle = new Bundle();
        bundle.putInt("signals_info_clicked", 1);
        analytics.logEvent("info", bundle);
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", "http://api.example/content/info/signals-info.html");
        startActivity(intent);
    }


    private void goSignalTypes() {
        Intent intent = new Intent(mContext, SignalTypesActivity.class);
        mActivity.startActivity(intent);
    }

    private void keyboardvisibilityevent() {
        try {
            // Any exception here is swallowed, so the screen then works without keyboard-driven
            // overlay changes.
            KeyboardVisibilityEvent.setEventListener(mActivity, new KeyboardVisibilityListener(this));
        } catch (Exception e) {
        }
    }

    void onKeyboardVisibilityChanged(boolean isOpen) {
                // Only for type 1 users: the overlay hides while the keyboard is open so the
                // search box is reachable, and returns when it closes.
                if (Constants.getUserType() == 1) {

                    if (!isOpen) {
                        not_premium.setVisibility(View.VISIBLE);
                    } else {
                        not_premium.setVisibility(View.INVISIBLE);
                    }
                }
    }

    private void checkIsSubAll() {
        if (Constants.isSubAll()) {
            subAll.setImageResource(R.drawable.checked);
        } else {
            subAll.setImageResource(R.drawable.unchecked);
        }
    }

    private void setCheckedIfDnD() {
    }

    private void setLocaleGmt() {
        // The calendar is in GMT, but the "z" pattern formats with the SimpleDateFormat's own
        // default zone. The label therefore shows the device zone's short name, not "GMT".
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale
                .getDefault());
        Date currentLocalTime = mCalendar.getTime();
        SimpleDateFormat date = new SimpleDateFormat("z", Locale
                .getDefault());
        String currentTime = date.format(currentLocalTime);
        txt_gmt.setText(currentTime);
    }

    private void edtOnTextChanged() {
        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke filters from `allAlerts` rather than from the current list, so
                // deleting characters widens the results again.
                filterText = s.toString();
                filterData(allAlerts);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void filterData(ArrayList<AlertItem> data) {
        // Case-insensitive substring match on the title: "btc" matches "BTC/USDT". A null or empty
        // filter passes the full `allAlerts` list. The parameter shadows the `data` field.
        if (filterText != null && filterText.length() > 0) {
            ArrayList<AlertItem> temp = new ArrayList<>();
            for (AlertItem model : data) {
                if (model.getTitle().toLowerCase().contains(filterText.toLowerCase())) {
                    temp.add(model);
                }
            }

            adapter.updateData(temp);
        } else {
            adapter.updateData(allAlerts);
        }
    }

    private void setUpBtn(Button btn) {
        Drawable bgUp = ContextCompat.getDrawable(mContext, R.drawable.white_bordered_rect);
        Drawable bgDown = ContextCompat.getDrawable(mContext, R.drawable.black_bordered_btn_bg);

        // The touch listener only swaps the look; the click listener below does the navigation.
        btn.setOnTouchListener(new ButtonTouchListener(btn, bgUp, bgDown));

        btn.setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * ACTION_DOWN sets the pressed background with black text, and ACTION_UP restores the normal
     * background with white text; other actions leave the look unchanged. Returning false lets the
     * view's own handling continue, so the click still fires.
     */
    static boolean handleSetUpBtnTouch(Button btn, Drawable bgUp, Drawable bgDown, View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                btn.setBackground(bgUp);
                btn.setTextColor(Color.WHITE);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {

                btn.setBackground(bgDown);
                btn.setTextColor(Color.BLACK);
            }
            return false;
    }

    void onSetUpBtnClicked(View view) {
            ((Tabs)mActivity).openAll();
    }

    private void switchChanged(boolean isChecked) {
    }

    private void getAlertData() {

        if (mActivity != null) {
            // mActivity is null-checked first because getActivity was read while the view was
            // being created.
            viewModel = ((Tabs) mActivity).getViewModel();

            if (viewModel != null) {
                // Bound to the view lifecycle owner, so these subscriptions end when the view is
                // destroyed and are made again on recreation.
                viewModel.getAlerts().observe(getViewLifecycleOwner(), new AlertsObserver(this));

                viewModel.getNewAlert().observe(getViewLifecycleOwner(), new AlertItemObserver(this));


                viewModel.getItems().observe(getViewLifecycleOwner(), new ItemsObserver(this));


                if (Constants.getUserType() == 1)
                {
                    not_premium.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    void onAlertsChanged(ArrayList<AlertItem> alerts) {
                    // `data` is filled only when it is empty, normally on the first emission. For
                    // example, 20 alerts on a fresh screen: the removal of range (0,0) does
                    // nothing, then 20 rows are inserted. A later emission of 21 leaves `data` as
                    // it was and only refreshes `allAlerts`.
                    previousContentSize = data.size();
                    if (previousContentSize == 0) {
                        data.clear();
                        data.addAll(alerts);
                        adapter.notifyItemRangeRemoved(0, previousContentSize);
                        adapter.notifyItemRangeInserted(0, data.size());
                    }

                    // Always replaced, so search results reflect the latest emission even when the
                    // shown list was not rebuilt.
                    allAlerts.clear();
                    allAlerts.addAll(alerts);

                    // The empty state follows the emission's size, not the size of `data`.
                    if (alerts.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);
                    }

    }

    void onNewAlert(AlertItem newAlert) {

                    if (newAlert != null) {
                        // With an empty `data` the alert is ignored, and the view model value is
                        // not cleared.
                        if (data.size() > 0) {

                            // If the top row is the same alert, it is updated in place; otherwise
                            // the alert is prepended and the banner asks the user to reveal it.
                            if (data.get(0).getAlertId() == newAlert.getAlertId()) {
                                data.set(0, newAlert);
                            }
                            else
                            {
                                new_alert_cl.setVisibility(View.VISIBLE);
                                data.add(0, newAlert);
                            }
                            // Clearing the value means a re-subscribing observer, for example
                            // after view recreation, receives null instead of inserting the same
                            // alert again.
                            viewModel.setNewAlert(null);
                        }
                    }
    }

    void onItemsChanged(ArrayList<SymbolItem> items) {

                    // A null emission keeps the previous symbol list.
                    if (items != null) {
                        allData.clear();
                        allData.addAll(items);
                    }

    }

    private void restoreSubsFromCache() {
        // AsyncTask.execute runs the work on AsyncTask's serial background executor, off the main
        // thread.
        AsyncTask.execute(new RestoreSubsFromCacheRunnable(this));
    }

    void onRestoreSubsFromCache() {

            // For each cached symbol, subscribes through the host and marks every matching item as
            // subscribed. Duplicate symbols in `allData` are all marked.
            String[] symbolLocals = ((Tabs)mActivity).getSubsFromCache();

            for (String pairSymbol : symbolLocals) {
                ((Tabs)mActivity).subToPair(pairSymbol);

                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getPairSymbol().equals(pairSymbol)) {
                        allData.get(i).setSub(true);
                    }
                }
            }
    }

    private void saveSubsToCache() {
        // Starts empty; onSaveSubsToCache fills it with subscribed symbols on the background
        // thread and then passes it to the host's cache.
        ArrayList<String> symbolLocals = new ArrayList<>();
        AsyncTask.execute(new SaveSubsToCacheRunnable(this, symbolLocals));
    }

    void onSaveSubsToCache(ArrayList<String> symbolLocals) {
            for (SymbolItem symbolItem : allData) {
                if (symbolItem.isSub()) {
                    symbolLocals.add(symbolItem.getPairSymbol());
                }
            }
            ((Tabs)mActivity).addToCache(symbolLocals);
    }

    private void subAll(boolean isChecked) {

        // Type 1 users are sent to the paywall and an analytics event is logged; no flag or item
        // changes.
        if (Constants.getUserType() == 1)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("toPaywall", 1);
            analytics.logEvent("tried_to_sub_all_symbols", bundle);
            ((Tabs)mActivity).showGoPaywall();
        }
        else
        {
            // Stores the flag and updates the checkbox, then lets the host react. After that every
            // symbol gets the same sub state, and a full refresh redraws the list.
            Constants.setIsSubAll(isChecked);
            checkIsSubAll();
            ((Tabs)mActivity).onSubAllClicked();
            for (SymbolItem symbolItem : allData) {
                symbolItem.setSub(isChecked);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
