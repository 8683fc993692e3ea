package app.lock.ui

import androidx.appcompat.widget.d_2
import com.wt.applocker.ui.lock.LockAppListFragment
import com.wt.applocker.ui.password.PasswordActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class LockToggleAction(
    private val fragment: LockAppListFragment
) : Lambda(0), Function0<Boolean> {
    override fun invoke(): Boolean {
        // Without a password, the password screen opens and false reports that locking did not
        // proceed.
        if (!fragment.getAppContext().isPasswordSet()) {
            PasswordActivity.start(fragment.requireActivity(), 1)
            return false
        }
        d_2.d(fragment.getAppContext().prefs, "sp", "editor", "sp_guide_AppListLockOn", true)
        // Runs only once a password exists, after the preference update.
        fragment.binding.unlockButton.performClick()
        return true
    }
}
