/*
 * Wraps the caller's result handler for one interstitial show. Every result is logged under debug,
 * stored on the ad as lastResult, then passed on, and only ShowSucceed is first recorded with
 * AdManager.
 */
package ads

import app.ads.AdManager
import app.ads.AdResult
import app.ads.InterstitialAd
import debug.DebugConfig
import log.LogConfig

/**
 * The AdCallback of a shown interstitial: a shown ad starts the cooldowns, the result is kept on
 * the ad and handed on.
 */
class InterstitialShowCallback(
    private val forceShow: Boolean,
    private val onResult: (AdResult) -> Unit,
    private val ad: InterstitialAd
) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        if (DebugConfig.enabled) LogConfig.logger("showInterstitial: shown == $result, forceShow == $forceShow")
        if (result == AdResult.ShowSucceed) {
            AdManager.recordAdShown()
        }
        ad.lastResult = result
        onResult(result)
    }
}
