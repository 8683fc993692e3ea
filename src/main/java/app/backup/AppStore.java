/*
 * Room DAO over backup_apps: single-row writes and lookups keyed by package name, plus LiveData
 * queries that Room reruns when the table changes, sorted by app name.
 */
package app.backup;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Access to backup_apps, the installed apps; BackupAppDaoImpl is the implementation (Room's
 * generated form).
 */
@Dao
public interface AppStore {

    /**
     * REPLACE deletes a conflicting row and inserts the new one; the return is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AppInfo appInfo);

    @Update
    int update(AppInfo appInfo);

    @Query("delete from backup_apps where package_name = ?")
    void deleteByPackageName(String packageName);

    @Query("select * from backup_apps")
    List<AppInfo> getAllApps();

    /**
     * Returns null when no row has this package.
     */
    @Query("select * from backup_apps where package_name = ?")
    AppInfo findByPackageName(String packageName);

    @Query("select * from backup_apps where is_deleted = 0 order by app_name COLLATE UNICODE ASC")
    LiveData<List<AppInfo>> observeActiveApps();

    /**
     * Booleans are stored as 0 or 1, so isSystem true matches is_system = 1.
     */
    @Query("select * from backup_apps where is_system = ? and is_deleted = ? order by app_name COLLATE UNICODE ASC")
    LiveData<List<AppInfo>> observeBySystemAndDeleted(boolean isSystem, boolean isDeleted);

    /** The installed apps that are not deleted, by name. */
    default LiveData<List<AppInfo>> observeApps() {
        return observeActiveApps();
    }
}
