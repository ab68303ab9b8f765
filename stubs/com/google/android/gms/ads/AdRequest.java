// Stand-in for Google Mobile Ads' ad request: an empty value; nothing is requested with it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
