/*
 * Hosts the bottom-navigation tab screen and the overlay popups drawn above it. onCreate wires the
 * views, routes the launch intent's "action" extra to a tab, the paywall or a review prompt, and
 * opens any "openUrl" extra in a browser. It then reads the FCM token and user id from default
 * shared preferences and starts the review check, interstitial loading, analytics properties and
 * the paywall-type lookup. The app-open count and per-open flags in shared preferences gate ads,
 * update popups and review prompts. Coin subscription changes go through the trading-pair API and
 * then refresh alert data through the view model, while a connectivity receiver registered from
 * onStart to onStop toggles the offline overlay.
 */
package tr.com.jalratro.coinpush.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;
import com.uxcam.UXCam;

import java.util.ArrayList;
import java.util.Objects;

import lombok.SneakyThrows;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.api.TradingPairApi;
import tr.com.jalratro.coinpush.model.CreateUserResponse;
import tr.com.jalratro.coinpush.services.TradingPairService;
import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.util.NetworkUtil;
import tr.com.jalratro.coinpush.viewmodel.TabsViewModel;

import static tr.com.jalratro.coinpush.util.PopAnims.fadeIn;
import static tr.com.jalratro.coinpush.util.PopAnims.fadeOut;

public class Tabs extends AppCompatActivity {

    /**
     * Set when the launch action is "openPaywall"; the paywall is opened only from getPaywallType,
     * after paywallType is known, so the matching paywall activity is chosen.
     */
    private boolean notifAcionIsGoPaywall;
    /**
     * True once the connectivity receiver has shown the offline overlay; the next connected
     * broadcast uses it to request a new token and fade the overlay out instead of just hiding it.
     */
    private boolean wentOffline = false;
    /**
     * Armed by showSubPop so that the next dismissal of the subscription popup chains into the
     * drag popup exactly once.
     */
    private boolean willShowDrag = false;
    /**
     * Cleared in onPause so that the next onResume fetches the view model again before calling
     * init.
     */
    private boolean socketStarted = false;
    private BottomNavigationView navView;
    private ConstraintLayout offline;
    private ConstraintLayout signals;
    private ConstraintLayout signals_pop;
    private ConstraintLayout update;
    private ConstraintLayout sub;
    private ConstraintLayout drag;
    private TradingPairApi tradingPairApi;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;
    private String fcmtoken;
    private String userId;
    private Activity activity;
    private TabsViewModel viewModel;
    private int paywallType = 1; // 1 = PayForIt, 2 = PaywallExisitingActivity
    /**
     * Created from preferences in onCreate; showAd recreates both if preferences is still null,
     * and getSubsFromCache re-fetches preferences alone.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);

        offline = findViewById(R.id.offline);
        Button offlinebtn = findViewById(R.id.offline_ok);
        signals = findViewById(R.id.signals);
        Button signalsbtn = findViewById(R.id.signals_ok);
        signals_pop = findViewById(R.id.signals_pop);
        Button signalspopbtn = findViewById(R.id.signals_pop_ok);
        update = findViewById(R.id.update);
        // Running the signature check this early ends the process before ads, analytics or network
        // work start.
        checkAppSignature(this);
        Button updatebtn = findViewById(R.id.update_ok);
        sub = findViewById(R.id.sub);
        Button subbtn = findViewById(R.id.sub_ok);
        drag = findViewById(R.id.drag);
        Button dragbtn = findViewById(R.id.drag_ok);
        TextView subtxt = findViewById(R.id.sub_txt);
        // The free limit comes from Constants, so a limit of 5 gives the two-line text "You can
        // only follow" / "up to 5 coins for free".
        subtxt.setText("You can only follow\nup to " + Constants.getSubSymbolsCount() + " coins for free");
        // getBanner hands this request out, while loadAd builds its own request for the
        // interstitial.
        adRequest = new AdRequest.Builder().build(); // for banner ad

        // Gives each popup button the same white/black press styling; the update, subscribe and
        // signals-pop buttons also get click listeners below.
        setUpPopButton(offlinebtn);
        setUpPopButton(signalsbtn);
        setUpPopButton(updatebtn);
        setUpPopButton(subbtn);
        setUpPopButton(dragbtn);
        setUpPopButton(signalspopbtn);

        updatebtn.setOnClickListener(new TabsUpdateClickListener(this));
        subbtn.setOnClickListener(new TabsSubscribePopClickListener(this, subbtn));

        hideKeyboard();
        setStatusBarColor(R.color.black);

        UXCam.startWithKey("UXCAM_APP_KEY");
        activity = this;

        MobileAds.initialize(getApplicationContext());
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        navView = findViewById(R.id.nav_view);

        // NavigationUI maps menu item ids to navigation destinations, so every setSelectedItemId
        // call in this class switches the shown fragment.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupWithNavController(navView, navController);

        // A null tint list keeps each icon's own colours instead of recolouring them by selection
        // state.
        navView.setItemIconTintList(null);

        // With a reselected listener set, tapping the tab that is already selected goes to that
        // listener, whose handler does nothing, rather than being treated as a new selection.
        navView.setOnNavigationItemReselectedListener(TabsNavigationReselectedListener.INSTANCE);

        // The first child of the bottom navigation view is its menu view; its children are the
        // item views whose icons setIconSizes resizes.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navView.getChildAt(0);

        signalspopbtn.setOnClickListener(new TabsSignalsPopClickListener(this));

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();
        preferences.getInt("appOpenCount", 1);


        String action;
        // A missing extra becomes an empty string, which skips the switch below.
        if (getIntent().getStringExtra("action") != null) {
            action = getIntent().getStringExtra("action");
        } else {
            action = "";
        }

        notifAcionIsGoPaywall = false;

        if (action != null && !action.isEmpty()) {
            // Unknown actions have no effect. "openPaywall" only sets a flag because the paywall
            // type is still unknown, and "askForReview" still does nothing before the third app
            // open.
            switch (action) {
                case "settings":
                case "settingsNshare":
                    navView.setSelectedItemId(R.id.navigation_users);
                    break;
                case "signals":
                    navView.setSelectedItemId(R.id.navigation_latestAlerts);
                    break;
                case "gainers":
                    navView.setSelectedItemId(R.id.navigation_gainers);
                    break;
                case "losers":
                    navView.setSelectedItemId(R.id.navigation_losers);
                    break;
                case "all":
                    navView.setSelectedItemId(R.id.navigation_allSymbols);
                    break;
                case "openPaywall":
                    notifAcionIsGoPaywall = true;
                    break;
                case "askForReview":
                    askReview();
                    break;
            }
        }

        // The browser is launched while the tab screen is still being created, so the tab screen
        // stays beneath it when the user returns.
        if (getIntent().getStringExtra("openUrl") != null && !getIntent().getStringExtra("openUrl").isEmpty()) {
            // Check if the value is not null and not empty
            String urlValue = getIntent().getStringExtra("openUrl");
            if (urlValue != null && !urlValue.isEmpty()) {
                // Check if the URL starts with "http://" or "https://"
                if (!urlValue.startsWith("http://") && !urlValue.startsWith("https://")) {
                    // If the scheme is missing, prepend "http://"
                    urlValue = "http://" + urlValue;
                }

                // Open the URL in a web browser
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlValue));
                startActivity(browserIntent);
            }
        }

        // This needs the menu view taken from navView above, and it expects at least five item
        // views.
        setIconSizes(menuView);


        // This local variable shadows the field, but both refer to the app's default shared
        // preferences.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        fcmtoken = preferences.getString("fcmtoken", "");
        // Logs only whether a token is stored, never its value.
        Log.d("ConstraintLayoutStates", "onCreate: fcmtoken " + (fcmtoken.isEmpty() ? "missing" : "present"));
        userId = preferences.getString("userId", "");
        Log.d("UID", "onCreate: " + userId);
        // subToPair rebuilds this client if it is null; the other subscription calls use it as it
        // is.
        tradingPairApi = new TradingPairService(2).getApi();

        // These calls read the preferences field, so they must stay after it is assigned above.
        willAskForReview();
        loadAd();
        sendUserProperties();
        getPaywallType();
    }

    /**
     * Click handler of the update popup button; it opens this app's store listing.
     */
    void onUpdateClicked(View v) {
        toTheStore();
    }

    /**
     * Closing the subscription popup first lets it chain into the drag popup before the paywall
     * activity opens over it.
     */
    void onSubscribePopClicked(Button subbtn, View v) {
            dismissSub(subbtn);
            goPaywall();
    }

    /**
     * Empty body, so reselecting the active tab leaves it unchanged.
     */
    static void onNavigationReselected(MenuItem item) {
    }

    /**
     * The signals popup is faded out before switching to the latest-alerts tab.
     */
    void onSignalsPopClicked(View v) {
            dismissSignals_pop(signals_pop);
            navView.setSelectedItemId(R.id.navigation_latestAlerts);
    }

    /**
     * Configures Purchases for userId and fetches offerings. If the current offering's first
     * package is priced in INR, the type is 1. Otherwise it is 1 when the purchaser has no
     * purchased SKUs and 2 when there is at least one. In either case the paywall opens afterwards
     * if the launch action asked for it. On an error callback, or an exception such as a missing
     * current offering or an empty package list, paywallType keeps its default of 1 and the
     * deferred paywall is never opened.
     */
    private void getPaywallType() {
        Purchases purchases = Purchases.configure(this, "REVENUECAT_API_KEY", userId);
        if (purchases != null) {
            purchases.getOfferings(new ReceiveOfferingsListener() {
                @Override
                public void onReceived(@androidx.annotation.NonNull Offerings offerings) {
                    try {
                        // Example: when the first package's currency code is "INR", the type is
                        // set to 1 without checking purchase history.
                        if (offerings.getCurrent().getAvailablePackages().get(0).getProduct().getPriceCurrencyCode().equals("INR")) {
                            paywallType = 1;
                            if (notifAcionIsGoPaywall) goPaywall();
                        } else {
                            purchases.getPurchaserInfo(new ReceivePurchaserInfoListener() {
                                @Override
                                public void onReceived(@androidx.annotation.NonNull PurchaserInfo purchaserInfo) {
                                    ArrayList<String> liste = new ArrayList<>(purchaserInfo.getAllPurchasedSkus());
                                    // Example: a purchaser with one past SKU gets type 2, so
                                    // goPaywall starts PaywallExisitingActivity instead of
                                    // PayForIt.
                                    if (liste.size() == 0) {
                                        paywallType = 1;
                                    } else {
                                        paywallType = 2;
                                    }

                                    if (notifAcionIsGoPaywall) goPaywall();

                                }

                                @Override
                                public void onError(@androidx.annotation.NonNull PurchasesError error) {

                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(@androidx.annotation.NonNull PurchasesError error) {

                }
            });
        }

    }

    private void initAds() {
    }

    /**
     * Loads an interstitial only for user type 1 when Constants enables it, and only on every Nth
     * app open. For example, with N = 3, opens 3, 6 and 9 qualify unless that open's
     * "isAdShowedOnOpening" flag is already set. N must be non-zero, or the modulo throws
     * ArithmeticException. A loaded ad is kept in mInterstitialAd for showAd; a failed load leaves
     * it null, so showAd does nothing.
     */
    private void loadAd() {
        int appOpenCount = preferences.getInt("appOpenCount", 1);
        // The flag key includes the open count, for example "isAdShowedOnOpening6". showAd sets it
        // once the ad is shown, so a later load within that same open count is skipped.
        boolean isAdShowedOnOpening = preferences.getBoolean("isAdShowedOnOpening" + appOpenCount, false);
        if (Constants.getUserType() == 1 && Constants.isWillShowInterstitial()) {
            if (appOpenCount % Constants.getNumber_of_appload_for_interstitial() == 0 && !isAdShowedOnOpening) {
                AdRequest adRequest2 = new AdRequest.Builder().build();
                try {

                    InterstitialAd.load(this.getApplicationContext(), "ADMOB_INTERSTITIAL_UNIT_ID", adRequest2,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdLoaded(@androidx.annotation.NonNull InterstitialAd interstitialAd) {
                                    mInterstitialAd = interstitialAd;
                                }

                                @Override
                                public void onAdFailedToLoad(@androidx.annotation.NonNull LoadAdError loadAdError) {
                                    Log.d("ADADAD", "onAdFailedToLoad: " + loadAdError.getMessage());
                                    mInterstitialAd = null;
                                }
                            });
                } catch (Exception e) {
                    Log.d("ADADAD", "onAdFailedToLoad: " + e.getMessage());
                }
            }
        }

    }

    /**
     * Only user type 3 gets the "premium" analytics property, with the user id as its value.
     */
    private void sendUserProperties() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        String userID = Constants.getUserID();
        if (Constants.getUserType() == 3) {
            mFirebaseAnalytics.setUserProperty("premium", userID);
        }
    }

    // Enlarges the five bottom navigation icons to 43dp
    private void setIconSizes(BottomNavigationMenuView menuView) {
        // The count is fixed at 5. getChildAt returns null past the last item, so a menu with
        // fewer items would make this loop throw.
        for (int i = 0; i < 5; i++) {
            View icon = menuView.getChildAt(i).findViewById(R.id.icon);
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            // 43dp is converted to pixels for this screen; at density 2.0 that gives 86 px, and
            // the cast truncates any fraction.
            layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, displayMetrics);
            layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, displayMetrics);
            icon.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This registration is paired with the unregister in onStop, so connectivity broadcasts
        // arrive only while the activity is started.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A status of 0 from NetworkUtil shows the offline overlay; any other status either
            // recovers from a shown overlay or just keeps the overlay gone.
            if (NetworkUtil.getConnectivityStatus(context) == 0) {
                fadeIn(offline);
                wentOffline = true;
            } else if (wentOffline) {
                // Recovering from the offline state asks the view model for a new token; viewModel
                // is assigned in onResume.
                viewModel.getNewToken();
                wentOffline = false;
                fadeOut(offline);
            } else {
                offline.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Exposes the receiver's offline flag.
     */
    public boolean getIfOffline() {
        return wentOffline;
    }

    @Override
    protected void onPause() {
        socketStarted = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        // After creation or a pause, the view model is fetched and initialised here; init then
        // runs again below, so such a resume calls it twice.
        if (!socketStarted) {
            viewModel = getViewModel();
            viewModel.init();
            socketStarted = true;
        }
        if (viewModel == null) viewModel = getViewModel();
        viewModel.init();
        super.onResume();
    }

    /**
     * A provider scoped to this activity returns the same TabsViewModel instance on each call, and
     * that instance survives configuration changes.
     */
    public TabsViewModel getViewModel() {
        return new ViewModelProvider(this).get(TabsViewModel.class);
    }

    // Exits when the app is not signed with the expected certificate
    @SneakyThrows
    public static void checkAppSignature(Context context) {
        // Reads the package's signatures, hashes the first one's character string with
        // String.hashCode, and compares the decimal text with a fixed value; any other value ends
        // the process through System.exit(0). SneakyThrows lets a NameNotFoundException escape
        // unchecked.
        PackageInfo packageInfo = context.getPackageManager()
                .getPackageInfo(context.getPackageName(),
                        PackageManager.GET_SIGNATURES);
        int key = packageInfo.signatures[0].toCharsString().hashCode();

        if (!Integer.toString(key).equals("-565831522")) System.exit(0);
    }

    // Hides the soft keyboard
    public void hideKeyboard() {
        // When nothing has focus, a new unattached view is used; its window token is null.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = this.getCurrentFocus();
        if (v == null) v = new View(this);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Takes a colour resource id rather than a colour value; popups switch the bar to pop_bg and
     * dismissals restore black.
     */
    private void setStatusBarColor(int color) {
        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(this.getResources().getColor(color));
    }

    /**
     * The type passed along is still the default 1 if the offerings lookup has not finished yet.
     */
    public void goSelectSignalTypes() {
        Intent intent = new Intent(Tabs.this, SignalTypesActivity.class);
        intent.putExtra("paywallType", paywallType);
        startActivity(intent);
    }

    /**
     * Type 1 opens PayForIt and any other value opens PaywallExisitingActivity, both with a system
     * fade transition.
     */
    public void goPaywall() {

        Intent intent;
        if (paywallType == 1) {
            intent = new Intent(Tabs.this, PayForIt.class);
        } else {
            intent = new Intent(Tabs.this, PaywallExisitingActivity.class);
        }
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    /**
     * Both flags are saved before the timer starts, so they stay set even if the popup never
     * appears. The timer checks once a second for 10 s. If any tick finds a tab other than latest
     * alerts selected, the popup is cancelled for good; leaving at 4 s and returning at 7 s still
     * shows nothing.
     */
    public void showSignalPopAfter10Secs() {

        editor.putBoolean("isShowedGoToSignals", true);
        editor.putBoolean("signals_showed_ft", true);
        editor.apply();

        // A one-element array lets the anonymous timer change this local value.
        final boolean[] willShowPop = {true};
        new CountDownTimer(10000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (navView.getSelectedItemId() != R.id.navigation_latestAlerts) {
                    willShowPop[0] = false;
                }
            }

            public void onFinish() {
                if (willShowPop[0]) {
                    showSignalPop();
                }
            }
        }.start();

    }

    /**
     * The same pattern runs for 20 s on the all-symbols tab, and here the popup is made visible
     * directly without a fade.
     */
    private void showSignalsPopAfter20Secs() {
        final boolean[] willShowPop = {true};
        new CountDownTimer(20000, 1000) {
            public void onTick(long millisUntilFinished) {
                if (navView.getSelectedItemId() != R.id.navigation_allSymbols) {
                    willShowPop[0] = false;
                }
            }

            public void onFinish() {
                if (willShowPop[0]) {
                    setStatusBarColor(R.color.pop_bg);
                    signals_pop.setVisibility(View.VISIBLE);
                }
            }
        }.start();

    }

    public void goSignalsPage() {
        navView.setSelectedItemId(R.id.navigation_latestAlerts);
    }

    public void openAll() {
        navView.setSelectedItemId(R.id.navigation_allSymbols);
    }

    /**
     * Shares the banner request built in onCreate.
     */
    public AdRequest getBanner() {
        return adRequest;
    }

    /**
     * A reviewTime of 0 means no review was ever requested; otherwise whole 30-day periods are
     * counted. For example, 45 days gives 45/30 = 1, so the review is asked, while 29 days gives 0
     * and it is skipped. The chained divisions equal dividing by 2,592,000,000 ms.
     */
    private void willAskForReview() {

        if (Constants.isAskForReview()) {
            long reviewTime = preferences.getLong("reviewTime", 0);
            long diffInMilli = System.currentTimeMillis() - reviewTime;
            long diffInMonth = diffInMilli / 30 / 24 / 60 / 60 / 1000; // 30 days

            if (reviewTime == 0 || diffInMonth >= 1) {
                askReview();
            }
        }
    }

    /**
     * Runs only from the third app open on. reviewTime is saved right after the request is made,
     * before its result arrives, so the 30-day wait starts even if no dialog ever appears.
     */
    private void askReview() {
        int appOpenCount = preferences.getInt("appOpenCount", 1);
        if (appOpenCount >= 3) {
            long lastReviewTime = System.currentTimeMillis();
            ReviewManager manager = ReviewManagerFactory.create(getApplicationContext());
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(new TabsReviewCompleteListener(this, manager));
            editor.putLong("reviewTime", lastReviewTime);
            editor.apply();

        }
    }

    /**
     * On success the review flow is launched on the stored activity; on failure the exception
     * message is logged, and requireNonNull throws if the failed task carries no exception.
     */
    void onReviewInfoRequested(ReviewManager manager, Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    ReviewInfo reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                    flow.addOnCompleteListener(TabsReviewFlowCompleteListener.INSTANCE);
                } else {
                    Log.d("EXCP", "willAskForReview: " + Objects.requireNonNull(task.getException()).getMessage());

                }
    }

    /**
     * Only logs the flow's outcome: its completion state on success, the exception message
     * otherwise.
     */
    static void onReviewFlowCompleted(Task<Void> task1) {
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                        // matter the result, we continue our app flow.
                        if (task1.isSuccessful()) {
                            Log.d("EXCP", "willAskForReview: " + task1.isComplete());
                        } else {
                            Log.d("EXCP", "willAskForReview: " + Objects.requireNonNull(task1.getException()).getMessage());
                        }
    }

    /**
     * Re-reads the token so a refreshed one is used, and marks that only followed symbols are
     * shown. The call is asynchronous. Any HTTP response, including error codes, refreshes the
     * alert data, while network failures are ignored.
     */
    public void subToPair(String coinName) {
        fcmtoken = preferences.getString("fcmtoken", "");
        Constants.setOnlyFollowedSymbols(true);
        if (tradingPairApi == null)
            tradingPairApi = new TradingPairService(2).getApi();
        Call<CreateUserResponse> call = tradingPairApi.subscribeToPair(coinName, userId, fcmtoken);

        call.enqueue(new Callback<CreateUserResponse>() {
            @Override
            public void onResponse(Call<CreateUserResponse> call, Response<CreateUserResponse> response) {
                viewModel.getAlertData();
            }

            @Override
            public void onFailure(Call<CreateUserResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Same flow as subToPair for unsubscribing; it uses the API client created in onCreate.
     */
    public void unsubFromPair(String coinName) {
        fcmtoken = preferences.getString("fcmtoken", "");
        Constants.setOnlyFollowedSymbols(true);
        Call<CreateUserResponse> call = tradingPairApi.unsubscribeFromPair(coinName, userId, fcmtoken);

        call.enqueue(new Callback<CreateUserResponse>() {
            @Override
            public void onResponse(Call<CreateUserResponse> call, Response<CreateUserResponse> response) {
                viewModel.getAlertData();
            }

            @Override
            public void onFailure(Call<CreateUserResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Free users (type 1) go to the paywall; other users subscribe to or unsubscribe from every
     * pair, depending on Constants.isSubAll.
     */
    public void onSubAllClicked() {
        if (Constants.getUserType() == 1) goPaywall();
        else {
            if (Constants.isSubAll()) {
                subAll();
            } else {
                unSubAll();
            }
        }

    }

    /**
     * Subscriptions are stored as names each followed by "/". split drops trailing empty strings,
     * so "BTC/ETH/" gives ["BTC", "ETH"], while an empty value gives a one-element array holding
     * "".
     */
    public String[] getSubsFromCache() {
        if (preferences == null)
            preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        return preferences.getString("subs", "").split("/");
    }

    /**
     * Example: ["BTC", "ETH"] is stored as "BTC/ETH/", and an empty list is stored as "". The
     * write is followed by an unsubscribe-all request.
     */
    public void addToCache(ArrayList<String> list) {
        StringBuilder builder = new StringBuilder();
        for (String name : list) {
            builder.append(name).append("/"); // "/" separates the entries
        }
        editor.putString("subs", builder.toString());
        editor.apply();
        unSubAll();
    }

    /**
     * Uses the token field without re-reading it. Only an HTTP 200 response records isSubAll as
     * true and refreshes the alert data.
     */
    private void subAll() {
        Call<CreateUserResponse> call = tradingPairApi.subscribeToAllPair(Constants.getUserID(), fcmtoken);
        call.enqueue(new Callback<CreateUserResponse>() {
            @Override
            public void onResponse(Call<CreateUserResponse> call, Response<CreateUserResponse> response) {
                if (response.code() == 200) {
                    editor.putBoolean("isSubAll", true);
                    editor.apply();
                    viewModel.getAlertData();
                }
            }

            @Override
            public void onFailure(Call<CreateUserResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Re-reads the token first; only an HTTP 200 response records isSubAll as false and refreshes
     * the alert data.
     */
    public void unSubAll() {
        fcmtoken = preferences.getString("fcmtoken", "");
        Call<CreateUserResponse> call = tradingPairApi.unsubscribeFromAllPair(Constants.getUserID(), fcmtoken);
        call.enqueue(new Callback<CreateUserResponse>() {
            @Override
            public void onResponse(Call<CreateUserResponse> call, Response<CreateUserResponse> response) {
                if (response.code() == 200) {
                    editor.putBoolean("isSubAll", false);
                    editor.apply();
                    viewModel.getAlertData();
                }
            }

            @Override
            public void onFailure(Call<CreateUserResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Tries the store app's market URI first, and falls back to the web listing when no activity
     * can handle that URI.
     */
    private void toTheStore() {
        String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    //########### POPUPS ###########

    public void showSignalPop() {
        // Each popup switches the status bar to the popup background so the bar matches the
        // overlay.
        setStatusBarColor(R.color.pop_bg);
        fadeIn(signals);
    }

    public void showUpdatePop() {
        setStatusBarColor(R.color.pop_bg);
        fadeIn(update);
    }

    public void showGoPaywall() {
        setStatusBarColor(R.color.pop_bg);
        fadeIn(sub);
    }

    /**
     * Unlike showGoPaywall, this shows the popup without a fade and arms the drag popup that
     * follows its dismissal.
     */
    public void showSubPop() {
        setStatusBarColor(R.color.pop_bg);
        sub.setVisibility(View.VISIBLE);
        willShowDrag = true;
    }

    public void showDragPop() {
        setStatusBarColor(R.color.pop_bg);
        fadeIn(drag);
    }

    /**
     * Records that the signals popup has been seen, then restores the black status bar.
     */
    public void dismissSignals(View view) {
        fadeOut(signals);
        setStatusBarColor(R.color.black);
        editor.putBoolean("signals_showed_ft", true);
        editor.apply();
    }

    public void dismissSignals_pop(View view) {
        fadeOut(signals_pop);
    }

    /**
     * The flag key includes the open count, for example "isUpdateShowed4", so the flag only covers
     * the current open.
     */
    public void dismissUpdate(View view) {
        fadeOut(update);
        setStatusBarColor(R.color.black);
        int appOpenCount = preferences.getInt("appOpenCount", 1);
        editor.putBoolean("isUpdateShowed" + appOpenCount, true);
        editor.apply();
    }

    public void dismissOffline(View view) {
        fadeOut(offline);
        setStatusBarColor(R.color.black);
    }

    /**
     * Persists that the first-time drag hint is done. It schedules the 20-second signals popup
     * only if the go-to-signals popup has not already been shown.
     */
    public void dismissDrag(View view) {
        fadeOut(drag);
        setStatusBarColor(R.color.black);
        Constants.setWillShowFirstTime(false);
        if (!preferences.getBoolean("isShowedGoToSignals", false)) {
            showSignalsPopAfter20Secs();
        }
        editor.putBoolean("willShowFirstTime", false);
        editor.putBoolean("isShowedUCanDrag", true);
        editor.apply();

    }

    /**
     * The "isShowed5SubPop" flag is saved before the fade, and the drag popup follows only once
     * after showSubPop.
     */
    public void dismissSub(View view) {
        editor.putBoolean("isShowed5SubPop", true);
        editor.apply();
        fadeOut(sub);
        setStatusBarColor(R.color.black);
        if (willShowDrag) {
            showDragPop();
            willShowDrag = false;
        }
    }

    private void setUpPopButton(Button btn) {
        Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.pop_btn_white);
        Drawable drawable2 = ContextCompat.getDrawable(this, R.drawable.pop_btn_black);
        btn.setOnTouchListener(new TabsPopButtonTouchListener(btn, drawable1, drawable2));
    }

    /**
     * Returning false leaves the event unconsumed, so the button's normal click handling still
     * runs.
     */
    static boolean onPopButtonTouch(Button btn, Drawable drawable1, Drawable drawable2, View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // when released
                btn.setBackground(drawable1);
                btn.setTextColor(Color.BLACK);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // when pressed
                btn.setBackground(drawable2);
                btn.setTextColor(Color.WHITE);
            }
            return false;
    }

    /**
     * The argument is replaced by the stored open count. This does nothing when no interstitial is
     * loaded.
     */
    public void showAd(int appOpenCount) {
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
            editor = preferences.edit();
        }

        appOpenCount = preferences.getInt("appOpenCount", 1);
        preferences.getBoolean("isAdShowedOnOpening" + appOpenCount, false);
        int finalAppOpenCount = appOpenCount;

        if (mInterstitialAd != null) {

            mInterstitialAd.show(this);
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdShowedFullScreenContent() {
                    mInterstitialAd = null;
                    // Uses the same per-open key that loadAd checks; commit writes it
                    // synchronously, and clearing mInterstitialAd first stops showAd from showing
                    // the same ad again.
                    editor.putBoolean("isAdShowedOnOpening" + finalAppOpenCount, true);
                    editor.commit();
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                }
            });


        }


    }

}
