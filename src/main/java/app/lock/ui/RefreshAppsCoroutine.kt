/*
 * Suspend function object that re-syncs the app repository from the package manager, passing the
 * app's own package name along; the continuation argument is ignored.
 */
package app.lock.ui

import com.wt.applocker.App
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body that brings the installed-apps table (backup_apps) in step with the package
 * manager again, e.g. after the user comes back from another screen where apps may have been
 * installed or removed. Run off the main thread.
 */
class RefreshAppsCoroutine(
    private val fragment: LockAppFragment,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the fragment is already detached from its context, the body returns without syncing.
        val context = fragment.context?.applicationContext ?: return
        App.get(context).appRepository.syncInstalledApps(context.packageManager, context.packageName)
    }
}
