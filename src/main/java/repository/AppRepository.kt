/*
 * Mirrors the apps that have a launcher entry into an AppStore and reads them back as LiveData. A
 * sync builds a map of the installed packages and walks every stored row, marking it deleted,
 * reviving it or refreshing it. It then inserts whatever the map still holds. A row is written
 * only when something in it differs, and every write stamps it with the time the sync started.
 */
package repository

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.lifecycle.LiveData
import app.backup.AppInfo
import app.backup.AppStore
import java.util.concurrent.Executors

/**
 * The installed apps (backup_apps), kept in step with the package manager by
 * [syncInstalledApps].
 */
class AppRepository(@JvmField val store: AppStore) {

    /** The system ([isSystem] true) or downloaded apps that are installed, by name. */
    fun getApps(isSystem: Boolean): LiveData<List<AppInfo>> =
        store.observeBySystemAndDeleted(isSystem, false)

    /**
     * Writes every app with a launcher entry (but this one) into backup_apps: new apps are
     * inserted, known ones get their current label and flags, and rows of apps no longer
     * installed are marked deleted. Runs on a background thread, one sync after another.
     */
    fun syncInstalledAppsAsync(packageManager: PackageManager, ownPackage: String) {
        SYNC.execute {
            try {
                syncInstalledApps(packageManager, ownPackage)
            } catch (e: Exception) {
                Log.w(TAG, "installed apps not synced", e)
            }
        }
    }

    /**
     * The work of [syncInstalledAppsAsync], on the calling thread (not the main one). Every sync,
     * on the executor or on a caller's thread, holds [SYNC]'s lock, so two never insert the same
     * new app.
     */
    fun syncInstalledApps(packageManager: PackageManager, ownPackage: String): Unit = synchronized(SYNC) {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val installed = LinkedHashMap<String, AppInfo>()
        val now = System.currentTimeMillis()
        // An app with several launcher activities appears more than once, and the containsKey
        // check keeps its first label.
        for (info in packageManager.queryIntentActivities(launcher, 0)) {
            val app = info.activityInfo?.applicationInfo ?: continue
            val pkg = app.packageName ?: continue
            if (pkg == ownPackage || installed.containsKey(pkg)) continue
            // Either flag counts as system, so an updated preinstalled app still lands among the
            // system apps.
            val system = app.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
            // Both times are the sync's start time; creationTime matters only for the rows
            // inserted at the end.
            installed[pkg] = AppInfo(
                appName = info.loadLabel(packageManager)?.toString() ?: pkg,
                packageName = pkg,
                isSystem = system,
                creationTime = now,
                modifyTime = now,
            )
        }
        for (row in store.getAllApps()) {
            // Removing entries as the loop goes leaves in installed only the packages with no
            // stored row, which the last loop inserts.
            val current = installed.remove(row.packageName)
            if (current == null) {
                if (!row.isDeleted) {
                    row.isDeleted = true
                    row.modifyTime = now
                    store.update(row)
                }
            } else if (row.isDeleted || row.appName != current.appName || row.isSystem != current.isSystem) {
                row.appName = current.appName
                row.isSystem = current.isSystem
                row.isDeleted = false
                row.modifyTime = now
                store.update(row)
            }
        }
        for (app in installed.values) {
            store.insert(app)
        }
    }

    companion object {
        private const val TAG = "AppRepository"

        /** One sync at a time, in order; its lock is held by every sync, wherever it runs. */
        private val SYNC = Executors.newSingleThreadExecutor()
    }
}
