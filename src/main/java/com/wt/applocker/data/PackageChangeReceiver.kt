package com.wt.applocker.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.wt.applocker.App

/**
 * Re-syncs backup_apps when an app is installed, removed or changed, so the lock and hide lists
 * follow the device while this app runs. App registers it in onCreate.
 */
class PackageChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val app = context.applicationContext as? App ?: return
        app.appRepository.syncInstalledAppsAsync(app.packageManager, app.packageName)
    }

    companion object {
        @JvmStatic
        fun register(context: Context) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED)
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addAction(Intent.ACTION_PACKAGE_CHANGED)
                addAction(Intent.ACTION_PACKAGE_REPLACED)
                addDataScheme("package")
            }
            ContextCompat.registerReceiver(context, PackageChangeReceiver(), filter, ContextCompat.RECEIVER_EXPORTED)
        }
    }
}
