// Stand-in for Google Mobile Ads' load error: the error every load gets here.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
