/*
 * Shows the day's losing symbols in a list where the user can subscribe to or unsubscribe from
 * each pair, or from all pairs at once, and keeps an on-screen count of active subscriptions.
 * Symbol data comes from LiveData streams of the host activity's view model, and small wrapper
 * classes route each stream back into the package-private on... methods here. Row state lives in
 * two lists: data, the rows the adapter draws, and allData, the full item list used for counting
 * and caching. The subscription count is kept both in subCount and in the static Constants store.
 * onCreateView must run first to find views and capture the activity and context; onViewCreated
 * then builds the adapter and registers observers. The host activity must be a Tabs, because every
 * action is cast to it.
 */
package tr.com.jalratro.coinpush.view.ui.losers;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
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

public class NotificationsFragment extends Fragment {

    private FragmentActivity mActivity;
    private Context mContext;
    /**
     * Local copy of the subscription count shown on screen; each change is also written to
     * Constants so other screens see the same number.
     */
    private int subCount;
    private TextView active_sub_count, symbolCount;
    private ImageView subAll, imgGetInfo;
    private FirebaseAnalytics fa;
    private RecyclerView rv;
    private SymbolsAdapter adapter;
    /**
     * data is the exact list the adapter holds, so rows change only through it; allData mirrors
     * the view model's full item list and drives counting, subscribe-all and caching.
     */
    private ArrayList<SymbolItem> data, allData;
    private TabsViewModel viewModel;
    private View tech_diff;
    private ConstraintLayout empty, banner, cl_subAll;
    private Button goToAll;
    private AdView mAdView;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private ConstraintLayout cl_signal_types;
    private ImageView switch_dont_disturb, tech_diff_img;

    /**
     * Sets the subscribe-all icon and writes a fixed count, 50 when the flag is on and 0 when it
     * is off, rather than counting items.
     */
    private void checkIsSubAll() {
        if (Constants.isSubAll()) {
            subAll.setImageResource(R.drawable.checked);
            SubCountUtil.changeSubCountOnUI(active_sub_count, 50);
        } else {
            subAll.setImageResource(R.drawable.unchecked);
            SubCountUtil.changeSubCountOnUI(active_sub_count, 0);
        }
    }

    private final SymbolOnClickListener symbolOnClickListener = new SymbolOnClickListener() {
        @Override
        public void onAlertIconClick() {
            ((Tabs) mActivity).goSignalsPage();
        }

        @Override
        public void onClick(String PAIR_SYMBOL, boolean isSub, int position) {
            // The branch follows the item's own stored isSub state, not the isSub argument passed
            // in.
            if (data.get(position).isSub()) {
                subCount--;
                Constants.setSubCount(Constants.getSubCount() - 1);
                ((Tabs) mActivity).unsubFromPair(data.get(position).getPairSymbol());
                SubCountUtil.changeSubCountOnUI(active_sub_count, subCount);
                data.get(position).setSub(false);
                // For user type 1 the adapter shows an extra row after this many symbols
                if (Constants.getUserType() == 1 && position >= Constants.getGotopaywall_after_x_symbols()) {
                    // Maps the list position to an adapter row: with a threshold of 5, position 7
                    // becomes row 8, so the refresh lands on the right row.
                    position++;
                }
                adapter.notifyItemChanged(position);
            } else {
                // For user type 1, once the global count reaches the allowed limit, the tap only
                // logs an event and opens the paywall. The return exits before any counter or item
                // state changes.
                if (Constants.getUserType() == 1 && Constants.getSubCount() >= Constants.getSubSymbolsCount()) {
                    // The event name embeds the limit, so a limit of 3 gives
                    // "tried_to_sub_over_3_symbols".
                    String eventName = "tried_to_sub_over_" + Constants.getSubSymbolsCount() + "_symbols";
                    Bundle bundle = new Bundle();
                    bundle.putInt("toPaywall", 1);
                    fa.logEvent(eventName, bundle);
                    ((Tabs) mActivity).goPaywall();
                    return;
                }

                // The local and global counters are both bumped before the activity subscribes, so
                // the label and Constants agree.
                subCount++;
                Constants.setSubCount(Constants.getSubCount() + 1);
                ((Tabs) mActivity).subToPair(data.get(position).getPairSymbol());
                SubCountUtil.changeSubCountOnUI(active_sub_count, subCount);
                data.get(position).setSub(true);
                if (Constants.getUserType() == 1 && position >= Constants.getGotopaywall_after_x_symbols()) {
                    position++;
                }
                adapter.notifyItemChanged(position);
            }
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        rv = root.findViewById(R.id.losersRV);
        active_sub_count = root.findViewById(R.id.active_sub_count);
        symbolCount = root.findViewById(R.id.symbolCount);
        subAll = root.findViewById(R.id.subAll);
        imgGetInfo = root.findViewById(R.id.imgGetInfo);
        cl_subAll = root.findViewById(R.id.cl_subAll);
        tech_diff = root.findViewById(R.id.tech_diff_layout);
        empty = root.findViewById(R.id.empty_layout);
        goToAll = root.findViewById(R.id.gotoall);
        banner = root.findViewById(R.id.banner_cl);
        mAdView = root.findViewById(R.id.adView);

        cl_signal_types = root.findViewById(R.id.cl_signal_types);

        tech_diff_img = root.findViewById(R.id.tech_diff_img);

        // The wrapper listener calls back into onTitleClicked, which opens the same info page as
        // the info icon.
        root.findViewById(R.id.todays_losers_txt).setOnClickListener(new TitleClickListener(this));

        // Both values are kept for later use: mActivity is cast to Tabs for every navigation and
        // subscription call, and mContext feeds preferences, analytics, Glide and drawables.
        mActivity = getActivity();
        mContext = getContext();


        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        editor = preferences.edit();


        fa = FirebaseAnalytics.getInstance(mContext);

        //--Analytics--
        Bundle bundle = new Bundle();
        // Logs a screen view under the name "Losers" each time the view is created.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Losers");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "Losers");
        fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        //!--Analytics--

        cl_signal_types.setOnClickListener(new SignalTypesClickListener(this));

        return root;
    }

    void onTitleClicked(View v) {
            getInfo();
    }

    void onSignalTypesClicked(View v) {
            goSignalTypes();
    }

    private void goSignalTypes() {
        ((Tabs) mActivity).goSelectSignalTypes();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner request is repeated on every resume, not only on the first one.
        showBanner();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // allData must exist before the observers are registered, because onItemsChanged clears it
        // as soon as the LiveData delivers.
        allData = new ArrayList<>();
        subCount = Constants.getSubCount();
        setCheckedIfDnD();
        checkIsSubAll();
        setUpBtn(goToAll);

        data = new ArrayList<>();
        // The adapter receives the data list itself. Items later added to data appear once the
        // adapter is notified.
        adapter = new SymbolsAdapter(data, true, mContext, Constants.isDontDisturbModeOn(), symbolOnClickListener, mActivity);
        LinearLayoutManager lLayout = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv.setAdapter(adapter);
        ((SimpleItemAnimator) Objects.requireNonNull(rv.getItemAnimator())).setSupportsChangeAnimations(false);
        rv.setLayoutManager(lLayout);

        // Without an activity there is no view model, so no observers are registered and the list
        // stays empty.
        if (mActivity != null) {
            viewModel = ((Tabs) mActivity).getViewModel();
            getViewModelData();
        }

        checkedChangedListener();
        cl_subAll.setHapticFeedbackEnabled(true);
        cl_subAll.setOnClickListener(new SubAllClickListener(this));

        imgGetInfo.setOnClickListener(new InfoClickListener(this));

        if (mContext != null) {
            // Animates the loader drawable inside the technical-difficulty layout.
            Glide.with(mContext).load(R.drawable.loader).into(tech_diff_img);
        }

    }

    void onSubAllLayoutClicked(View v) {
            // Toggles the current global subscribe-all flag.
            subAll(!Constants.isSubAll());
    }

    void onInfoClicked(View v) {
            getInfo();
    }

    private void subAll(boolean b) {
        // For user type 1, subscribe-all is refused: the tap logs an event and opens the paywall.
        if (Constants.getUserType() == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("toPaywall", 1);
            fa.logEvent("tried_to_sub_all_symbols", bundle);
            ((Tabs) mActivity).goPaywall();
        } else {
            // The flag is stored first so that checkIsSubAll reads the new value.
            // notifyDataSetChanged then redraws every row after each item in allData gets the new
            // state.
            Constants.setIsSubAll(b);
            checkIsSubAll();
            ((Tabs) mActivity).onSubAllClicked();
            for (SymbolItem symbolItem : allData) {
                symbolItem.setSub(b);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void checkedChangedListener() {
    }

    private void getViewModelData() {
        if (viewModel != null) {
            // The observers are bound to the view's lifecycle, so they stop when the view is
            // destroyed and are added again on the next onViewCreated.
            viewModel.getLosers().observe(getViewLifecycleOwner(), new LosersObserver(this));
            viewModel.getIfSocketGone().observe(getViewLifecycleOwner(), new SocketGoneObserver(this));
            viewModel.getChanged().observe(getViewLifecycleOwner(), new PairChangedObserver(this));
            viewModel.getPriceChanged().observe(getViewLifecycleOwner(), new SymbolItemObserver(this));

            viewModel.getItems().observe(getViewLifecycleOwner(), new ItemsObserver(this));

        }
    }

    void onLosersChanged(ArrayList<SymbolItem> items) {
                // The list is filled only while it is empty: later emissions never replace the
                // rows, and price updates reach them through onPriceChanged instead. The insert
                // range uses the adapter's own count, which can include its extra row.
                if (data.size() == 0) {
                    data.addAll(items);
                    adapter.notifyItemRangeInserted(0, adapter.getItemCount());
                    // For example, 12 losers display as "12 symbols".
                    symbolCount.setText(String.format(Locale.getDefault(), "%d symbols", data.size()));
                }
                // The empty layout shows while the loser list is empty.
                if (items.size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }
    }

    void onSocketGoneChanged(Boolean it) {
                // The technical-difficulty layout appears only when the socket is reported gone
                // and the activity is not offline. The empty layout becomes INVISIBLE rather than
                // GONE, so it keeps its space.
                if (it && !((Tabs) mActivity).getIfOffline()) {
                    tech_diff.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.INVISIBLE);
                } else {
                    tech_diff.setVisibility(View.GONE);
                }
    }

    void onPairChanged(Integer it) {
                for (SymbolItem symbolItem : data) {
                    // Rows are matched by trading pair id. indexOf returns the first equal
                    // element, and onIndexedSymbolUpdate shifts that index for the adapter.
                    if (symbolItem.getTradingPairId() == it) {
                        onIndexedSymbolUpdate(data.indexOf(symbolItem));
                    }
                }
    }

    void onPriceChanged(SymbolItem it) {
                for (SymbolItem items : data) {
                    if (items != null && items.getTradingPairId() == it.getTradingPairId()) {
                        // oldPrice receives the previous price only when the new one differs, so a
                        // repeated tick leaves it untouched. The row is refreshed in both cases.
                        if (items.getPrice() != it.getPrice()) {
                            items.setOldPrice(items.getPrice());
                            items.setPrice(it.getPrice());
                        }
                        onIndexedSymbolUpdate(data.indexOf(items));
                    }
                }
    }

    void onItemsChanged(ArrayList<SymbolItem> it) {
                // The count is rebuilt from the new list through SubCountUtil.showSubCount. An
                // empty or null delivery leaves allData empty and the count unchanged.
                allData.clear();
                if (allData != null && it != null && !it.isEmpty()) {
                    allData.addAll(it);
                    subCount = SubCountUtil.showSubCount(allData);
                    // In do-not-disturb mode the label shows 0, but Constants still receives the
                    // real count.
                    if (!Constants.isDontDisturbModeOn()) {
                        SubCountUtil.changeSubCountOnUI(active_sub_count, subCount);
                    } else {
                        SubCountUtil.changeSubCountOnUI(active_sub_count, 0);
                    }

                    Constants.setSubCount(subCount);

                }
    }

    private void restoreSubsFromCache() {
        // Runs the restore on a background thread. The runnable calls onRestoreSubsFromCache,
        // which hands its UI work back to the main thread.
        AsyncTask.execute(new RestoreSubsFromCacheRunnable(this));
    }

    void onIndexedSymbolUpdate(int index) {
        // This is the same position-to-row mapping used by the click listener. Every row refresh
        // in this class goes through it.
        if (Constants.getUserType() == 1 && index >= Constants.getGotopaywall_after_x_symbols()) {
            index++;
        }
        adapter.notifyItemChanged(index);
    }

    void onDeferredRefresh() {
        SubCountUtil.changeSubCountOnUI(active_sub_count, subCount);
    }

    void onRestoreSubsFromCache() {

            // Runs off the main thread. Each cached pair symbol is resubscribed through the
            // activity and marked in both lists.
            final String[] subsFromCache = ((Tabs) mActivity).getSubsFromCache();

            for (String sub : subsFromCache) {
                ((Tabs) mActivity).subToPair(sub);

                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getPairSymbol().equals(sub)) {
                        data.get(i).setSub(true);
                        // Each matched row is refreshed by posting to the RecyclerView, since
                        // views cannot be touched from this thread.
                        rv.post(new IndexedRunnable(this, i));

                    }
                }
                for (int i = 0; i < allData.size(); i++) {
                    if (allData.get(i).getPairSymbol().equals(sub)) {
                        allData.get(i).setSub(true);
                    }
                }
            }

            // The count becomes the number of cached entries, including any that matched no row.
            subCount = subsFromCache.length;
            // Pushes the new count to the label on the UI thread.
            mActivity.runOnUiThread(new DeferredRefreshRunnable(this));

    }

    private void showBanner() {
        // Ads are requested only for user type 1. For other users the banner is left as laid out.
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
                    // A failed load hides the whole banner container, and a successful load shows
                    // it.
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

    private void getInfo() {
        Bundle bundle = new Bundle();
        bundle.putInt("losers_info_clicked", 1);
        fa.logEvent("info", bundle);

        // Opens the losers info page in WebViewActivity, which receives the address in the "url"
        // extra. An analytics event is logged before opening it.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", "http://api.cryptoalerts.example/content/info/losers-info.html");
        startActivity(intent);
    }

    private void setCheckedIfDnD() {
    }

    private void setUpBtn(Button btn) {
        // Two drawables are prepared for the button's pressed and released looks. The touch
        // listener swaps between them.
        Drawable wht = ContextCompat.getDrawable(mContext, R.drawable.white_bordered_rect);
        Drawable def = ContextCompat.getDrawable(mContext, R.drawable.black_bordered_btn_bg);
        btn.setOnTouchListener(new ButtonTouchListener(btn, wht, def));

        btn.setOnClickListener(new SetUpBtnClickListener(this));
    }

    static boolean handleSetUpBtnTouch(Button btn, Drawable wht, Drawable def, View v, MotionEvent k) {
            // A press gives the black-bordered background with black text, and a release gives the
            // white-bordered background with white text. Returning false leaves the event
            // unconsumed, so the click listener still fires.
            if (k.getAction() == MotionEvent.ACTION_UP) {
                btn.setBackground(wht);
                btn.setTextColor(Color.WHITE);
            } else if (k.getAction() == MotionEvent.ACTION_DOWN) {
                btn.setBackground(def);
                btn.setTextColor(Color.BLACK);
            }
            return false;
    }

    void onSetUpBtnClicked(View v) {
            ((Tabs) mActivity).openAll();
    }

    private void saveSubsToCache() {
        // The list starts empty and is filled on the background thread by onSaveSubsToCache.
        ArrayList<String> enabledPairs = new ArrayList<>();
        AsyncTask.execute(new SaveSubsToCacheRunnable(this, enabledPairs));
    }

    void onSaveSubsToCache(ArrayList<String> enabledPairs) {
            // Collects the pair symbol of every subscribed item in allData and passes the list to
            // the activity's cache, the store that onRestoreSubsFromCache reads back.
            for (SymbolItem item : allData) {
                if (item.isSub()) {
                    enabledPairs.add(item.getPairSymbol());
                }
            }
            ((Tabs) mActivity).addToCache(enabledPairs);
    }

    private void switchChanged(boolean isChecked) {
    }

}
