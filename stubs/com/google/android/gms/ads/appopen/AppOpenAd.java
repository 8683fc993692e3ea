// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (Google Mobile Ads SDK, not served by
// the registry): load hands back a stand-in app-open ad at once; show logs the ad and runs the
// content callbacks (shown, impression, dismissed).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInLog;

public abstract class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        // Context, request and orientation are ignored, and onAdLoaded runs before load returns;
        // the SDK calls back later, possibly with a failure.
        StandInLog.log("app-open ad loaded " + adUnitId);
        callback.onAdLoaded(new StandInAppOpenAd(adUnitId));
    }

    public abstract String getAdUnitId();

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    private static final class StandInAppOpenAd extends AppOpenAd {
        private final String adUnitId;
        private FullScreenContentCallback callback;

        StandInAppOpenAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getAdUnitId() {
            return adUnitId;
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return callback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            StandInLog.log("app-open ad shown " + adUnitId + " over " + activity.getClass().getSimpleName());
            // Nothing is displayed; all three callbacks fire before show returns.
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            }
        }
    }
}
