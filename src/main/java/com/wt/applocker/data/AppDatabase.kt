package com.wt.applocker.data

import androidx.room.Database
import androidx.room.RoomDatabase
import app.backup.AppInfo
import app.backup.AppStore
import app.backup.LockedApp
import app.backup.LockedAppDao

/**
 * The app's database "appLocker-db": backup_apps (installed apps) and locked_apps (the apps the
 * user locked). Room builds AppDatabase_Impl (written here in Room's generated form). One
 * instance per app, kept in [instance] and built under the companion's lock by the DI module.
 */
@Database(entities = [AppInfo::class, LockedApp::class], version = AppDatabase.VERSION, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun appStore(): AppStore

    abstract fun lockedAppDao(): LockedAppDao

    companion object {
        const val VERSION = 1

        const val NAME = "appLocker-db"

        @Volatile
        @JvmField
        var instance: AppDatabase? = null
    }
}
