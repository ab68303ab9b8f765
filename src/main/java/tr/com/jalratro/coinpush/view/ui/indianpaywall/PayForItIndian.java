/*
 * Paywall fragment that sells RevenueCat packages and then returns to the host's tabs.
 * onCreateView inflates the layout, finds the buttons, wires the close icon and gives each button
 * pressed/unpressed styling. onViewCreated then requests offerings asynchronously. When they
 * arrive, mPackages gets the monthly package at index 0 and the yearly one at index 1, the buttons
 * are labelled with prices, and their clicks call purchase with the matching index. A completed
 * purchase logs an analytics event, sets the local user type to 3, reports premium status to the
 * backend and navigates away whatever the server answers.
 */
package tr.com.jalratro.coinpush.view.ui.indianpaywall;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.Package;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.services.UserService;
import tr.com.jalratro.coinpush.util.Constants;
import tr.com.jalratro.coinpush.view.PayForIt;

public class PayForItIndian extends Fragment {
    private Context mContext;
    private FragmentActivity mActivity;
    private FirebaseAnalytics analytics;
    private Offerings mOfferings;
    /**
     * Positions are fixed by the order of the adds in onReceived: 0 is the monthly package, 1 the
     * yearly one, matching the purchase(0) and purchase(1) click handlers.
     */
    private ArrayList<Package> mPackages;
    private Button subscribe_1_month, subscribe_1_week, subscribe_1_year;

    // Required empty public constructor
    public PayForItIndian() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_pay_for_it_indian, container, false);
        // Kept in fields because the offering and purchase callbacks run after this method
        // returns; mActivity is both the activity purchasePackage needs and the one goTabs casts
        // to PayForIt.
        mContext = getContext();
        mActivity = getActivity();
        analytics = FirebaseAnalytics.getInstance(mContext);
        // A new empty list per view creation; the month/year indices only hold because onReceived
        // appends to an empty list.
        mPackages = new ArrayList<>();

        subscribe_1_year = v.findViewById(R.id.indian_1_year);
        subscribe_1_month = v.findViewById(R.id.indian_1_month);
        subscribe_1_week = v.findViewById(R.id.indian_1_week);

        ImageView closeBtn = v.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(view -> goTabs());

        setUpPurchaseButton(subscribe_1_year);
        setUpPurchaseButton(subscribe_1_month);
        setUpPurchaseButton(subscribe_1_week);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Offerings are requested only after onCreateView has assigned the buttons, since the
        // callback writes text and listeners into them.
        this.getPurchaseItems();
    }

    private void getPurchaseItems() {
        Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
            @Override
            public void onReceived(@NonNull Offerings offerings) {
                mOfferings = offerings;
                try {
                    // The add order fixes the indices used by the click handlers: month first,
                    // year second.
                    mPackages.add(mOfferings.getOffering("consumable_offering").get("1_month"));
                    mPackages.add(mOfferings.getOffering("consumable_offering").get("1_year"));
                    // The label is the term, two spaces, then the store-formatted price; a price
                    // string of "$4.99" gives "1 month  $4.99".
                    subscribe_1_month.setText(String.format(Locale.getDefault(), "1 month  %s", mPackages.get(0).getProduct().getPrice()));
                    subscribe_1_year.setText(String.format(Locale.getDefault(), "1 year  %s", mPackages.get(1).getProduct().getPrice()));
                    // Click listeners are attached only once packages are loaded, so a tap before
                    // offerings arrive produces only the touch styling.
                    subscribe_1_month.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            purchase(0);
                        }
                    });
                    subscribe_1_year.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            purchase(1);
                        }
                    });
                } catch (Exception ignored) {

                }
            }

            @Override
            public void onError(PurchasesError error) {

            }
        });
    }

    private void purchase(int pack) {
        // Skips the purchase while the list is still empty, that is, before onReceived has added
        // anything.
        if (mPackages.size() > 0) {
            // Starts the store purchase flow on the host activity; the outcome arrives in
            // onCompleted or onError.
            Purchases.getSharedInstance().purchasePackage(mActivity, mPackages.get(pack), new MakePurchaseListener() {
                @Override
                public void onCompleted(@NotNull Purchase purchase, @NotNull PurchaserInfo purchaserInfo) {
                    Log.d("PURCHASE", "onCompleted: " + purchaserInfo.getEntitlements().getAll().toString());
                    Bundle bundle = new Bundle();
                    bundle.putInt("purchased", 1);
                    analytics.logEvent("iap_android", bundle);
                    String userID = Constants.getUserID();
                    // The local user type is set to 3 before the backend call, so it stays changed
                    // even if that request fails.
                    Constants.setUserType(3);
                    UserService userService = new UserService();
                    Call<ResponseBody> userCall = userService.getApi().userIsPremium(userID, userID, true);
                    // Both the response and the failure path call goTabs, so leaving the paywall
                    // does not depend on the server's answer.
                    userCall.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            Log.d("ContentValues", "onResponse: ");
                            goTabs();
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.d("ContentValues", "onFailure: ");
                            goTabs();
                        }
                    });
                }

                @Override
                public void onError(@NotNull PurchasesError error, boolean userCancelled) {
                    // Cancellation and real errors take the same path: the message goes to the
                    // Crashlytics log, a generic toast is shown, and the user stays on the
                    // paywall.
                    FirebaseCrashlytics.getInstance().log(error.getMessage());
                    Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            });
        }

    }

    /**
     * The host activity must be a PayForIt, otherwise this cast throws ClassCastException.
     */
    private void goTabs() {
        ((PayForIt) mActivity).goTabs();
    }

    private void setUpPurchaseButton(@NonNull Button subscribe_btn) {
        // Both drawables are resolved once per button and captured by that button's touch
        // listener.
        Drawable onUp = ContextCompat.getDrawable(mContext, R.drawable.btn_subscribe_bg);
        Drawable onDown = ContextCompat.getDrawable(mContext, R.drawable.btn_subscribe_bg_black);

        subscribe_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Down shows the black background with white text and up restores the normal
                // background with black text; any other action leaves the look as it is.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    subscribe_btn.setBackground(onUp);
                    subscribe_btn.setTextColor(Color.BLACK);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    subscribe_btn.setBackground(onDown);
                    subscribe_btn.setTextColor(Color.WHITE);
                }

                // Returning false leaves the event unconsumed, so the button still gets its normal
                // press handling and any click listener set later still fires.
                return false;
            }
        });

    }
}
