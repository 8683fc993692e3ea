/*
 * Hilt module in the singleton component that supplies the app-wide objects. The AppContext and
 * the Room database are created once per process, and each repository request builds a new
 * repository over a DAO of that one database. The database provider shares AppDatabase.instance,
 * so any code that fills that field first and this module end up with the same database.
 */
package appmodule

import android.content.Context
import androidx.room.Room
import app.backup.LockRepository
import app.di.AppContext
import com.wt.applocker.data.AppDatabase
import com.wt.applocker.data.AppDatabaseCallback
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import repository.AppRepository
import javax.inject.Singleton

/**
 * The app-wide objects: one AppContext and one AppDatabase per app, and a new repository over
 * that database each time one is asked for. AppComponent provides them the same way.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideAppContext(@ApplicationContext context: Context): AppContext = AppContext(context)

    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext context: Context): AppDatabase {
        // Unlocked check first; the repeated check under the lock covers two threads that both saw
        // null, so the builder runs at most once.
        AppDatabase.instance?.let { return it }
        synchronized(AppDatabase) {
            AppDatabase.instance?.let { return it }
            val database = Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME)
                .addCallback(AppDatabaseCallback(context))
                .build()
            AppDatabase.instance = database
            return database
        }
    }

    @Provides
    fun provideRepository(appDatabase: AppDatabase): AppRepository = AppRepository(appDatabase.appStore())

    @Provides
    fun provideLockRepository(appDatabase: AppDatabase): LockRepository = LockRepository(appDatabase.lockedAppDao())
}
