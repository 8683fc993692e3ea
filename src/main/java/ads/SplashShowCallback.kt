/*
 * Wraps the caller's result handler for a splash show; only ShowSucceed is recorded with AdManager
 * before the handler runs, and nothing is stored on the ad.
 */
package ads

import app.ads.AdManager
import app.ads.AdResult
import debug.DebugConfig
import log.LogConfig

/**
 * The AdCallback of a shown splash (app-open) ad: a shown ad starts the cooldowns, the result is
 * handed on.
 */
class SplashShowCallback(
    private val onResult: (AdResult) -> Unit
) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        if (DebugConfig.enabled) LogConfig.logger("showSplash: shown == $result")
        if (result == AdResult.ShowSucceed) {
            AdManager.recordAdShown()
        }
        onResult(result)
    }
}
