/*
 * Runs the app's start-up screen and hands off to the next activity once the user is known.
 * onCreate counts app opens, tags analytics with a bucket of the stored subscription count, keeps
 * the launch extras action and openUrl, and clears shown notifications. A chain of asynchronous
 * callbacks then runs in order: dynamic link lookup, Remote Config fetch into Constants, server
 * lookup of a device-based username, then either registration of a new user and its FCM token or
 * straight on to loadAds. loadAds starts whatever activity is held in next and finishes this one.
 * A connectivity receiver, live between onStart and onStop, shows an offline overlay and restarts
 * the config step if it was held back.
 */
package tr.com.jalratro.coinpush.view;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.LogInCallback;
import com.uxcam.UXCam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.model.CreateUserResponse;
import tr.com.jalratro.coinpush.model.GetUserResponse;
import tr.com.jalratro.coinpush.services.UserService;
import tr.com.jalratro.coinpush.services.UserServiceV2;
import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.util.NetworkUtil;

public class MainActivity extends AppCompatActivity {
    /**
     * Passed to every Purchases.configure call here: first without a user, later with the server
     * user id.
     */
    private static final String RC_API_KEY = "<REVENUECAT_API_KEY>";

    private UserService userService;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    /**
     * Target activity picked by checkUser. loadAds starts it, so every path has to assign it
     * before reaching loadAds.
     */
    private Intent next;
    /**
     * Launch extras read in onCreate and forwarded unchanged to next by loadAds. Each stays null
     * when its extra is absent.
     */
    private String action;
    private String openUrl;
    /**
     * Filled by onDynamicLinkSuccess. createUser reads the flag to choose between the plain and
     * the referral create call.
     */
    private String refLink;
    private boolean cameFromRefLink;
    private UserServiceV2 userServiceV2;
    private FirebaseAnalytics analytics;
    /**
     * Set by the receiver while there is no connection. getConfigData and dynamicLinks check it
     * before starting network work.
     */
    private boolean wentOffline = false;
    /**
     * Records that getConfigData held off its fetch, so the receiver knows to call it again once
     * the connection returns.
     */
    private boolean configSkipped = false;
    /**
     * Overlay shown while offline and faded in and out by the receiver.
     */
    private ConstraintLayout offline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        makeFullScreen();

        hideKeyboard();

        setContentView(R.layout.activity_main);

        offline = findViewById(R.id.offline);
        // The overlay's OK button gets a pressed look from two drawables.
        setUpPopButton(findViewById(R.id.offline_ok));

        Log.d("Device", "onCreate: " + Build.MODEL + " : " + Build.MANUFACTURER + " : " + Build.VERSION.SDK_INT);

        /***********      UXCAM INITIALIZATION      ***********/
        UXCam.startWithKey("<UXCAM_APP_KEY>");

        /***********      PURCHASE CONFIGURATIONS      ***********/
        Purchases.setDebugLogsEnabled(true);

        // First configuration has no user id. loginToRC configures again with the server id once
        // the lookup answers.
        Purchases.configure(MainActivity.this, RC_API_KEY);

        PurchasesConfiguration configuration = new PurchasesConfiguration.Builder(this, RC_API_KEY).build();

        refLink = "";
        cameFromRefLink = false;

        // Listeners attached with an activity run on the main thread after onCreate returns. So
        // preferences, editor and analytics below are already set when getConfigData and checkUser
        // use them.
        dynamicLinks();

        analytics = FirebaseAnalytics.getInstance(this);

        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();

        // commit writes synchronously, so the count is on disk before start-up goes on. A stored 0
        // becomes 1 on first launch.
        int appOpenCount = preferences.getInt("appOpenCount", 0);
        editor.putInt("appOpenCount", ++appOpenCount);
        editor.commit();

        // -1 means no subscription count has ever been stored.
        int subCount = preferences.getInt("subCount", -1);
        editor.apply();
        String userId = preferences.getString("userId", "");

        Constants.setSubCount(subCount);

        // Buckets the count into one analytics property, valued with the stored user id, which is
        // empty on first launch. 0 gives symb_0, and -1 or 3 give symb_few. 5 gives symb_5, 40
        // gives symb_many, and 66 gives symb_all.
        if (subCount == 0) {
            analytics.setUserProperty("symb_0", userId);
        } else if (subCount <= 4) {
            analytics.setUserProperty("symb_few", userId);

        } else if (subCount == 5) {
            analytics.setUserProperty("symb_5", userId);
        } else if (subCount <= 65) {
            analytics.setUserProperty("symb_many", userId);
        } else {
            analytics.setUserProperty("symb_all", userId);
        }

        // Only the action and openUrl keys are kept. A failure reading one key is swallowed so the
        // loop goes on to the next.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                try {
                    String value = getIntent().getExtras().getString(key);
                    if (key.equals("action")) {
                        action = value;
                    } else if (key.equals("openUrl")) {
                        openUrl = value;
                    }
                } catch (Exception e) {

                }
            }
        }

        // Clears the app's shown notifications, since launching the app is taken as having seen
        // them.
        NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancelAll();
        }


    }

    /**
     * Loads both drawables once and hands them to the touch listener for the button.
     */
    private void setUpPopButton(final Button btn) {
        // set button background
        Drawable onUp = ContextCompat.getDrawable(this, R.drawable.pop_btn_white);
        Drawable onDown = ContextCompat.getDrawable(this, R.drawable.pop_btn_black);

        btn.setOnTouchListener(new MainActivityPopButtonTouchListener(btn, onUp, onDown));
    }

    /**
     * ACTION_DOWN switches to the black background with white text, and ACTION_UP restores white
     * with black text. Other actions leave the look unchanged. Returning false leaves the event
     * unconsumed, so normal click handling still runs.
     */
    static boolean onPopButtonTouch(Button btn, Drawable onUp, Drawable onDown, View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                btn.setBackground(onUp);
                btn.setTextColor(Color.BLACK);
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                btn.setBackground(onDown);
                btn.setTextColor(Color.WHITE);
            }
            return false;
    }

    // Firebase Remote Config
    private void getConfigData() {
        // The 300-second minimum interval means a fetch within five minutes of the last one may be
        // served from the cached values. The XML defaults cover keys never fetched.
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(300)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

        // Start-up runs in a fixed chain: dynamicLinks, then this method, then checkUser, then
        // either loadAds or createUser, usercreated, addFCMToken and loadAds. dynamicLinks runs
        // from onCreate before onStart registers the receiver, so wentOffline can only be true
        // here if the receiver fired while the link lookup was pending. In that case the chain
        // goes on from here once the receiver sees the connection back.
        if (!wentOffline) {
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(new MainActivityConfigCompleteListener(this));
        } else {
            // Nothing else happens here; the chain waits for the receiver to see the connection
            // return.
            configSkipped = true;
        }
    }

    /**
     * Copies every config key into Constants whatever the fetch outcome, then moves on to
     * checkUser.
     */
    void onConfigFetched(Task<Boolean> task) {
                        // A failed fetch leaves the values activated before, or the defaults, in
                        // force, and start-up goes on with them.
                        if (task.isSuccessful()) {
                            boolean updated = task.getResult();
                            Log.d("Constraints", "Config params updated: " + updated);
                        }
                            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                            Constants.setBaseUrl(remoteConfig.getString("base_url"));
                            Constants.setSocketUrl(remoteConfig.getString("websocket_url"));
                            Constants.setAffUrl(remoteConfig.getString("signals_aff_link"));
                            // Long values are narrowed with an int cast, so a value beyond int
                            // range wraps.
                            Constants.setAdsPerSymbol((int) remoteConfig.getLong("ads_per_symbol"));
                            Constants.setWillShowAds(remoteConfig.getBoolean("will_show_ads"));
                            Constants.setSubSymbolsCount((int) remoteConfig.getLong("can_sub_symbols_count"));
                            Constants.setVersionCode((int) remoteConfig.getLong("android_version_code"));
                            Constants.setGotopaywall_after_x_symbols((int) remoteConfig.getLong("gotopaywall_after_x_symbols"));
                            // Kept as text, so a value of 7 is stored as "7".
                            Constants.setFreeTrialDays(String.valueOf(remoteConfig.getLong("free_trial_days")));
                            Constants.setAskForReview(remoteConfig.getBoolean("ask_for_review"));
                            Constants.setWillShowAff(remoteConfig.getBoolean("will_show_signals_aff"));
                            Constants.setWillShowInterstitial(remoteConfig.getBoolean("will_show_interstitial"));
                            Constants.setNumber_of_appload_for_interstitial((int) remoteConfig.getLong("number_of_appload_for_interstitial"));
                            Constants.setSubscription_id(remoteConfig.getString("subscription_id"));
                            // checkUser is only reached after every Constants value above is set,
                            // so anything it does sees the config in force rather than no values.
                            checkUser();
    }


    /**
     * Finds or creates this device's server account and picks next. The username is the device
     * ANDROID_ID with "0" appended, so "abc123" becomes "abc123sort"0" → "abc1230".
     */
    private void checkUser() {
        String username = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID) + "0";

        // Local flags are copied into Constants before any network answer, so later screens see
        // them on every path.
        Constants.setDontDisturbModeOn(preferences.getBoolean("is_dont_disturb_on", false));
        Constants.setIsSubAll(preferences.getBoolean("isSubAll", false));

        userService = new UserService();

        // The field is kept because createUser's non-referral branch reuses it, which holds only
        // because createUser is reached from here.
        userServiceV2 = new UserServiceV2();
        // A userId stored by an earlier run separates a returning install from a fresh install
        // whose device already has a server account.
        String uid = preferences.getString("userId", "");
        Log.d("UID", "checkUser: " + uid);

        // Defaults to true, so first-time screens show unless a stored false says otherwise.
        Constants.setWillShowFirstTime(preferences.getBoolean("willShowFirstTime", true));
        userServiceV2.getApi().getUserByUsername(username).enqueue(new Callback<GetUserResponse>() {
            @Override
            public void onResponse(Call<GetUserResponse> call, final Response<GetUserResponse> response) {
                Log.d("GETUSERBYUSERNAME", "onResponse: " + response.toString());

                // Either 200 or 201 with a body counts as found. Any other code falls through to
                // creating a user.
                if ((response.code() == 200 || response.code() == 201) && (response.body() != null)) {
                    String userId = response.body().getUser().getUserID();

                    editor.putString("username", username);
                    editor.putString("userId", userId);
                    editor.putString("invitationLink", response.body().getUser().getInvitationLink());
                    editor.apply();
                    analytics.setUserId(userId);
                    UXCam.setUserIdentity(userId);
                    Constants.setFollowedAlertTypeIds(response.body().getUser().getFollowedAlertTypeIds());
                    Constants.setUserID(userId);
                    Constants.setUsername(username);
                    Constants.setUserType(response.body().getUser().getUserType());
                    // Found users see only their followed symbols. New users get false in the else
                    // branch.
                    Constants.setOnlyFollowedSymbols(true);
                    Constants.setInvitationLink(response.body().getUser().getInvitationLink());

                    loginToRC(userId);

                    Log.d("GETUSERBYUSERNAME", "onResponse: " + response.body().getUser().getInvitationLink());

                    // With a stored id longer than three characters, the user goes straight to
                    // Tabs and the FCM token is not sent again. An empty stored id leads to
                    // SlideActivity and a token upload first.
                    if (uid != null && uid.length() > 3) {
                       next = new Intent(MainActivity.this, Tabs.class);
                        loadAds();
                    } else {
                        Constants.setWillShowFirstTime(true);
                        next = new Intent(MainActivity.this, SlideActivity.class);
                        addFCMToken(response.body().getUser().getUserID());
                    }
                } else {
                    // The not-found path always targets SlideActivity, so every later loadAds on
                    // the create path has a non-null next.
                    next = new Intent(MainActivity.this, SlideActivity.class);
                    Constants.setOnlyFollowedSymbols(false);

                    createUser(username);
                }
            }

            @Override
            public void onFailure(Call<GetUserResponse> call, Throwable t) {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("fail", t.getMessage());
                   // On a transport failure start-up still goes on into Tabs, without loading the
                   // user values from the server.
                   next = new Intent(MainActivity.this, Tabs.class);
                loadAds();
            }
        });
    }

    /**
     * The token task's listener leads on to onFcmTokenFetched, which ends start-up.
     */
    private void addFCMToken(String uid) {
        /**********     GET FIREBASE TOKEN AND ADD TO COIN PUSH SERVER     **********/
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new MainActivityFcmTokenCompleteListener(this, uid));
    }

    void onFcmTokenFetched(String uid, Task<String> task) {
                    // loadAds runs first, so the screen moves on and finishes whatever the token
                    // outcome. Saving and uploading the token happen afterwards, and the server's
                    // answer is only logged.
                    loadAds();
                    if (!task.isSuccessful()) {
                        Log.w("TOKEN", "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();

                    Log.d("TOKEN", "addFCMToken: " + token);

                    // The token is saved before the upload, so it stays stored even if the upload
                    // fails.
                    editor.putString("fcmtoken", token);
                    editor.apply();

                    // A fresh local service shadows the field, so this path does not depend on
                    // checkUser having set it.
                    UserServiceV2 userServiceV2 = new UserServiceV2();
                    userServiceV2.getApi().addFcmToken(token, uid).enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            Log.d("FCM", "onResponse: " + response.code());
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.d("FCM", "onFailure: " + t.getMessage());
                        }
                    });
    }

    private void loginToRC(String userId) {
        // configure gets the user id and logIn is called with the same id. Both callbacks only
        // log, so start-up never waits on or reacts to the result.
        Purchases.configure(MainActivity.this, RC_API_KEY, userId).logIn(userId, new LogInCallback() {
            @Override
            public void onReceived(@NonNull PurchaserInfo purchaserInfo, boolean created) {
                Log.d("loginToRC", "onReceived: ");
            }

            @Override
            public void onError(@NonNull PurchasesError error) {
                Log.d("loginToRC", "onError: ");

            }
        });
    }

    private void loadAds() {
        // Starts Mobile Ads, forwards the launch extras and starts next. finish removes this
        // screen from the back stack.
        MobileAds.initialize(this);

        next.putExtra("action", action);
        next.putExtra("openUrl", openUrl);
        startActivity(next);
        finish();
    }

    /**
     * Stores the new account locally, fills Constants, links purchases and analytics to the new
     * id, then registers the FCM token, which leads to loadAds. When the body is null nothing
     * happens and the chain stops here.
     */
    private void usercreated(String username, Response<CreateUserResponse> response) {

        if (response.body() != null) {
            String userId = response.body().getUser().getUserID();

            editor.putString("username", username);
            editor.putString("userId", userId);
            editor.putString("invitationLink", response.body().getUser().getInvitationLink());
            // commit writes synchronously here, unlike the apply used on the lookup path.
            editor.commit();

            Constants.setInvitationLink(response.body().getUser().getInvitationLink());

            Constants.setUserID(userId);

            // Configures with the user id, and loginToRC then configures once more before logging
            // in.
            Purchases.configure(MainActivity.this,RC_API_KEY,userId);
            loginToRC(userId);

            analytics.setUserId(userId);
            UXCam.setUserIdentity(userId);
            Constants.setUsername(username);
            Constants.setUserType(response.body().getUser().getUserType());

            ArrayList<Integer> followedAlertTypeIds = new ArrayList<>();

            // A new user starts following alert types 1 through 5.
            followedAlertTypeIds.add(1);
            followedAlertTypeIds.add(2);
            followedAlertTypeIds.add(3);
            followedAlertTypeIds.add(4);
            followedAlertTypeIds.add(5);
            Constants.setFollowedAlertTypeIds(followedAlertTypeIds);
            addFCMToken(userId);
        }
    }

    private void createUser(String username) {
        // When the user came from a link, the referral value is sent as the "ref" parameter.
        // refLink is null if the link had no ref query parameter, and that null goes into the map.
        if (cameFromRefLink) {
            Map<String, String> params = new HashMap<>();
            params.put("ref", refLink);
            UserServiceV2 userServiceV2 = new UserServiceV2();
            userServiceV2.getApi().createUserWithParams(username, params).enqueue(new Callback<CreateUserResponse>() {
                @Override
                public void onResponse(Call<CreateUserResponse> call, Response<CreateUserResponse> response) {
                    // Only code 200 with a body continues to usercreated. Unlike the lookup, 201
                    // is not accepted here, and any other result starts next without a user.
                    if (response.code() == 200 && (response.body() != null)) {
                        usercreated(username, response);
                    } else {
                        loadAds();
                    }
                }

                @Override
                public void onFailure(Call<CreateUserResponse> call, Throwable t) {
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("fail", t.getMessage());
                    loadAds();
                }
            });
        } else {

            // Uses the field set in checkUser rather than a fresh instance.
            userServiceV2.getApi().createUser(username).enqueue(new Callback<CreateUserResponse>() {
                @Override
                public void onResponse(Call<CreateUserResponse> call, Response<CreateUserResponse> response) {
                    // Same rule as the referral branch: only 200 with a body goes on to
                    // usercreated, and any other result ends in loadAds.
                    Log.d("CREATEUSER", "onResponse: " + response.toString());
                    if (response.code() == 200 && response.body() != null) {
                        usercreated(username, response);
                    } else {
                        loadAds();
                    }
                }

                @Override
                public void onFailure(Call<CreateUserResponse> call, Throwable t) {
                    Map<String, String> parameters = new HashMap<>();
                    parameters.put("fail", t.getMessage());
                    loadAds();
                }
            });

        }

    }

    private void makeFullScreen() {
        // From Android 11 (API 30) the status bars are hidden through the insets controller, and
        // any exception there is ignored. Older versions use the FLAG_FULLSCREEN window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                WindowInsetsController insetsController =  getWindow().getInsetsController();
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.statusBars());
                }
            } catch (Exception e){

            }
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

    }

    /**
     * With nothing focused a new unattached View stands in, so the call still has a view to take a
     * window token from.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = this.getCurrentFocus();
        if (null == view) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void dynamicLinks() {
        // onCreate runs before onStart registers the receiver, so wentOffline is still false at
        // this call.
        if (!wentOffline) {
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(getIntent())
                    .addOnSuccessListener(this, new MainActivityDynamicLinkSuccessListener(this))
                    .addOnFailureListener(this, new MainActivityDynamicLinkFailureListener(this));
        }
    }

    /**
     * Any link marks the user as referred, even one without a ref parameter. Both success and
     * failure go on to getConfigData.
     */
    void onDynamicLinkSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }

                        if (deepLink != null) {
                            refLink = deepLink.getQueryParameter("ref");
                            cameFromRefLink = true;
                        }

                        getConfigData();
    }

    void onDynamicLinkFailure(Exception e) {
                        getConfigData();
                        Log.d("TAG", "onFailure: " + e.getMessage());
    }

    /**
     * Ten ticks of about 10 ms each add 0.1 alpha. Ticks are not exact, so onFinish sets exactly
     * 1. The one-element array lets the anonymous timer change the value it captures.
     */
    private void fadeIn(final ConstraintLayout cl) {

        float[] f = new float[1];
        f[0] = 0.0F;

        cl.setAlpha(f[0]);

        CountDownTimer countDownTimer = new CountDownTimer(100, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                f[0] = (float) (f[0] + .1);
                cl.setAlpha(f[0]);
            }

            @Override
            public void onFinish() {
                cl.setAlpha(1f);
            }
        };
        countDownTimer.start();
    }

    /**
     * Mirror of fadeIn, stepping down by 0.1. onFinish ends at 0 and sets GONE so the overlay
     * stops taking touches.
     */
    private void fadeOut(final ConstraintLayout cl) {
        float[] f = new float[1];
        f[0] = 1.0F;

        cl.setAlpha(f[0]);

        CountDownTimer countDownTimer = new CountDownTimer(100, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                f[0] = (float) (f[0] - .1);
                cl.setAlpha(f[0]);
            }

            @Override
            public void onFinish() {
                cl.setAlpha(0f);
                cl.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Only hides the overlay. wentOffline and configSkipped are left alone, so a paused chain
     * still waits for the receiver.
     */
    public void dismissOffline(View v) {
        fadeOut(offline);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver runs soon after registering
        // with the current state.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with registration in onStart. While stopped, no connectivity change reaches the
        // receiver.
        unregisterReceiver(receiver);
    }

    /**
     * NetworkUtil status 0 shows and fades in the overlay and pauses the chain. A connection after
     * a loss fades the overlay out, and if getConfigData had skipped its fetch, it is called
     * again. Example: the link lookup is pending when the network drops, then getConfigData sets
     * configSkipped. When the network returns, this receiver clears the flag and config runs.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 0 means no network connection
            if (NetworkUtil.getConnectivityStatus(context) == 0) {
                offline.setVisibility(View.VISIBLE);
                fadeIn(offline);
                wentOffline = true;
            } else {
                if (wentOffline){
                    fadeOut(offline);
                    wentOffline = false;
                    if (configSkipped) {
                        configSkipped = false;
                        getConfigData();
                    }
                } else {
                    offline.setVisibility(View.GONE);
                }
            }
        }
    };
}
