/*
 * Watches the list of lockable apps for the lock screen. On each change it switches the lock
 * button between its enabled and disabled icon, rebinds the app icons, refreshes the lock cards
 * and compares the new size with the previous one.
 */
package app.lock.ui

import androidx.lifecycle.Observer
import recycler.ItemWrapper
import com.wt.applock.lockapps.fingerprint.R

class AppListObserver(
    private val fragment: LockAppFragment
) : Observer<List<Any?>?> {
    override fun onChanged(list: List<Any?>?) {
        // Treats a null list the same as an empty one for the icon choice.
        if (list.isNullOrEmpty()) {
            fragment.binding.btnLockOn.setIconResource(
                R.drawable.ic_home_lock_app_btn_unlock_disabled
            )
        } else {
            fragment.binding.btnLockOn.setIconResource(R.drawable.ic_home_lock_app_btn_unlock)
        }
        val include = fragment.binding.apps
        AppLockViews.bindAppIcons(include, list as List<ItemWrapper<*>>)
        fragment.updateLockCards()
        // lastLockedCount still holds the previous list size here, so this fires only when a
        // non-empty list becomes empty.
        if (fragment.lastLockedCount > 0 && list.isEmpty()) {
            fragment.binding.btnLockOff.performClick()
        }
        // This is stored after the check above, so the next change is compared against this size.
        fragment.lastLockedCount = list.size
    }
}
