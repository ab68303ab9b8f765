// Stand-in for the UXCam SDK: logs the calls with android.util.Log and records nothing.
package com.uxcam;

import android.util.Log;

public final class UXCam {

    public static void startWithKey(String appKey) {
        Log.d("UXCam", "startWithKey");
    }

    public static void setUserIdentity(String userIdentity) {
        Log.d("UXCam", "setUserIdentity: " + userIdentity);
    }
}
