// Stand-in for com.google.android.gms.ads.MobileAds (Google Mobile Ads SDK, not served by the
// registry): initialisation completes at once and reports every adapter ready.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInLog.log("initialize " + context.getPackageName());
        // The listener runs before initialize returns; the SDK calls it later.
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus());
        }
    }
}
