/*
 * Shows the full list of trading pairs in a RecyclerView, where the user can subscribe or
 * unsubscribe per pair, filter by text, reorder rows by dragging and subscribe to all pairs at
 * once. The symbol list, price updates, pair changes and socket status come as LiveData from the
 * hosting Tabs activity's view model. The package-private on… methods are the handlers for these
 * streams and for the listener objects built with this fragment. Each handler changes data (or the
 * filtered tmpa) in place and notifies the adapter by position. Subscription actions go to the
 * Tabs activity, and the subscribed count is mirrored in subCount, Constants, subCountLive and
 * shared preferences. onPause saves a dragged order, and checkIfDragged restores it when the first
 * item list arrives.
 */
package tr.com.jalratro.coinpush.view.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

import tr.com.jalratro.coinpush.BuildConfig;
import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.adapters.AllSymbolsAdapter;
import tr.com.jalratro.coinpush.listener.AllSymbolsListener;
import tr.com.jalratro.coinpush.listener.RecyclerRowMoveCallback;
import tr.com.jalratro.coinpush.model.SymbolItem;
import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.util.SubCountUtil;
import tr.com.jalratro.coinpush.view.Tabs;
import tr.com.jalratro.coinpush.view.WebViewActivity;
import tr.com.jalratro.coinpush.viewmodel.TabsViewModel;

public class HomeFragment extends Fragment {

    /**
     * Working list in display order. The adapter shows it directly when no filter text is set, so
     * an index in data is then an adapter position. It holds the same SymbolItem objects as
     * allData, so setSub through either list changes the same rows.
     */
    private ArrayList<SymbolItem> data;
    /**
     * Items in the order the view model delivered them. subAll and onSaveSubsToCache iterate this
     * list, and checkIfDragged sizes its slot array from it.
     */
    private ArrayList<SymbolItem> allData;

    private RecyclerView rv;
    private AllSymbolsAdapter adapter;
    private ImageButton selectSignalTypes;
    private EditText search_edt;

    private SharedPreferences preferences;
    private FragmentActivity mActivity;

    /**
     * Any non-empty value means the adapter shows tmpa rather than data, and the click, move and
     * update handlers branch on its length.
     */
    private String filterText = "";
    /**
     * Filtered subset of data, rebuilt by filterData for each non-empty filter. It stays null
     * until the first filtered search and keeps its last contents after the filter is cleared.
     */
    private ArrayList<SymbolItem> tmpa;

    private ItemTouchHelper touchHelper;

    /**
     * Set by onMove and read in saveToCache. It is reset only in onCreateView, so after one drag
     * every later pause of the same view writes the order again.
     */
    private boolean isDragged;

    private ConstraintLayout imgDel;

    /**
     * Local count of subscribed pairs, copied to Constants, subCountLive and the "subCount"
     * preference when it changes.
     */
    private int subCount;
    private boolean isOnDragMode;
    private Context mContext;
    private AdView mAdView;
    private ConstraintLayout banner;
    /**
     * Observed in onViewCreated. Each value makes onSubCountChanged write subCount to preferences.
     */
    private final MutableLiveData<Integer> subCountLive = new MutableLiveData<>();
    private View tech_diff;
    private ImageView tech_diff_img;
    /**
     * One editor is shared by every writer in this fragment. apply updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    private SharedPreferences.Editor editor;
    private FirebaseAnalytics analytics;
    private ImageView switch_dont_disturb;
    private ImageView subAll;
    private ImageView imgGetInfo;
    private ConstraintLayout cl_subAll;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Every view field is looked up here once, and onViewCreated and the handlers expect these
        // fields to be set before they run.
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        rv = root.findViewById(R.id.allSymbolsRV);
        search_edt = root.findViewById(R.id.search_edt);
        subAll = root.findViewById(R.id.subAll);
        imgGetInfo = root.findViewById(R.id.imgGetInfo);
        cl_subAll = root.findViewById(R.id.cl_subAll);
        TextView allSymbolsTxt = root.findViewById(R.id.allSymbolsTxt);
        tech_diff = root.findViewById(R.id.tech_diff_layout);
        imgDel = root.findViewById(R.id.img_del);
        banner = root.findViewById(R.id.banner_cl);
        mAdView = root.findViewById(R.id.adView);
        selectSignalTypes = root.findViewById(R.id.selectSignalTypesBtn);
        tech_diff_img = root.findViewById(R.id.tech_diff_img);
        mActivity = getActivity();
        mContext = getContext();
        // These preferences hold the subscription count, the drag order ("isDragged" plus one int
        // per trading pair id), the do-not-disturb flag and the update-prompt flags.
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();

        allSymbolsTxt.setOnClickListener(new TitleClickListener(this));

        selectSignalTypes.setOnClickListener(new SignalTypesClickListener(this));
        // A screen_view event named "All" is logged each time the view is created, not only on
        // first display.
        analytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "All");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "All");
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        // Both drag flags start false for each new view, so a reorder from an earlier view is not
        // saved again unless the user drags once more.
        isOnDragMode = false;
        isDragged = false;
        return root;
    }

    /**
     * onTitleClicked and onInfoClicked both end in getInfo, so the title and the info icon open
     * the same page.
     */
    void onTitleClicked(View view) {
        getInfo();
    }

    void onSignalTypesClicked(View v) {
        goSignalTypes();
    }

    @Override
    public void onPause() {
        // The drag order is saved before super.onPause, so it is written each time the fragment
        // leaves the foreground.
        saveToCache();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner ad is requested again on every resume. For users who are not type 1 the
        // banner is only hidden.
        showBanner();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    private void saveSubsToCache() {
        // collect subscribed symbols and store them in the cache
        ArrayList<String> subs = new ArrayList<>();
        // The list is passed empty. onSaveSubsToCache fills such a list with the subscribed
        // symbols.
        AsyncTask.execute(new SaveSubsToCacheRunnable(this, subs));
    }

    /**
     * Adds the pair symbol of each subscribed item in allData, in delivery order, to the given
     * list, then passes the list to the Tabs activity's cache.
     */
    void onSaveSubsToCache(ArrayList<String> subs) {
            for (SymbolItem i : allData) {
                if (i.isSub()) {
                    subs.add(i.getPairSymbol());
                }
            }
            ((Tabs) mActivity).addToCache(subs);
    }

    private void saveToCache() {
        // The user id becomes the value of either "dragged_list" or "default_list". The choice
        // depends on whether the list was reordered while this view existed.
        String uid = Constants.getUserID();
        if (isDragged) {
            Bundle bundle = new Bundle();
            bundle.putInt("on_dragged", 1);
            analytics.logEvent("dragged", bundle);
            analytics.setUserProperty("dragged_list", uid);
        } else {
            analytics.setUserProperty("default_list", uid);
        }
        if (isDragged) {
            // persist the dragged order as trading pair id -> position
            AsyncTask.execute(new SaveToCacheRunnable(this));
        }
    }

    /**
     * Keys are trading pair ids as strings and values are indexes in data. With data ordered [id
     * 3, id 7], it writes "3"→0 and "7"→1, which checkIfDragged later reads back as slots.
     */
    void onSaveToCache() {
                for (int i = 0; i < data.size(); i++) {
                    editor.putInt(String.valueOf(data.get(i).getTradingPairId()), i);
                }
                // Without this flag checkIfDragged ignores the stored positions.
                editor.putBoolean("isDragged", true);
                editor.apply();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // data and allData are created before the observers are registered below, because every
        // handler reads them.
        data = new ArrayList<>();
        // subCount starts from Constants. onItemsChanged, the cache restore and each subscribe tap
        // replace it later.
        subCount = Constants.getSubCount();
        checkIsSubAll();
        allData = new ArrayList<>();
        // The adapter starts with an empty list. onItemsChanged fills it through checkIfDragged.
        adapter = new AllSymbolsAdapter(new ArrayList<>(), mContext, symbolOnClickListener, Constants.isDontDisturbModeOn());
        LinearLayoutManager llm = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rv.setAdapter(adapter);
        ((SimpleItemAnimator) Objects.requireNonNull(rv.getItemAnimator())).setSupportsChangeAnimations(false);
        rv.setLayoutManager(llm);
        rv.setNestedScrollingEnabled(false);
        RecyclerRowMoveCallback rowMoveCallback = new RecyclerRowMoveCallback(adapter);

        // The ItemTouchHelper with this move callback enables dragging rows of the adapter's list.
        touchHelper = new ItemTouchHelper(rowMoveCallback);
        touchHelper.attachToRecyclerView(rv);
        // The observers need the Tabs activity's view model, so they are skipped when the fragment
        // has no activity.
        if (mActivity != null) {
            getViewModelData();
        }
        setKeyboardLang();

        edtOnTextChanged();
        imgDelClickListener();

        subCountLive.observe(getViewLifecycleOwner(), new SubCountObserver(this));

        // When do-not-disturb was on, opening this view turns it off and re-subscribes to the
        // cached symbols.
        if (Constants.isDontDisturbModeOn()) {
            switchChanged(false);
        }

        cl_subAll.setHapticFeedbackEnabled(true);
        cl_subAll.setOnClickListener(new SubAllClickListener(this));
        imgGetInfo.setOnClickListener(new InfoClickListener(this));

        // The loader drawable goes into the technical-difficulty image, which onSocketGoneChanged
        // shows or hides.
        Glide.with(mContext).load(R.drawable.loader).into(tech_diff_img);
    }

    /**
     * The observed value is not used. The field subCount, which is set before every setValue, is
     * what gets stored.
     */
    void onSubCountChanged(Integer v) {
            editor.putInt("subCount", subCount);
            editor.apply();
    }

    void onSubAllLayoutClicked(View view) {
            // Each tap flips the all-subscribed state held in Constants.
            subAll(!Constants.isSubAll());
    }

    void onInfoClicked(View view) {
            getInfo();
    }

    private void switchChanged(boolean isChecked) {
        // The preference and the Constants flag are updated together. Cached subscriptions are
        // restored only when the mode is turned off.
        editor.putBoolean("is_dont_disturb_on", isChecked);
        editor.apply();
        Constants.setDontDisturbModeOn(isChecked);
        if (!isChecked) {
            restoreSubsFromCache();

        }
    }


    /**
     * Runs on the main thread, after the work already queued there, such as the symbol list's
     * first delivery, so it shares data and subCountLive with the observers safely.
     */
    private void restoreSubsFromCache() {
        // re-subscribe to the symbols stored in the cache
        rv.post(new RestoreSubsFromCacheRunnable(this));
    }

    void onIndexedSymbolUpdate(int position) {
                            adapter.notifyItemChanged(position);

    }

    /**
     * For each cached pair symbol, the activity subscribes to it and every item in data with that
     * symbol is marked subscribed. Each such row is notified later through a posted runnable.
     */
    void onRestoreSubsFromCache() {
            String[] subs = ((Tabs) mActivity).getSubsFromCache();

            for (String sub : subs) {
                ((Tabs) mActivity).subToPair(sub);
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getPairSymbol().equals(sub)) {
                        data.get(i).setSub(true);
                        rv.post(new PositionRunnable(this, i));
                    }
                }
            }
            // The count is the number of cached entries, so an entry with no match in data, or a
            // repeated entry, still adds one.
            subCount = subs.length;
            // LiveData.setValue must be called on the main thread, as this is. Any failure here is
            // swallowed.
            try {
                subCountLive.setValue(subCount);
            } catch (Exception ignored) {
            }
    }

    private void imgDelClickListener() {
        imgDel.setOnClickListener(new ImgDelClickListener(this));
    }

    void onImgDelClicked(View view) {
            // Clearing the text also fires the TextWatcher, which runs filterData with the empty
            // text. The direct call then hands data to the adapter again.
            filterText = "";
            search_edt.setText("");
            filterData(allData);

            // Only this handler hides the clear icon. The watcher shows it for non-empty text but
            // never hides it.
            imgDel.setVisibility(View.GONE);
    }

    private void edtOnTextChanged() {
        search_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the text refilters from scratch, so tmpa is rebuilt each time.
                filterText = s.toString();
                if (filterText.length() > 0) {
                    imgDel.setVisibility(View.VISIBLE);
                }
                filterData(allData);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void scrollToTop() {
        rv.smoothScrollToPosition(0);
    }

    private void setKeyboardLang() {
        // IME hint locales exist from API 24. On older devices the keyboard language is left as
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale("en");
            LocaleList localeList = new LocaleList(locale);
            search_edt.setImeHintLocales(localeList);
        }
    }

    private void checkIsSubAll() {
        // The icon mirrors the flag in Constants, and subAll calls this after changing the flag.
        if (Constants.isSubAll()) {
            subAll.setImageResource(R.drawable.checked);
        } else {
            subAll.setImageResource(R.drawable.unchecked);
        }

    }

    private final AllSymbolsListener symbolOnClickListener = new AllSymbolsListener() {

        @Override
        public void onAlertIconClick() {
            ((Tabs) mActivity).goSignalsPage();
        }

        @Override
        public void onClick(String pairSymbol, boolean isSubbed, int pos) {
            // Both branches look up the tapped pair by symbol in data and, while filtering, in
            // tmpa. They then notify the adapter at the index in the list it shows.
            int findDataIndex;
            int findTmpIndex;
            // isSubbed is the state before the tap, so true means the user is unsubscribing.
            if (isSubbed) {
                findDataIndex = 0;
                subCount--;
                subCountLive.setValue(subCount);

                //unSubscribe
                ((Tabs) mActivity).unsubFromPair(pairSymbol);
                Constants.setSubCount(subCount);
                try {
                    // If the symbol is absent, the loop stops at data.size(), the following get
                    // throws, and the catch skips the rest. The row at pos is still notified.
                    while (data.size() > findDataIndex && !data.get(findDataIndex).getPairSymbol().equals(pairSymbol)) {
                        findDataIndex++;
                    }
                    data.get(findDataIndex).setSub(false);

                    // The tmpa branch runs only when tmpa has items and filter text is set.
                    // Otherwise the index in data is the adapter position.
                    if (tmpa.size() > 0 && filterText.length() > 0) {
                        findTmpIndex = 0;
                        while (tmpa.size() > findTmpIndex && !tmpa.get(findTmpIndex).getPairSymbol().equals(pairSymbol)) {
                            findTmpIndex++;
                        }
                        tmpa.get(findTmpIndex).setSub(false);
                        adapter.notifyItemChanged(findTmpIndex);
                    } else {
                        adapter.notifyItemChanged(findDataIndex);
                    }
                } catch (Exception ignored) {
                }
                adapter.notifyItemChanged(pos);
            } else {
                //onSubClick
                if (Constants.getUserType() == 1 && Constants.getSubCount() >= Constants.getSubSymbolsCount()) {
                    //goPaywall
                    String event = "tried_to_sub_over_" + Constants.getSubSymbolsCount() + "_symbols";
                    Bundle bundle = new Bundle();
                    bundle.putInt("toPaywall", 1);
                    analytics.logEvent(event, bundle);
                    ((Tabs) mActivity).goPaywall();
                } else {
                    ((Tabs) mActivity).subToPair(pairSymbol);
                    subCount++;

                    subCountLive.setValue(subCount);
                    Constants.setSubCount(subCount);
                    findDataIndex = 0;
                    findTmpIndex = 0;
                    try {
                        // This search has no size bound. A symbol not in data makes get throw once
                        // the index passes the end, and the catch skips the rest.
                        while (!data.get(findDataIndex).getPairSymbol().equals(pairSymbol)) {
                            findDataIndex++;
                        }
                        data.get(findDataIndex).setSub(true);

                        if (filterText.length() > 0) {
                            while (!tmpa.get(findTmpIndex).getPairSymbol().equals(pairSymbol)) {
                                findTmpIndex++;
                            }
                            tmpa.get(findTmpIndex).setSub(true);
                            adapter.notifyItemChanged(findTmpIndex);
                        } else {
                            adapter.notifyItemChanged(findDataIndex);
                        }
                    } catch (Exception ignored) {
                    }

                    adapter.notifyItemChanged(pos);
                }
            }
            // The count is posted again after either branch, including the paywall branch where it
            // is unchanged.
            subCountLive.setValue(subCount);
        }


        // Data is swapped directly. Setting isDragged makes onPause persist the new order. While a
        // filter is active, the positions index tmpa, so the same two pairs are swapped in data.
        @Override
        public void onMove(int fromPosition, int toPosition) {
            Log.d("HOMEFRAGMENT", fromPosition + "->" + toPosition);
            isDragged = true;
            if (filterText.length() > 0) {
                Collections.swap(tmpa, fromPosition, toPosition);
                // The two items, now swapped in tmpa, are found in data with indexOf and swapped
                // there too. data keeps the new relative order once the filter is cleared.
                Collections.swap(data, data.indexOf(tmpa.get(fromPosition)), data.indexOf(tmpa.get(toPosition)));
            } else {
                Collections.swap(data, fromPosition, toPosition);
            }
        }
    };

    private void filterData(ArrayList<SymbolItem> all) {
        // A null or empty filter hands data itself to the adapter.
        if (filterText == null || filterText.length() <= 0) {
            adapter.updateData(data);
        } else {
            tmpa = new ArrayList<>();
            for (SymbolItem s : data) {
                if (s == null) continue;
                // Matching is a case-insensitive substring test on name or pair symbol. With
                // filter "btc", an item whose pair symbol is "BTCUSDT" is kept.
                if (s.getName().toLowerCase().contains(filterText.toLowerCase()) || s.getPairSymbol().toLowerCase().contains(filterText.toLowerCase())) {
                    tmpa.add(s);
                }
            }
            adapter.updateData(tmpa);
        }
        // Every refilter also copies subCount into Constants.
        Constants.setSubCount(subCount);
        Log.d("TAG", "filterData: " + data.size());
    }

    private void getViewModelData() {
        // All four streams are observed with the view lifecycle, so each new view registers its
        // own observers.
        TabsViewModel mViewModel = ((Tabs) mActivity).getViewModel();
        if (mViewModel != null) {
            mViewModel.getIfSocketGone().observe(getViewLifecycleOwner(), new SocketGoneObserver(this));

            mViewModel.getChanged().observe(getViewLifecycleOwner(), new PairChangedObserver(this));

            mViewModel.getPriceChanged().observe(getViewLifecycleOwner(), new SymbolItemObserver(this));


            mViewModel.getItems().observe(getViewLifecycleOwner(), new ItemsObserver(this));
        }
    }

    void onSocketGoneChanged(Boolean socketGone) {
                // The technical-difficulty layout appears only when the socket is gone and the
                // activity is not offline. Any other value hides it.
                if (socketGone && !((Tabs) mActivity).getIfOffline()) {
                    //tech diff
                    tech_diff.setVisibility(View.VISIBLE);
                } else {
                    tech_diff.setVisibility(View.GONE);
                }
    }

    void onPairChanged(Integer tradingPairId) {
                // Rows whose trading pair id matches are notified, and the item itself is not
                // changed here.
                for (SymbolItem s : data) {
                    if (s != null && s.getTradingPairId() == tradingPairId) {
                        // While a filter is active, the adapter shows tmpa
                        adapter.notifyItemChanged(filterText.length() > 0 && tmpa != null ? tmpa.indexOf(s) : data.indexOf(s));
                    }
                }
    }

    void onPriceChanged(SymbolItem changedItem) {
                // tmpa holds the same objects as data, so while filtering this loop already
                // updates the item. The second loop then sees an equal price and leaves oldPrice
                // alone. For a price going from 10 to 11, oldPrice becomes 10 and price 11 just
                // once.
                if (filterText.length() > 0 && tmpa != null) {
                    for (SymbolItem s : tmpa) {
                        if (s != null) {
                            if (s.getTradingPairId() == changedItem.getTradingPairId()) {
                                double tmpPrice = changedItem.getPrice();
                                // oldPrice changes only when the price actually differs, so a
                                // repeated price keeps the earlier old value.
                                if (s.getPrice() != tmpPrice) {
                                    s.setOldPrice(s.getPrice());
                                    s.setPrice(tmpPrice);
                                }
                                adapter.notifyItemChanged(tmpa.indexOf(s));
                            }
                        }
                    }
                }
                for (SymbolItem s : data) {
                    if (s != null) {
                        if (s.getTradingPairId() == changedItem.getTradingPairId()) {
                            double tmpPrice = changedItem.getPrice();
                            if (s.getPrice() != tmpPrice) {
                                s.setOldPrice(s.getPrice());
                                s.setPrice(tmpPrice);
                            }
                            // While a filter is active the first loop has already notified the
                            // visible row, so positions in data are not notified.
                            if (filterText.length() == 0) {
                                adapter.notifyItemChanged(data.indexOf(s));
                            }
                        }
                    }
                }
    }

    void onItemsChanged(ArrayList<SymbolItem> symbolItems) {
                // Only a delivery into an empty data list is used. Later lists from getItems are
                // ignored while data has items.
                if (data.size() == 0) {
                    if (symbolItems != null) {
                        allData.clear();
                        allData.addAll(symbolItems);

                        data.addAll(symbolItems);
                        // checkIfDragged applies any saved order and hands data to the adapter.
                        checkIfDragged();
                    }
                    boolean isShowedFivePop = preferences.getBoolean("isShowed5SubPop", false);
                    preferences.getBoolean("isShowedUCanDrag", false);
                    if (!isShowedFivePop) {
                        Constants.getUserType();
                    }
                    // The update prompt check runs here once per view, after the items first
                    // arrive.
                    willShowUpdate();

                    // SubCountUtil derives the count from data. It is then mirrored into
                    // Constants, the LiveData and the preference.
                    subCount = SubCountUtil.showSubCount(data);
                    Constants.setSubCount(subCount);
                    subCountLive.setValue(subCount);
                    editor.putInt("subCount", subCount);
                    editor.apply();
                    Constants.getUserID();
                }
    }

    private void goSignalTypes() {
        ((Tabs) mActivity).goSelectSignalTypes();
    }

    private void subAll(boolean isSub) {

        // Type 1 users get an analytics event and the paywall. Neither the flag nor any item
        // changes.
        if (Constants.getUserType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("toPaywall", 1);
            analytics.logEvent("tried_to_sub_all_symbols", bundle);
            ((Tabs) mActivity).goPaywall();
            return;
        }

        Constants.setIsSubAll(isSub);
        checkIsSubAll();
        ((Tabs) mActivity).onSubAllClicked();

        // data holds the same objects, so setting subscription on allData items also changes the
        // shown rows. filterData then hands the current list to the adapter again.
        for (SymbolItem s : allData) {
            s.setSub(isSub);
        }
        filterData(allData);
    }

    private void checkIfDragged() {
        // restore the saved order, unsaved items filling the free places
        if (preferences.getBoolean("isDragged", false)) {
            // The array is sized to the full list. A saved index lands the item in that slot. An
            // item with no saved key, a saved index outside the array or a slot already taken
            // fills the first free slot afterwards, in list order. With ids saved as 7→1 and 3→0
            // and an unsaved id 9 at index 2, the result is [3, 7, 9]. Every slot is filled.
            SymbolItem[] draggedData = new SymbolItem[allData.size()];
            ArrayList<SymbolItem> unplaced = new ArrayList<>();
            int position;
            for (SymbolItem item : data) {
                position = preferences.getInt(String.valueOf(item.getTradingPairId()), -1);
                if (position < 0 || position >= draggedData.length || draggedData[position] != null) {
                    unplaced.add(item);
                } else {
                    draggedData[position] = item;
                }
            }
            for (int i = 0, j = 0; i < draggedData.length && j < unplaced.size(); i++) {
                if (draggedData[i] == null) {
                    draggedData[i] = unplaced.get(j++);
                }
            }

            data.clear();
            ArrayList<SymbolItem> items = new ArrayList<>(Arrays.asList(draggedData));
            data.addAll(items);
        }

        // The adapter receives data whether or not a saved order exists.
        adapter.updateData(data);
    }

    private void getInfo() {
        Bundle bundle = new Bundle();
        bundle.putInt("all_info_clicked", 1);
        analytics.logEvent("info", bundle);
        // The info page opens in WebViewActivity, with its address passed as the "url" extra.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", "http://api.example/content/info/all-info.html");
        startActivity(intent);
    }

    private void showBanner() {
        // Only type 1 users get an ad. The banner container is shown when the ad loads and hidden
        // when loading fails.
        if (Constants.getUserType() == 1) {
            mAdView.loadAd(((Tabs) mActivity).getBanner());
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdClicked() {
                    Log.d("ContentValues", "onAdClicked: ");
                }

                @Override
                public void onAdClosed() {
                    Log.d("ContentValues", "onAdClosed: ");
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d("ContentValues", "onAdFailedToLoad: ");
                    banner.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded() {
                    Log.d("ContentValues", "onAdLoaded: ");
                    banner.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdOpened() {
                    Log.d("ContentValues", "onAdOpened: ");
                }
            });
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * An update prompt shows on every third app open when the version code is above this build's and no flag
     * exists for that count. For example, count 6 checks "isUpdateShowed6". The count defaults to
     * 1 when missing.
     */
    private void willShowUpdate() {
        int appOpenCount = preferences.getInt("appOpenCount", 1);
        boolean isUpdateShowed = preferences.getBoolean("isUpdateShowed" + appOpenCount, false);
        if (BuildConfig.VERSION_CODE < Constants.getVersionCode() && appOpenCount % 3 == 0 && !isUpdateShowed) {
            ((Tabs) mActivity).showUpdatePop();
        }
    }
}
