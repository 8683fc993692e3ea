/*
 * Reads the view model's current locked list once and deletes the marked rows by id. An unset
 * value counts as empty, so only the flag is cleared and done still runs.
 */
package app.lock.ui

import com.wt.applocker.ui.lock.LockAppsViewModel

/**
 * Deletes the locked rows the user removed (marked isRemove) from locked_apps, so those apps go
 * back to the unlocked list; then clears the view model's isDirty flag and calls [done].
 * Runs off the main thread.
 */
fun refreshLockedApps(viewModel: LockAppsViewModel, done: () -> Unit) {
    val dao = viewModel.lockRepository.dao
    viewModel.lockedAppsLiveData.value.orEmpty()
        .filter { it.item.isRemove }
        .forEach { dao.deleteById(it.item.id) }
    viewModel.isDirty = false
    done()
}
