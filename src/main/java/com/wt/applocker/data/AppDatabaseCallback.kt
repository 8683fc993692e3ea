package com.wt.applocker.data

import android.content.Context
import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import repository.AppRepository
import java.util.concurrent.Executors

/**
 * Keeps backup_apps in step with the installed apps: each time the database is opened (once per
 * process) the package manager's launcher apps are written into it on a background thread.
 */
class AppDatabaseCallback(context: Context) : RoomDatabase.Callback() {

    private val appContext: Context = context.applicationContext

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        executor.execute {
            val database = AppDatabase.instance ?: return@execute
            try {
                AppRepository(database.appStore())
                    .syncInstalledApps(appContext.packageManager, appContext.packageName)
            } catch (e: Exception) {
                Log.w(TAG, "installed apps not synced", e)
            }
        }
    }

    companion object {
        private const val TAG = "AppDatabaseCallback"

        private val executor = Executors.newSingleThreadExecutor()
    }
}
