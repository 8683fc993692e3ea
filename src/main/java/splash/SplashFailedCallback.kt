/*
 * Leaves the splash screen after a failed interstitial, logging the result only in debug builds.
 * Unlike InterstitialFinishedCallback, it records nothing in the statistics.
 */
package splash

import app.ads.AdResult
import com.wt.applocker.ui.SplashActivity
import debug.DebugConfig
import log.LogConfig

/**
 * An interstitial in place of the splash ad showed nothing (disabled, not loaded in time, no
 * provider ...): the splash screen is left all the same.
 */
class SplashFailedCallback(private val activity: SplashActivity) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        if (DebugConfig.enabled) LogConfig.logger("splash: interstitial failed with $result")
        SplashResultCallback(activity).invoke(result)
    }
}
