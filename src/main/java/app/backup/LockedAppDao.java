/*
 * Room DAO over locked_apps: writes and lookups, plus LiveData lists sorted by name. The default
 * methods give callers shorter names for the mode filter and the package lookup.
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
 * Access to locked_apps; LockedAppDaoImpl is the implementation (Room's generated form).
 */
@Dao
public interface LockedAppDao {

    /**
     * REPLACE swaps a conflicting row for the new one; the return is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(LockedApp lockedApp);

    @Update
    int update(LockedApp lockedApp);

    /**
     * Deleting an id that is not present does nothing.
     */
    @Query("delete from locked_apps where id = ?")
    void deleteById(long id);

    @Query("select * from locked_apps")
    List<LockedApp> getAll();

    @Query("select * from locked_apps order by app_name COLLATE UNICODE ASC")
    LiveData<List<LockedApp>> observeAllSorted();

    @Query("select * from locked_apps where mode = ? order by app_name COLLATE UNICODE ASC")
    LiveData<List<LockedApp>> observeByMode(int mode);

    /**
     * Returns null when the package has no row.
     */
    @Query("select * from locked_apps where package_name = ?")
    LockedApp getByPackageName(String packageName);

    /** The locked apps of one mode, by name (the lock list uses mode 0). */
    default LiveData<List<LockedApp>> getLockedApps(int mode) {
        return observeByMode(mode);
    }

    /** The row of [packageName], or null. */
    default LockedApp findByPackageName(String packageName) {
        return getByPackageName(packageName);
    }
}
