/*
 * Handles an action from the list of installable apps, and only ADD does anything. It records an
 * event and sets the fragment's search query to the app's label, or to an empty string when the
 * label is null. It then starts a coroutine on Dispatchers.Default, which keeps the DAO calls off
 * the main thread. There it inserts a new LockedApp, or updates the row that already has the same
 * package name.
 */
package app.lock.ui

import androidx.lifecycle.viewModelScope
import app.backup.AppInfo
import app.backup.LockedApp
import com.wt.applocker.ui.lock.LockAppListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import action.ActionType

class AddAppLambda(private val fragment: LockAppListFragment) : Function3<AppInfo, Int, ActionType, Unit> {

    override fun invoke(item: AppInfo, position: Int, actionType: ActionType) {
        when (actionType) {
            ActionType.ADD -> {
                this.fragment.trackEvent("添加应用")
                // ScrollRunnable scrolls the locked list to the row with this label once it shows.
                fragment.searchQuery = item.label ?: ""
                val viewModel = fragment.lockAppsViewModel
                val lockedApp = LockedApp(
                    label = item.label,
                    packageName = item.packageName
                )
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    val repository = viewModel.lockRepository
                    // Looking the row up by package name means adding an app twice refreshes its
                    // row instead of inserting a second one.
                    val existing = repository.dao.findByPackageName(lockedApp.packageName)
                    if (existing == null) {
                        // One timestamp fills both fields, so a new row starts with createdAt
                        // equal to updatedAt.
                        val now = System.currentTimeMillis()
                        lockedApp.updatedAt = now
                        lockedApp.createdAt = now
                        repository.dao.insert(lockedApp)
                    } else {
                        // An existing row keeps its createdAt; only its label and updatedAt
                        // change.
                        existing.label = lockedApp.label
                        existing.updatedAt = System.currentTimeMillis()
                        repository.dao.update(existing)
                    }
                }
            }
            else -> {}
        }
    }
}
