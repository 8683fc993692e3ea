/*
 * Tracks whether the app is in the foreground by counting started activities. When the first
 * activity starts, it launches SplashActivity with a toggleApp extra unless one of these holds:
 * lockState.skipNextForeground is set, AdManager.interstitialShowing is true, the activity is a
 * splash or unlock screen, or lockState.ignoreLock is set. The skip and ignore flags are cleared
 * as they are used. When the last activity stops and ignoreLock is off, it hides the app's first
 * task from recents and, on one device type under API level R, calls onEnterBackground.
 */
package app.ads

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.wt.applocker.App
import com.wt.applocker.ui.SplashActivity
import com.wt.applocker.ui.password.UnlockAppActivity
import app.util.DimensionUtils

abstract class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Moving between activities starts the next one before the last one stops, so this count stays
     * above zero while the app stays in front.
     */
    private var activityCount = 0
    private var inForeground = false

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        activityCount++
        if (!inForeground) {
            inForeground = true
            // Throws ClassCastException unless the subclass in use is App.LifecycleCallbacks.
            this as App.LifecycleCallbacks

            if (App.getInstance().lockState.skipNextForeground) {
                App.getInstance().lockState.skipNextForeground = false
            } else if (!AdManager.interstitialShowing && activity !is SplashActivity) {
                if (App.getInstance().lockState.ignoreLock || activity is UnlockAppActivity) {
                    App.getInstance().lockState.ignoreLock = false
                } else {
                    val intent = Intent(activity, SplashActivity::class.java)
                    intent.putExtra("toggleApp", "")
                    activity.startActivity(intent)
                }
            } else {
                // An ad or splash is already in front, so no splash is started, but ignoreLock is
                // still cleared.
                App.getInstance().lockState.ignoreLock = false
            }

        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
        if (activityCount <= 0) {
            inForeground = false
            this as App.LifecycleCallbacks

            if (!App.getInstance().lockState.ignoreLock) {
                // 获取当前应用的任务列表
                val activityManager = App.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                if (activityManager != null) {
                    val tasks = activityManager.appTasks
                    // 将应用任务设定为不显示在最近列表中
                    if (tasks != null && tasks.isNotEmpty()) {
                        val taskInfo = tasks[0]
                        if (taskInfo != null) {
                            taskInfo.setExcludeFromRecents(true)
                        }
                    }
                }

                // Runs only for DimensionUtils type 4 on API level R.
                if (DimensionUtils.getDeviceType() == 4 && Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                    App.getInstance().onEnterBackground(null)
                }
            }
        }
    }
}
