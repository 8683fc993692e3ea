package com.wt.applocker.data

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import repository.AppRepository

/**
 * Keeps backup_apps in step with the installed apps: each time the database is opened (once per
 * process) the package manager's launcher apps are written into it on a background thread.
 */
class AppDatabaseCallback(context: Context) : RoomDatabase.Callback() {

    private val appContext: Context = context.applicationContext

    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        val database = AppDatabase.instance ?: return
        AppRepository(database.appStore())
            .syncInstalledAppsAsync(appContext.packageManager, appContext.packageName)
    }
}
