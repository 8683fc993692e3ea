/*
 * Ignores the result except for a debug log entry. Each invocation calls goNext once, so invoking
 * the callback twice calls goNext twice.
 */
package splash

import app.ads.AdResult
import com.wt.applocker.ui.SplashActivity
import debug.DebugConfig
import log.LogConfig

/**
 * Ends the splash screen once its ad is over, whatever the result: SplashActivity.goNext uncovers
 * the page left (return to the app) or opens the main / PIN screen (launch).
 */
class SplashResultCallback(private val activity: SplashActivity) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        if (DebugConfig.enabled) LogConfig.logger("splash: leave after $result")
        activity.goNext()
    }
}
