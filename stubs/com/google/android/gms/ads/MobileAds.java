// Stand-in for Google Mobile Ads: initialisation and request configuration only log; no ad
// network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context) {
        Log.d("MobileAds", "initialize: ads are not available here");
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        Log.d("MobileAds", "setRequestConfiguration");
    }
}
