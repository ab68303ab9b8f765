/*
 * Shows a one-package subscription paywall and runs the purchase. onCreate binds the views, reads
 * the optional goTabs extra, sets up press styling for the subscribe button and asks the shared
 * Purchases instance for offerings. ReceivedListener takes the first package of the current
 * offering, picks one of two layouts by the package's currency and fills in the price text. Only
 * after that does it attach the subscribe click listener. purchase() starts the store flow, and on
 * success it logs an analytics event, sets user type 3 and reports premium status to the backend
 * without waiting. Close, back, purchase success and purchase error all end in goTabs(), which
 * opens Tabs when the flag is set and then finishes this screen.
 */
package tr.com.jalratro.coinpush.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.EntitlementInfos;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.uxcam.UXCam;

import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.services.UserService;
import tr.com.jalratro.coinpush.util.Constants;

public class PayForIt extends AppCompatActivity {

    private Context mContext;
    private ConstraintLayout mainPaywall, indianPaywall;
    private FirebaseAnalytics fa;
    private Button subscribe_btn;
    /**
     * Read from the launching intent's "goTabs" extra. When false, goTabs() only finishes this
     * screen, so the user returns to whatever launched it.
     */
    private boolean goTabs;

    /**
     * Null until offerings arrive, and null again if reading them threw; purchase() does nothing
     * while it is null.
     */
    private com.revenuecat.purchases.Package mPackage;
    private Offerings mOfferings;
    private TextView subscribe_txt, freeTrialDays;
    private CardView card_gif;
    private ImageView gif;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_it);

        mContext = this;
        fa = FirebaseAnalytics.getInstance(this);
        subscribe_btn = findViewById(R.id.subscribe_btn);
        ImageView closeBtn = findViewById(R.id.close_btn);
        subscribe_txt = findViewById(R.id.try_3_days);
        freeTrialDays = findViewById(R.id.freeTrialDays);
        card_gif = findViewById(R.id.card_gif);
        gif = findViewById(R.id.gif);
        mainPaywall = findViewById(R.id.mainPaywall);
        indianPaywall = findViewById(R.id.indianPaywall);
        goTabs = false;


        // The layout must hold a NavHostFragment with this id, or the cast or getNavController
        // call throws during onCreate.
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navHostFragment.getNavController();

        UXCam.startWithKey("YOUR_UXCAM_APP_KEY");
        // The animation goes into card_gif, which stays out of sight until the subscribe button is
        // released.
        Glide.with(this).load(R.drawable.thegif).into(gif);

        if (getIntent().hasExtra("goTabs")) {
            goTabs = getIntent().getBooleanExtra("goTabs", false);
        }

        // Locale.US keeps the formatting the same on every device locale; a trial length of 3
        // gives "3 Day Free Trial".
        freeTrialDays.setText(String.format(Locale.US, "%s Day Free Trial", Constants.getFreeTrialDays()));
        // The touch styling is attached now, but the click listener is attached only once
        // offerings arrive, so earlier taps change the look and start no purchase.
        setUpPurchaseButton();
        getPurchaseItems();

        closeBtn.setOnClickListener(new PayForItClickListener(this));
    }

    private void getPurchaseItems() {
        // Asynchronous; the result arrives later on ReceivedListener.
        Purchases.getSharedInstance().getOfferings(new ReceivedListener());
    }

    /**
     * An inner (non-static) class, so its callbacks write this activity's fields and views
     * directly.
     */
    class ReceivedListener implements ReceiveOfferingsListener {
            @Override
            public void onReceived(Offerings offerings) {
                mOfferings = offerings;
                try {
                    // A null current offering or an empty package list throws here, and the catch
                    // below then leaves mPackage null.
                    mPackage = offerings.getCurrent().getAvailablePackages().get(0);
                    String price = mPackage.getProduct().getPrice();
                    if (mPackage.getProduct().getPriceCurrencyCode().equals("INR")) {
                        // INR prices get the separate paywall layout
                        mainPaywall.setVisibility(View.GONE);
                        indianPaywall.setVisibility(View.VISIBLE);
                    } else {
                        mainPaywall.setVisibility(View.VISIBLE);
                        indianPaywall.setVisibility(View.GONE);
                    }

                    // With 3 trial days and a price string of "$4.99" this shows "Try 3 days free,
                    // then $4.99/month." with "Cancel anytime." on a second line.
                    subscribe_txt.setText(String.format(Locale.US, "Try %s days free, then %s/month.\nCancel anytime.", Constants.getFreeTrialDays(), price));
                } catch (Exception e) {
                    // Any failure leaves both layouts at their layout-file visibility and the
                    // subscribe text unchanged.
                    mPackage = null;
                }

                // Attached whether or not a package was found; with a null package a tap reaches
                // purchase(), which returns without doing anything.
                subscribe_btn.setOnClickListener(new PayForItReceivedClickListener(this));
            }

            @Override
            public void onError(PurchasesError error) {

            }

            /**
             * Forwards to the outer activity's onSubscribeClick, which calls purchase().
             */
            public void onSubscribeButtonClicked(View view) {
                onSubscribeClick(view);
            }
    }

    private void purchase() {
        if (mPackage != null) {
            // The activity is passed as the host for the store's purchase screen; the result comes
            // back on one of the two callbacks below.
            Purchases.getSharedInstance().purchasePackage(PayForIt.this, mPackage, new MakePurchaseListener() {
                @Override
                public void onCompleted(Purchase purchase, PurchaserInfo purchaserInfo) {
                    Log.d("PURCHASE", "onCompleted: " + purchaserInfo.getEntitlements().getAll().toString());
                    EntitlementInfos entitlements = purchaserInfo.getEntitlements();
                    // These entitlement lookups only feed debug logs and do not gate any of the
                    // steps after them.
                    if (entitlements.get("fx_monthly_1") != null) {
                        EntitlementInfo premium = purchaserInfo.getEntitlements().get("subscription_monthly_1");
                        if (premium != null) {
                            Log.d("PURCHASE", "onCompleted: " + premium.isActive());
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("purchased", 1);
                    fa.logEvent("iap_android", bundle);

                    String userID = Constants.getUserID();
                    // The local user type changes before the server call, so it stays changed even
                    // if that request fails.
                    Constants.setUserType(3);

                    // The user ID fills two parameters. enqueue runs the request in the
                    // background, and both callbacks only log, so a failed request is not retried.
                    Call<ResponseBody> call = new UserService().getApi().userIsPremium(userID, userID, true);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                            Log.d("ContentValues", "onResponse: ");
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                            Log.d("ContentValues", "onFailure: ");
                        }
                    });

                    // Leaves at once, without waiting for the backend response.
                    goTabs();
                }

                @Override
                public void onError(PurchasesError error, boolean userCancelled) {
                    Log.d("ContentValues", "onError: ");
                    FirebaseCrashlytics.getInstance().log(error.getMessage());
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_LONG).show();
                    // Undoes what the touch handler did on release (hidden button, visible
                    // animation card) before leaving through goTabs().
                    subscribe_btn.setVisibility(View.VISIBLE);
                    card_gif.setVisibility(View.INVISIBLE);
                    goTabs();
                }
            });
        }
    }

    private void setUpPurchaseButton() {
        Drawable btnBackground = ContextCompat.getDrawable(this, R.drawable.btn_subscribe_bg);
        Drawable btnBackgroundBlack = ContextCompat.getDrawable(this, R.drawable.btn_subscribe_bg_black);

        subscribe_btn.setOnTouchListener(new PayForItPurchaseTouchListener(this, btnBackground, btnBackgroundBlack));
    }

    /**
     * On ACTION_DOWN the button turns dark with white text. On ACTION_UP the normal look returns,
     * the button hides and the animation card appears. Other actions, such as ACTION_CANCEL, leave
     * the dark style. Returning false leaves the event unconsumed, so the button's click listener
     * still fires.
     */
    boolean onPurchaseButtonTouch(Drawable btnBackground, Drawable btnBackgroundBlack, View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                subscribe_btn.setBackground(btnBackground);
                subscribe_btn.setTextColor(Color.BLACK);
                subscribe_btn.setVisibility(View.INVISIBLE);
                card_gif.setVisibility(View.VISIBLE);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                subscribe_btn.setBackground(btnBackgroundBlack);
                subscribe_btn.setTextColor(Color.WHITE);
            }
            return false;
    }

    public void goTabs() {
        if (goTabs) {
            Context c = this;
            Intent i = new Intent(c, Tabs.class);
            startActivity(i);
        }
        // Runs in both cases, so this paywall never stays in the back stack.
        finish();
    }


    public void onCloseClick(View view) {
        goTabs();
    }

    /**
     * Package-private forwarder to onCloseClick.
     */
    void onCloseButtonClicked(View view) {
        onCloseClick(view);
    }

    public void onSubscribeClick(View view) {
        purchase();
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called; back goes through goTabs(), so it opens Tabs when the flag
        // is set.
        goTabs();
    }
}
