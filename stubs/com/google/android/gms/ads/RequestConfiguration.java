// Stand-in for Google Mobile Ads' request configuration: an empty value, built and ignored.
package com.google.android.gms.ads;

public class RequestConfiguration {

    public static class Builder {

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
