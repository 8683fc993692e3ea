package splash

import android.app.Activity
import android.content.Intent
import app.ads.AdResult
import com.wt.applocker.ui.MainActivity
import debug.DebugConfig
import log.LogConfig

/**
 * Ends the splash screen once its ad is over, whatever the result: opened as a return to the app
 * ("toggleApp" extra) it just closes and uncovers the page left; opened at launch it goes on to
 * the main screen.
 */
class SplashResultCallback(private val activity: Activity) : (AdResult) -> Unit {
    override fun invoke(result: AdResult) {
        if (DebugConfig.enabled) LogConfig.logger("splash: leave after $result")
        if (activity.isFinishing || activity.isDestroyed) return
        if (activity.intent.getStringExtra("toggleApp") == null) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
        activity.finish()
    }
}
