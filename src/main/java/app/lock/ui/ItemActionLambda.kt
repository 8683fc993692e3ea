/*
 * Only DELETE acts here. It records an event and remembers the removed package, using an empty
 * string when it is null. It then starts refreshLockedApps on a background coroutine with a
 * callback that does nothing.
 */
package app.lock.ui

import android.view.View
import app.backup.LockedApp
import com.wt.applocker.ui.lock.LockAppListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import action.ActionType

class ItemActionLambda(private val fragment: LockAppListFragment) : Function4<LockedApp, Int, ActionType, View, Unit> {

    override fun invoke(item: LockedApp, position: Int, actionType: ActionType, view: View) {
        when (actionType) {
            ActionType.DELETE -> {
                this.fragment.trackEvent("减少应用")
                fragment.lastRemovedPackage = item.packageName ?: ""
                val viewModel = fragment.lockAppsViewModel
                // While isDirty is set, further deletes only update lastRemovedPackage and start
                // no new refresh.
                if (!viewModel.isDirty) {
                    viewModel.isDirty = true
                    viewModel.viewModelScope.launch(Dispatchers.Default) { refreshLockedApps(viewModel, NoOpLambda) }
                }
            }
            else -> {}
        }
    }
}
