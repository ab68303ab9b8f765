/*
 * Shows a paywall that offers a monthly and a yearly subscription. onCreate binds the views, reads
 * the goTabs extra, wires press styling for both buttons and requests offerings. ReceivedListener
 * stores the current offering's monthly and annual packages, puts their prices on the two buttons
 * and the yearly label, and then attaches click listeners to the monthly button, the yearly button
 * and the yearly card. purchase(Package) runs the store flow for the chosen package. Success logs
 * analytics, sets user type 3, notifies the backend in the background and leaves through goTabs();
 * failure shows a toast and goes back.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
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

import java.util.Objects;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.services.UserService;
import tr.com.jalratro.coinpush.util.Constants;

public class PaywallExisitingActivity extends AppCompatActivity {
    private Button subscribeMonthlyBtn, subscribeYearlyBtn;
    private ConstraintLayout cl_yearly;
    private TextView yearly_price;
    private FragmentActivity mActivity;
    private FirebaseAnalytics fa;
    /**
     * Read from the launching intent's "goTabs" extra; only goTabs() uses it, and the back button
     * ignores it.
     */
    private boolean goTabs;
    private Context mContext;
    private Offerings mOfferings;
    /**
     * Both are null until offerings arrive; if anything in reading them throws, both are reset to
     * null together.
     */
    private com.revenuecat.purchases.Package mPackageMonthly, mPackageYearly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paywall_exisiting);

        goTabs = false;
        mContext = this;
        fa = FirebaseAnalytics.getInstance(this);
        subscribeMonthlyBtn = findViewById(R.id.subscribe_monthly_btn);
        subscribeYearlyBtn = findViewById(R.id.subscribe_yearly_btn);
        cl_yearly = findViewById(R.id.cl_yearly);

        ImageView closeBtn = findViewById(R.id.close_btn);
        yearly_price = findViewById(R.id.yearly_price);
        // Attached before offerings load, so the screen can be closed at once.
        closeBtn.setOnClickListener(new PaywallExisitingActivityClickListener(this));

        if (getIntent().hasExtra("goTabs")) {
            goTabs = getIntent().getBooleanExtra("goTabs", false);
        }

        setUpMonthlyButton();
        setUpYearlyButton();

        // Runs after the touch styling is set up; the click listeners are attached only when this
        // request answers.
        getPurchaseItems();
    }

    private void getPurchaseItems() {
        Purchases.getSharedInstance().getOfferings(new ReceivedListener());
    }

    /**
     * An inner class, so its callbacks write the activity's package fields and views directly.
     */
    class ReceivedListener implements ReceiveOfferingsListener {
            @Override
            public void onReceived(Offerings offerings) {
                mOfferings = offerings;
                try {
                    // requireNonNull throws when there is no current offering, and the catch below
                    // clears both packages.
                    mPackageMonthly = Objects.requireNonNull(offerings.getCurrent()).getMonthly();
                    mPackageYearly = Objects.requireNonNull(offerings.getCurrent()).getAnnual();
                    // The result is discarded; this makes a missing monthly package throw before
                    // any label is written.
                    mPackageMonthly.getProduct().getPrice();

                    subscribeMonthlyBtn.setText("Monthly " + mPackageMonthly.getProduct().getPrice());
                    // If the monthly package exists but the annual one does not, this throws after
                    // the monthly label is set, and the catch clears both packages, so neither
                    // button will buy anything.
                    subscribeYearlyBtn.setText("Yearly " + mPackageYearly.getProduct().getPrice());
                    yearly_price.setText("Yearly "+ mPackageYearly.getProduct().getPrice());
                } catch (Exception e) {
                    mPackageMonthly = null;
                    mPackageYearly = null;
                }

                // Attached even when the packages are null; purchase() then returns without
                // acting.
                subscribeMonthlyBtn.setOnClickListener(new PaywallExisitingActivityMonthlyClickListener(this));
                subscribeYearlyBtn.setOnClickListener(new PaywallExisitingActivityYearlyClickListener(this));
                cl_yearly.setOnClickListener(new PaywallExisitingActivityYearlyCardClickListener(this));
            }

            @Override
            public void onError(PurchasesError error) {

            }

            public void onMonthlyButtonClicked(View view) {
                purchase(mPackageMonthly);
            }

            public void onYearlyButtonClicked(View view) {
                purchase(mPackageYearly);
            }

            /**
             * The yearly card and the yearly button both buy the annual package.
             */
            public void onYearlyCardClicked(View view) {
                purchase(mPackageYearly);
            }
    }

    /**
     * Always finishes; Tabs is started first only when the flag is set.
     */
    private void goTabs() {
        if (goTabs) {
            Context c = this;
            Intent i = new Intent(c, Tabs.class);
            this.startActivity(i);
        }
        finish();
    }

    private void purchase(com.revenuecat.purchases.Package p) {
        // Guards against taps made after loading the offerings failed.
        if (p != null) {
            Purchases.getSharedInstance().purchasePackage(PaywallExisitingActivity.this, p, new MakePurchaseListener() {
                @Override
                public void onCompleted(Purchase purchase, PurchaserInfo purchaserInfo) {
                    Log.d("PURCHASE", "onCompleted: " + purchaserInfo.getEntitlements().getAll().toString());
                    EntitlementInfos entitlements = purchaserInfo.getEntitlements();
                    // Only used for debug logging; it does not affect the steps below.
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
                    // Set before the server call, so the local type stays changed even if the
                    // request fails.
                    Constants.setUserType(3);

                    // The user ID fills two parameters; both callbacks only log, so a failure is
                    // neither retried nor shown.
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

                    // Leaves without waiting for the backend response.
                    goTabs();

                }

                @Override
                public void onError(PurchasesError error, boolean userCancelled) {
                    Log.d("ContentValues", "onError: ");
                    FirebaseCrashlytics.getInstance().log(error.getMessage());
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_LONG).show();
                    // Goes back through the default handling rather than goTabs(), so a failed
                    // purchase never opens Tabs.
                    onBackPressed();
                }
            });
        }
    }

    private void setUpMonthlyButton() {
        Drawable btnBackground = ContextCompat.getDrawable(this, R.drawable.btn_subscribe_bg);
        Drawable btnBackgroundBlack = ContextCompat.getDrawable(this, R.drawable.btn_subscribe_bg_black);

        subscribeMonthlyBtn.setOnTouchListener(new PaywallExisitingActivityMonthlyTouchListener(this, btnBackground, btnBackgroundBlack));
    }

    /**
     * On ACTION_DOWN the monthly button turns dark with white text, and on ACTION_UP it returns to
     * normal. Returning false keeps the event unconsumed so the click listener still runs. This
     * button stays visible after release.
     */
    boolean onMonthlyButtonTouch(Drawable btnBackground, Drawable btnBackgroundBlack, View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                subscribeMonthlyBtn.setBackground(btnBackground);
                subscribeMonthlyBtn.setTextColor(Color.BLACK);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                subscribeMonthlyBtn.setBackground(btnBackgroundBlack);
                subscribeMonthlyBtn.setTextColor(Color.WHITE);
            }
            return false;
    }

    /**
     * For this button the resting background is subscribe_yearly_bg and the pressed one is
     * btn_subscribe_bg, even though the parameter names suggest a black one.
     */
    private void setUpYearlyButton() {
        Drawable btnBackground = ContextCompat.getDrawable(this, R.drawable.subscribe_yearly_bg);
        Drawable btnBackgroundBlack = ContextCompat.getDrawable(this, R.drawable.btn_subscribe_bg);

        subscribeYearlyBtn.setOnTouchListener(new PaywallExisitingActivityYearlyTouchListener(this, btnBackground, btnBackgroundBlack));
    }

    /**
     * Swaps only the background; the text color is left as the layout sets it.
     */
    boolean onYearlyButtonTouch(Drawable btnBackground, Drawable btnBackgroundBlack, View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                subscribeYearlyBtn.setBackground(btnBackground);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                subscribeYearlyBtn.setBackground(btnBackgroundBlack);
            }
            return false;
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

    @Override
    public void onBackPressed() {
        // Default back handling finishes without consulting goTabs, unlike the close button.
        super.onBackPressed();
    }
}
