/*
 * Holds the locked-app items and installed package names, and starts at most one background
 * StartTask thread, handing it this instance.
 */
package app.lock.agreement

import android.content.Context
import app.backup.LockedApp

class AppStarter(val context: Context) {
    var items: List<LockedApp> = emptyList()
    val installedPackages = HashSet<String>()

    fun start() {
        if (started) {
            return
        }
        started = true
        Thread(StartTask(this, 2)).start()
    }

    companion object {
        /**
         * Kept in the companion object, so it is shared by every AppStarter; once set, later start
         * calls on any instance return at once.
         */
        var started = false
    }
}
