/*
 * The flag is written with apply, so the write is asynchronous. The simulated click then runs
 * whatever listener btnLockOn carries, just as a tap would.
 */
package app.callbacks

import com.wt.applocker.ui.lock.LockAppListFragment

/**
 * What the lock-on guide's button does: the guide is marked as seen ("sp_guide_AppListLockOn"),
 * so it does not come back, and the page's own lock-on button is pressed.
 */
class LockOnGuideCallback(private val fragment: LockAppListFragment) : () -> Unit {
    override fun invoke() {
        fragment.appPreferences.sharedPreferences.edit().putBoolean("sp_guide_AppListLockOn", true).apply()
        fragment.binding.btnLockOn.performClick()
    }
}
