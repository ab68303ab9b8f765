/*
 * Runs a three-page slide show whose pages report their buttons through a SliderAdapterListener.
 * onCreate colors the status bar, starts an asynchronous lookup that sets paywallType, and hands
 * the page layouts and the listener to SliderViewPagerAdapter. When a page asks to move on, user
 * type 1 is sent to one of two paywall screens chosen by paywallType, and other users go to Tabs;
 * the activity then finishes. Until the lookup answers, paywallType keeps its default of 1.
 */
package tr.com.jalratro.coinpush.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import java.util.Objects;

import tr.com.jalratro.coinpush.R;
import tr.com.jalratro.coinpush.adapters.SliderViewPagerAdapter;
import tr.com.jalratro.coinpush.listener.SliderAdapterListener;
import tr.com.jalratro.coinpush.util.Constants;

public class SlideActivity extends AppCompatActivity {

    private Context context;
    private ViewPager viewPager;
    private SliderViewPagerAdapter myViewPagerAdapter;
    /**
     * 1 selects PayForIt and 2 selects PaywallExisitingActivity; after construction it is written
     * only from the RevenueCat callbacks.
     */
    private int paywallType = 1;

    // layouts of all slidebar
    private int[] layouts;

    /**
     * ViewPager page change listener
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the status bar background, which
     * setStatusBarColor needs in order to take effect.
     */
    private void changeStatusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // change Status Bar Color
        window.setStatusBarColor(Color.parseColor("#1C1221"));
    }

    /**
     * Page index offset from the current one; for example, current page 1 and i = 1 give 2.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Chooses paywallType from RevenueCat data in two asynchronous steps. A current offering whose
     * first package is priced in INR gives 1. Otherwise the purchaser info decides: no purchased
     * SKUs gives 1, and any purchased SKU gives 2.
     */
    private void getPaywallType() {
        try {
            Purchases.getSharedInstance().getOfferings(new ReceiveOfferingsListener() {
                @Override
                public void onReceived(@NonNull Offerings offerings) {
                    try {
                        if (
                                Objects.requireNonNull(offerings.getCurrent()).getAvailablePackages().get(0).getProduct().getPriceCurrencyCode()
                                        .equals("INR")
                        ) {

                            paywallType = 1;

                        } else {
                            Purchases.getSharedInstance().getPurchaserInfo(new ReceivePurchaserInfoListener() {
                                @Override
                                public void onReceived(@NonNull PurchaserInfo purchaserInfo) {

                                    if (purchaserInfo.getAllPurchasedSkus().size() == 0) {
                                        paywallType = 1;
                                    } else {
                                        paywallType = 2;
                                    }

                                }

                                // A purchaser-info error leaves paywallType unchanged.
                                @Override
                                public void onError(@NonNull PurchasesError error) {
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A missing current offering, an empty package list or any other exception
                        // in the check falls back to 1.
                        paywallType = 1;
                    }

                }

                // An offerings error also leaves the current value in place.
                @Override
                public void onError(@NonNull PurchasesError error) {

                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarColor();
        setContentView(R.layout.activity_slide);
        context = this;
        // The lookup starts before the adapter is set, but its answer may arrive after a page
        // button is pressed, and that press then uses the default of 1.
        getPaywallType();
        viewPager = findViewById(R.id.view_pager);

        layouts = new int[]{
                R.layout.slide_item0,
                R.layout.slide_item1,
                R.layout.slide_item2};


        // listener is a field initializer, so it already exists here; it reads context only when a
        // button is pressed.
        myViewPagerAdapter = new SliderViewPagerAdapter(layouts, context, listener);
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);

    }


    /**
     * goPaywall and onNextClicked behave the same way, and both pass the "goTabs" extra. Each
     * calls finish, so Back from the next screen does not return to the slides.
     */
    SliderAdapterListener listener = new SliderAdapterListener() {
        @Override
        public void goPaywall() {
            if (Constants.getUserType() == 1) {
                Intent i = paywallType == 1 ? new Intent(context, PayForIt.class) : new Intent(context, PaywallExisitingActivity.class);
                i.putExtra("goTabs", true);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                Intent i = new Intent(context, Tabs.class);
                i.putExtra("goTabs", true);
                startActivity(i);
            }
            finish();
        }

        // Back opens Tabs without the "goTabs" extra.
        @Override
        public void onBackClicked() {
            startActivity(new Intent(context, Tabs.class));
            finish();
        }

        @Override
        public void onNextClicked() {
            if (Constants.getUserType() == 1) {
                Intent i = paywallType == 1 ? new Intent(context, PayForIt.class) : new Intent(context, PaywallExisitingActivity.class);
                i.putExtra("goTabs", true);
                startActivity(i);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            } else {
                Intent i = new Intent(context, Tabs.class);
                i.putExtra("goTabs", true);
                startActivity(i);
            }
            finish();
        }
    };


}
