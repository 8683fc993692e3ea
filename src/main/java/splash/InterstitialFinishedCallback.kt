/*
 * Records the interstitial's result as the event "SplashInterstitialAd" plus the label, before
 * leaving. Leaving is handed to SplashResultCallback, so it runs exactly as it does after a splash
 * ad.
 */
package splash

import app.ads.AdResult
import com.wt.applocker.ui.SplashActivity
import statistics.StatisticsWrapper

/**
 * The end of an interstitial shown in place of the splash ad: records the result under the way the
 * app was entered (label), then leaves the splash screen.
 */
class InterstitialFinishedCallback(private val activity: SplashActivity, private val label: String) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        StatisticsWrapper.statisticsUserPathReal(activity, "SplashInterstitialAd$label", result.name)
        SplashResultCallback(activity).invoke(result)
    }
}
