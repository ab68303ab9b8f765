// Stand-in for Firebase Remote Config's settings: built and handed over, nothing reads them
// (the stand-in fetches from its settings file on every fetchAndActivate()).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
