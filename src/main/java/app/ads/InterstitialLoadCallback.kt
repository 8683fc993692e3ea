/*
 * Logs each interstitial load result when DebugConfig is enabled, then forwards it to the wrapped
 * callback if there is one.
 */
package app.ads

import debug.DebugConfig
import log.LogConfig

class InterstitialLoadCallback(
    private val callback: ((AdResult) -> Unit)?,
) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        if (DebugConfig.enabled) LogConfig.logger("initLoadInterstitialAd: result == $result")
        callback?.invoke(result)
    }
}
