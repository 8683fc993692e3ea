/*
 * Adapts an AdMob interstitial to the app's InterstitialAd. showAd records the activity and
 * callback, installs a content callback that reports the outcome, then shows the ad.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * An AdMob interstitial: ShowSucceed once it is dismissed, ShowFailed when it cannot be shown.
 * Keeps the activity and callback of the last show.
 */
class AdmobInterstitialAd(
    private val ad: com.google.android.gms.ads.interstitial.InterstitialAd
) : InterstitialAd() {
    override fun showAd(activity: Activity, callback: AdCallback) {
        this.activity = activity
        this.callback = callback
        // Installed before show, so neither dismissal nor failure is missed; both paths clear the
        // stored activity, so it is not held once the ad is gone.
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                this@AdmobInterstitialAd.activity = null
                callback(AdResult.ShowSucceed)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                this@AdmobInterstitialAd.activity = null
                callback(AdResult.ShowFailed)
            }
        }
        ad.show(activity)
    }
}
