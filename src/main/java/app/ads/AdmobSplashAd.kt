/*
 * Adapts an AdMob app-open ad to AdShowable. The content callback is installed before show, so
 * dismissal and failure both reach the caller's AdCallback; unlike the interstitial, this keeps no
 * activity or callback of its own.
 */
package app.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * An AdMob app-open ad as the splash ad: ShowSucceed once it is dismissed, ShowFailed when it
 * cannot be shown.
 */
class AdmobSplashAd(private val ad: AppOpenAd) : AdShowable() {
    override fun showAd(activity: Activity, callback: AdCallback) {
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                callback(AdResult.ShowSucceed)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                callback(AdResult.ShowFailed)
            }
        }
        ad.show(activity)
    }
}
