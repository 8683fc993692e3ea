/*
 * Records the splash ad's result under "SplashAd" plus the label, and does nothing else; goNext is
 * not called here.
 */
package splash

import app.ads.AdResult
import com.wt.applocker.ui.SplashActivity
import statistics.StatisticsWrapper

/**
 * Records how the splash ad ended, under the way the app was entered (label: 开启 at launch, 切换
 * on return).
 */
class SplashFinishedCallback(private val activity: SplashActivity, private val label: String) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        StatisticsWrapper.statisticsUserPathReal(activity, "SplashAd$label", result.name)
    }
}
