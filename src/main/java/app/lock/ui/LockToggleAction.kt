/*
 * Handles the lock-on action and returns whether it went ahead. Without a password set, it opens
 * the password screen instead.
 */
package app.lock.ui

import com.wt.applocker.ui.lock.LockAppListFragment
import com.wt.applocker.ui.password.PasswordActivity

class LockToggleAction(
    private val fragment: LockAppListFragment
) : () -> Boolean {
    override fun invoke(): Boolean {
        if (!fragment.appContext.isPasswordSet()) {
            PasswordActivity.start(fragment.requireActivity(), 1)
            return false
        }
        // Records the guide flag before clicking the unlock button, so the flag is saved whenever
        // the action succeeds.
        fragment.appContext.prefs.edit().putBoolean("sp_guide_AppListLockOn", true).apply()
        fragment.binding.unlockButton.performClick()
        return true
    }
}
