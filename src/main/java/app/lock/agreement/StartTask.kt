/*
 * Runnable that AppStarter schedules with a kind number; any kind other than 2 returns at once.
 */
package app.lock.agreement

import android.content.pm.PackageManager
import com.wt.applocker.App

/**
 * Background work AppStarter runs once per process. Kind 2 keeps the locked list in step with the
 * device: it records the installed packages in the starter's installedPackages, loads the locked
 * apps into its items, and deletes the locked rows of apps that are no longer installed.
 */
class StartTask(private val starter: AppStarter, private val kind: Int) : Runnable {
    override fun run() {
        if (kind != 2) {
            return
        }
        val context = starter.context.applicationContext
        val packageManager = context.packageManager
        // The set is cleared first, so a repeated run does not keep packages removed since the
        // last run.
        starter.installedPackages.clear()
        for (info in packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
            starter.installedPackages.add(info.packageName)
        }
        val dao = App.get(context).lockRepository.dao
        starter.items = dao.getAll()
        for (app in starter.items) {
            val pkg = app.packageName
            // Rows with a null package name are kept. Only rows naming a package missing from the
            // fresh set are deleted, and starter.items still holds those rows afterwards.
            if (pkg != null && pkg !in starter.installedPackages) {
                dao.deleteById(app.id)
            }
        }
    }
}
