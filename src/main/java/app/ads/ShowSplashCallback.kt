/*
 * Logs each splash result when debugging and forwards it to the callback, then clears
 * AdManager.interstitialShowing, so the callback still sees it set.
 */
package app.ads

import debug.DebugConfig
import log.LogConfig

class ShowSplashCallback(
    private val callback: ((AdResult) -> Unit)?,
) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        if (DebugConfig.enabled) LogConfig.logger("showSplash: result == $result")
        callback?.invoke(result)
        AdManager.interstitialShowing = false
    }
}
