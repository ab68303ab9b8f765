// Stand-in for Google Mobile Ads' banner listener: callbacks with empty bodies for the app to
// override. Here only onAdFailedToLoad is ever called (see AdView).
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
