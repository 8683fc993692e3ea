// Stand-in helper for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not
// served by the registry): the one place where the stand-in ad classes log what they are given.
package com.google.android.gms.ads;

import android.util.Log;

public final class StandInLog {
    public static final String TAG = "AdMobStandIn";

    private StandInLog() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
