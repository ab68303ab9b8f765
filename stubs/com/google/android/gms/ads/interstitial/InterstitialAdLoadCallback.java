// Stand-in for Google Mobile Ads' interstitial load callback: callbacks with empty bodies for the
// app to override. Here only onAdFailedToLoad is ever called (see InterstitialAd.load).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
