/*
 * Shows the gainer symbols in a RecyclerView and lets the user subscribe to them one at a time or
 * all at once, sending users of type 1 to the paywall past their limits. The host activity must be
 * Tabs: its TabsViewModel feeds the list, prices, the full item set, socket state and per-pair
 * changes through observer classes that call back into the package-private on… methods here. Two
 * lists are shared state: data is what the adapter shows, while allData is the full item set used
 * for counts, subscribe-all and the cache. subCount is kept alongside Constants.getSubCount(). For
 * user type 1, data indices from the paywall threshold on map to adapter positions one higher.
 */
package tr.com.jalratro.coinpush.view.ui.gainers;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.adapters.SymbolsAdapter;
import tr.com.jalratro.coinpush.listener.SymbolOnClickListener;
import tr.com.jalratro.coinpush.model.SymbolItem;
import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.util.SubCountUtil;
import tr.com.jalratro.coinpush.view.Tabs;
import tr.com.jalratro.coinpush.view.WebViewActivity;
import tr.com.jalratro.coinpush.viewmodel.TabsViewModel;

public class DashboardFragment extends Fragment {


    private RecyclerView rv;
    private TextView active_sub_count;
    /**
     * Count of subscribed symbols shown in active_sub_count; it is recomputed from allData on each
     * items update and moved by one on each single subscribe or unsubscribe.
     */
    private int subCount;
    private TextView symbolCount;

    private SymbolsAdapter adapter;

    private View tech_diff;
    private ImageView tech_diff_img;

    /**
     * Full item set from the view model's items stream; it drives the subscription count,
     * subscribe-all and the cache, and is separate from the rows shown.
     */
    private ArrayList<SymbolItem> allData;
    /**
     * Rows shown by the adapter; the adapter is built on this same list, so code changes it in
     * place and then notifies the adapter.
     */
    private ArrayList<SymbolItem> data;

    private SharedPreferences preferences;

    private Context mContext;
    private FragmentActivity mActivity;
    private SharedPreferences.Editor editor;
    private InterstitialAd mInterstitialAd;
    private FirebaseAnalytics fa;
    private ConstraintLayout banner;
    private AdView mAdView;
    private ImageView subAll;
    private ConstraintLayout cl_subAll;
    private ImageView imgGetInfo;
    private Button goToAll;
    private ImageView switch_dont_disturb;

    private ConstraintLayout empty;

    private ConstraintLayout cl_signal_types;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);
        rv = root.findViewById(R.id.gainersRV);
        active_sub_count = root.findViewById(R.id.active_sub_count);
        symbolCount = root.findViewById(R.id.symbolCount);
        subAll = root.findViewById(R.id.subAll);
        imgGetInfo = root.findViewById(R.id.imgGetInfo);
        cl_subAll = root.findViewById(R.id.cl_subAll);
        TextView todaysGainers = root.findViewById(R.id.todays_gainers_txt);
        tech_diff = root.findViewById(R.id.tech_diff_layout);
        todaysGainers.setOnClickListener(new TitleClickListener(this));

        empty = root.findViewById(R.id.empty_layout);
        goToAll = root.findViewById(R.id.gotoall);
        banner = root.findViewById(R.id.banner_cl);
        mAdView = root.findViewById(R.id.adView);
        cl_signal_types = root.findViewById(R.id.cl_signal_types);
        tech_diff_img = root.findViewById(R.id.tech_diff_img);

        mActivity = getActivity();
        mContext = getContext();
        // Preferences must be ready before showAd below, which reads the app-open counter from
        // them.
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();
        fa = FirebaseAnalytics.getInstance(mContext);
        // Runs once per view creation, after preferences and fa are set, so the interstitial check
        // sees the stored open count.
        showAd();
        cl_signal_types.setOnClickListener(new SignalTypesClickListener(this));

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Gainers");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Gainers");
        fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        setCheckedIfDnD();
        return root;
    }

    void onTitleClicked(View v) {
                getInfo();
    }

    void onSignalTypesClicked(View v) {
                goSignalTypes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner request is made again on every resume; only user type 1 gets one, and the
        // listener shows or hides the banner container from the load result.
        showBanner();
    }

    private void showBanner() {
        if (Constants.getUserType() == 1) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    Log.d(TAG, "onAdClicked: ");
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                    Log.d(TAG, "onAdClosed: ");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Code to be executed when an ad request fails.
                    Log.d(TAG, "onAdFailedToLoad: ");
                    // Hiding the container stops an empty banner area from taking space when no ad
                    // arrives.
                    banner.setVisibility(View.GONE);


                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.d(TAG, "onAdLoaded: ");
                    banner.setVisibility(View.VISIBLE);

                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                    Log.d(TAG, "onAdOpened: ");
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The list is created before the adapter, which keeps this reference, and it stays empty
        // until the first gainers update fills it.
        data = new ArrayList<>();
        subCount = Constants.getSubCount();
        setCheckedIfDnD();
        // checkIsSubAll logs through fa and sets views, so it relies on onCreateView having run
        // first, which the fragment lifecycle ensures.
        checkIsSubAll();
        setUpBtn(goToAll);
        allData = new ArrayList<>();
        MobileAds.initialize(mContext);

        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // The click callback's position is an index into data, not an adapter position.
        // Unsubscribing is always allowed; subscribing is capped only for user type 1 and
        // unlimited for others. Each branch updates subCount, Constants, the host's subscription,
        // the count label and the row's flag, and then redraws that one row.
        adapter = new SymbolsAdapter(data, true, mContext, Constants.isDontDisturbModeOn(), new SymbolOnClickListener() {
            @Override
            public void onClick(String pairSymbol, boolean isSub, int position) {
                // The branch is chosen from the row's stored flag, not from the isSub argument.
                if (data.get(position).isSub()) {
                    subCount--;
                    // The shared count is stepped from its own value, not copied from subCount, so
                    // the two counts can differ until the next items update resets both.
                    Constants.setSubCount(Constants.getSubCount() - 1);
                    ((Tabs) mActivity).unsubFromPair(data.get(position).getPairSymbol());
                    SubCountUtil.changeSubCountOnUI(active_sub_count, subCount);

                    data.get(position).setSub(false);

                    int positionUpdated = position;

                    // For user type 1, rows from the paywall threshold on sit one place further
                    // down in the adapter, below its paywall row
                    if (Constants.getUserType() == 1 && position >= Constants.getGotopaywall_after_x_symbols()) {
                        positionUpdated += 1;
                    }

                    adapter.notifyItemChanged(positionUpdated);
                } else {
                    if (Constants.getUserType() == 1) {
                        // Example: with a limit of 5 and 5 symbols already subscribed, 5 >= 5
                        // sends the user to the paywall and nothing is subscribed.
                        if (Constants.getSubCount() >= Constants.getSubSymbolsCount()) {
                            Bundle bundle1 = new Bundle();
                            // The event name carries the limit, so a limit of 5 logs
                            // "tried_to_sub_over_5_symbols".
                            String eventName = "tried_to_sub_over_" + Constants.getSubSymbolsCount() + "_symbols";
                            bundle1.putInt("toPaywall", 1);
                            fa.logEvent(eventName, bundle1);
                            ((Tabs) mActivity).goPaywall();

                        } else {
                            subCount++;
                            Constants.setSubCount(Constants.getSubCount() + 1);
                            ((Tabs) mActivity).subToPair(data.get(position).getPairSymbol());
                            SubCountUtil.changeSubCountOnUI(active_sub_count, subCount);

                            data.get(position).setSub(true);

                            int positionUpdated = position;

                            // This branch is already limited to user type 1, so only the threshold
                            // is checked; with a threshold of 10, data index 12 redraws adapter
                            // row 13.
                            if (position >= Constants.getGotopaywall_after_x_symbols()) {
                                positionUpdated += 1;
                            }

                            adapter.notifyItemChanged(positionUpdated);
                        }
                    } else {
                        subCount++;
                        Constants.setSubCount(Constants.getSubCount() + 1);
                        ((Tabs) mActivity).subToPair(data.get(position).getPairSymbol());
                        SubCountUtil.changeSubCountOnUI(active_sub_count, subCount);

                        data.get(position).setSub(true);

                        int positionUpdated = position;

                        // Same one-row shift past the paywall threshold as in the unsubscribe
                        // branch, which only user type 1 has.
                        if (Constants.getUserType() == 1 && position >= Constants.getGotopaywall_after_x_symbols()) {
                            positionUpdated += 1;
                        }

                        adapter.notifyItemChanged(positionUpdated);
                    }
                }
            }

            @Override
            public void onAlertIconClick() {
                ((Tabs) mActivity).goSignalsPage();
            }
        }, mActivity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);



        rv.setAdapter(adapter);
        ((SimpleItemAnimator) Objects.requireNonNull(rv.getItemAnimator())).setSupportsChangeAnimations(false);

        rv.setLayoutManager(layoutManager);


        // Each observer is bound to the view lifecycle, so updates stop once the view is destroyed
        // and start again for a recreated view.
        if (mActivity != null) {
            TabsViewModel model = ((Tabs) mActivity).getViewModel();
            if (model != null) {


                model.getGainers().observe(getViewLifecycleOwner(), new GainersObserver(this));


                model.getPriceChanged().observe(getViewLifecycleOwner(), new SymbolItemObserver(this));

                model.getItems().observe(getViewLifecycleOwner(), new ItemsObserver(this));

                model.getIfSocketGone().observe(getViewLifecycleOwner(), new SocketGoneObserver(this));

                model.getChanged().observe(getViewLifecycleOwner(), new PairChangedObserver(this));
            }
        }

        cl_subAll.setHapticFeedbackEnabled(true);
        cl_subAll.setOnClickListener(new SubAllClickListener(this));

        imgGetInfo.setOnClickListener(new InfoClickListener(this));

        if (mContext != null) {
            // The loader animation goes into the technical-difficulty image ahead of time, so it
            // is already playing whenever that layout is shown.
            Glide
                    .with(mContext)
                    .load(R.drawable.loader)
                    .into(tech_diff_img);
        }


    }

    /**
     * The list is filled only while data is empty, so the first non-empty update sets the rows and
     * later updates leave them as they are; an empty first update leaves the list to the next one.
     * The empty-state check still runs on every update.
     */
    void onGainersChanged(ArrayList symbolItems) {
                        if (data.size() == 0) {
                            data.addAll(symbolItems);
                            adapter.notifyItemRangeInserted(0, adapter.getItemCount());
                            symbolCount.setText(String.format(Locale.getDefault(), "%d symbols", data.size()));
                        }

                        // The empty layout shows while the gainer list is empty.
                        if (symbolItems.size() == 0) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }


    }

    void onPriceChanged(SymbolItem symbolItem) {
                        // Items are matched by trading pair id. A changed price first moves the
                        // current value into oldPrice, and the matching row is redrawn even when
                        // the price is the same.
                        for (SymbolItem i : data) {


                            if (i != null && i.getTradingPairId() == symbolItem.getTradingPairId()) {
                                if (i.getPrice() != symbolItem.getPrice()) {
                                    i.setOldPrice(i.getPrice());
                                    i.setPrice(symbolItem.getPrice());
                                }
                                // indexOf gives the data index, which onIndexedSymbolUpdate turns
                                // into an adapter position.
                                onIndexedSymbolUpdate(data.indexOf(i));

                            }

                        }
    }

    /**
     * A null update clears allData and leaves subCount and the shared count unchanged.
     */
    void onItemsChanged(ArrayList symbolItems) {
                        allData.clear();
                        if (symbolItems != null) {
                            allData.addAll(symbolItems);

                            // In do-not-disturb mode the label shows 0, yet the real count is
                            // still stored in Constants below.
                            subCount = SubCountUtil.showSubCount(allData);
                            if (!Constants.isDontDisturbModeOn()) {
                                SubCountUtil.changeSubCountOnUI(active_sub_count, subCount);
                            } else {
                                SubCountUtil.changeSubCountOnUI(active_sub_count, 0);
                            }

                            Constants.setSubCount(subCount);
                        }
    }

    void onSocketGoneChanged(Boolean aBoolean) {
                        // The technical-difficulty layout shows only when the socket is gone and
                        // the host is not offline; the empty layout is then made invisible so the
                        // two do not show together.
                        if (aBoolean && !((Tabs) mActivity).getIfOffline()) {
                            tech_diff.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.INVISIBLE);
                        } else {
                            tech_diff.setVisibility(View.GONE);
                        }
    }

    /**
     * Only rows whose pair id matches are redrawn; their data is not changed here.
     */
    void onPairChanged(Integer integer) {
                        for (SymbolItem symbolItem : data) {
                            if (symbolItem.getTradingPairId() == integer) {
                                onIndexedSymbolUpdate(data.indexOf(symbolItem));
                            }
                        }
    }

    void onSubAllLayoutClicked(View v) {
                // Each tap flips the stored subscribe-all flag.
                subAll(!Constants.isSubAll());
    }

    void onInfoClicked(View v) {
                getInfo();
    }

    private void filterData(ArrayList<SymbolItem> allData) {
        ArrayList<SymbolItem> d = new ArrayList<>();
    }

    private void setCheckedIfDnD() {
    }

    private void getInfo() {
        // The info page address goes to WebViewActivity in the "url" extra.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", "http://api.example/content/info/gainers-info.html");
        startActivity(intent);
    }

    private void switchChanged(boolean isChecked) {
    }

    /**
     * User type 1 is logged and sent to the paywall without changing any flag. Other users get the
     * flag stored, the icon and count refreshed, the host told, every allData item marked, and the
     * whole list redrawn.
     */
    private void subAll(boolean isSubAll) {
        if (Constants.getUserType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("toPaywall", 1);
            fa.logEvent("tried_to_sub_all_symbols", bundle);
            ((Tabs) mActivity).goPaywall();
        } else {
            Constants.setIsSubAll(isSubAll);
            checkIsSubAll();
            ((Tabs) mActivity).onSubAllClicked();
            for (SymbolItem symbolItem : allData) {
                symbolItem.setSub(isSubAll);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void checkIsSubAll() {

        Bundle bundle = new Bundle();
        bundle.putInt("gainers_info_clicked", 1);
        fa.logEvent("info", bundle);


        // The icon follows the stored flag; the count label gets the fixed value 50 when the flag
        // is on and 0 when it is off.
        if (Constants.isSubAll()) {
            subAll.setImageResource(R.drawable.checked);
            SubCountUtil.changeSubCountOnUI(active_sub_count, 50);
        } else {
            subAll.setImageResource(R.drawable.unchecked);
            SubCountUtil.changeSubCountOnUI(active_sub_count, 0);
        }
    }

    private void showAd() {
        // The open counter defaults to 1, and a flag per open count keeps the interstitial to one
        // showing per count. Example: with an interval of 3 and a count of 6, 6 % 3 == 0, so the
        // ad shows if "isAdShowedOnOpening6" is still false.
        int appOpenCount = preferences.getInt("appOpenCount", 1);
        boolean isAdShowedAlready = preferences.getBoolean("isAdShowedOnOpening" + appOpenCount, false);
        if (Constants.getUserType() == 1
                && Constants.isWillShowInterstitial()
                && (appOpenCount % Constants.getNumber_of_appload_for_interstitial() == 0) && !isAdShowedAlready)
            ((Tabs) mActivity).showAd(appOpenCount);


    }

    private void restoreSubsFromCache() {
        // onRestoreSubsFromCache runs on the AsyncTask background executor, so its view updates
        // are posted to the main thread.
        AsyncTask.execute(new RestoreSubsFromCacheRunnable(this));
    }

    void onRestoreSubsFromCache() {
        // For each cached symbol the host subscribes and the matching rows in data and allData are
        // marked. The count is then set to the number of cached entries, not to the number of rows
        // matched.
        String[] subsFromCache = ((Tabs) mActivity).getSubsFromCache();
        for (String sub : subsFromCache) {
            ((Tabs) mActivity).subToPair(sub);
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getPairSymbol().equals(sub)) {
                    data.get(i).setSub(true);
                    // Adapter notifications must run on the main thread, so each row redraw is
                    // posted through the RecyclerView.
                    rv.post(new IndexedRunnable(this, i));
                }
            }
            for (int i = 0; i < allData.size(); i++) {
                if (allData.get(i).getPairSymbol().equals(sub)) {
                    allData.get(i).setSub(true);
                }
            }
        }
        subCount = subsFromCache.length;
        // The count label is a view, so it is refreshed on the UI thread after the loop.
        mActivity.runOnUiThread(new DeferredRefreshRunnable(this));
    }

    /**
     * Turns a data index into an adapter position. Example: for user type 1 with a threshold of
     * 10, index 9 stays 9 and index 10 becomes 11.
     */
    void onIndexedSymbolUpdate(int index) {
        // Same one-row shift past the paywall row as in the click listener
        if (Constants.getUserType() == 1 && index >= Constants.getGotopaywall_after_x_symbols()) {
            index += 1;
        }
        adapter.notifyItemChanged(index);
    }

    void onDeferredRefresh() {
        SubCountUtil.changeSubCountOnUI(active_sub_count, subCount);
    }

    private void saveSubsToCache() {
        ArrayList<String> list = new ArrayList<>();
        // The empty list is filled on the background thread by onSaveSubsToCache and then handed
        // to the host.
        AsyncTask.execute(new SaveSubsToCacheRunnable(this, list));
    }

    void onSaveSubsToCache(ArrayList<String> list) {

                // Only the subscribed items of allData go into the list, by pair symbol.
                for (SymbolItem symbolItem : allData) {
                    if (symbolItem.isSub()) {
                        list.add(symbolItem.getPairSymbol());
                    }
                }
                ((Tabs) mActivity).addToCache(list);

    }

    /**
     * The touch listener swaps the button's look on press and release, and the click listener
     * opens the full list.
     */
    private void setUpBtn(Button goToAll) {

        Drawable drawableDef = ContextCompat.getDrawable(mContext, R.drawable.white_bordered_rect);
        Drawable drawableActive = ContextCompat.getDrawable(mContext, R.drawable.black_bordered_btn_bg);

        goToAll.setOnTouchListener(new ButtonTouchListener(goToAll, drawableDef, drawableActive));

        goToAll.setOnClickListener(new SetUpBtnClickListener(this));
    }

    static boolean handleSetUpBtnTouch(Button goToAll, Drawable drawableDef, Drawable drawableActive, View v, MotionEvent event) {

                // Press switches to the active background with black text and release restores the
                // default with white text; other actions leave the look as it is.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    goToAll.setBackground(drawableDef);
                    goToAll.setTextColor(Color.WHITE);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    goToAll.setBackground(drawableActive);
                    goToAll.setTextColor(Color.BLACK);
                }

                // Returning false leaves the event unconsumed, so the click listener still
                // receives the tap.
                return false;
    }

    void onSetUpBtnClicked(View v) {
                ((Tabs) mActivity).openAll();
    }

    private void goSignalTypes() {
        ((Tabs) mActivity).goSelectSignalTypes();
    }
}
