/*
 * Stores and reads rows of the backup_apps table, mapping each row to an AppInfo with seven
 * columns: id, app name, package name, system flag, creation time, modify time and deleted flag.
 * The constructor builds two adapters and one shared delete statement on the given RoomDatabase.
 * Insert, update and delete run each write inside a transaction on that database, and the two
 * one-shot reads take a pooled query, map the cursor into AppInfo objects and release the query.
 * The two observe methods return LiveData that re-runs its query through the invalidation tracker
 * whenever backup_apps changes. Writes assert they are off the main thread, and writes and
 * one-shot reads assert they are not inside a suspending transaction.
 */
package app.backup;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements AppStore over one RoomDatabase; the adapters and the statement below are created once
 * and reused on every call.
 */
public final class BackupAppDaoImpl implements AppStore {
    /**
     * Database that every statement and transaction in this class runs against.
     */
    public final RoomDatabase database;
    /**
     * Writes an AppInfo with INSERT OR REPLACE; used only by insert().
     */
    public final EntityInsertionAdapter<AppInfo> insertAdapter;
    /**
     * Overwrites the row whose id matches the AppInfo; used only by update().
     */
    public final EntityDeletionOrUpdateAdapter<AppInfo> updateAdapter;
    /**
     * One compiled delete-by-package statement that deleteByPackageName() acquires and releases
     * around each call so it can be reused.
     */
    public final SharedSQLiteStatement deleteStatement;

    public BackupAppDaoImpl(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<AppInfo>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid; any
                // other id is kept, and OR REPLACE then replaces a row that already has that id.
                // Example: id 0 adds a new row, id 7 overwrites row 7.
                return "INSERT OR REPLACE INTO `backup_apps` (`id`,`app_name`,`package_name`,`is_system`,`creation_time`,`modify_time`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppInfo appInfo) {
                // Parameter indexes follow the column order of the query above: 1 id, 2 app_name,
                // 3 package_name, 4 is_system, 5 creation_time, 6 modify_time, 7 is_deleted.
                statement.bindLong(1, appInfo.id);
                // Null text values are bound as SQL NULL, so bindString only ever receives a
                // non-null string.
                if (appInfo.appName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, appInfo.appName);
                }
                String packageName = appInfo.packageName;
                if (packageName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, packageName);
                }
                // Booleans are stored as 1 or 0, which the read methods turn back into booleans
                // with != 0.
                statement.bindLong(4, appInfo.isSystem ? 1 : 0);
                statement.bindLong(5, appInfo.creationTime);
                statement.bindLong(6, appInfo.modifyTime);
                statement.bindLong(7, appInfo.isDeleted ? 1 : 0);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<AppInfo>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure abort this statement and undo its changes.
                // The row is found by its current id, and every column, id included, is
                // overwritten.
                return "UPDATE OR ABORT `backup_apps` SET `id` = ?,`app_name` = ?,`package_name` = ?,`is_system` = ?,`creation_time` = ?,`modify_time` = ?,`is_deleted` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppInfo appInfo) {
                // Slots 1 to 7 mirror the insert adapter; slot 8 is the WHERE id, bound again from
                // the same field, so the id itself is written back unchanged.
                statement.bindLong(1, appInfo.id);
                if (appInfo.appName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, appInfo.appName);
                }
                String packageName = appInfo.packageName;
                if (packageName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, packageName);
                }
                statement.bindLong(4, appInfo.isSystem ? 1 : 0);
                statement.bindLong(5, appInfo.creationTime);
                statement.bindLong(6, appInfo.modifyTime);
                statement.bindLong(7, appInfo.isDeleted ? 1 : 0);
                statement.bindLong(8, appInfo.id);
            }
        };
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row with the given package name, so several rows sharing one name
                // are all deleted.
                return "delete from backup_apps where package_name = ?";
            }
        };
    }

    @Override // app.backup.AppStore
    public long insert(final AppInfo appInfo) {
        // Room's guard against running this blocking call inside a suspending transaction; it
        // throws in that case.
        this.database.assertNotSuspendingTransaction();
        // Throws when called on the main thread unless the database allows main-thread queries.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            final EntityInsertionAdapter<AppInfo> adapter = this.insertAdapter;
            // The returned value is the row id of the inserted or replaced row. The adapter
            // binds, runs and releases its shared statement itself.
            long id = adapter.insertAndReturnId(appInfo);
            // Without this mark, endTransaction() rolls the insert back; an exception from the
            // insert skips this line and so undoes the write.
            this.database.setTransactionSuccessful();
            return id;
        } finally {
            // Runs on success and on failure, closing the transaction opened above.
            this.database.endTransaction();
        }
    }

    @Override // app.backup.AppStore
    public void deleteByPackageName(final String packageName) {
        this.database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and bound with the package name;
        // there is no null branch here, unlike the adapters' bind methods.
        final SupportSQLiteStatement statement = this.deleteStatement.acquire();
        statement.bindString(1, packageName);
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // The number of deleted rows is not returned, and zero matches is not an error.
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction() in the same finally block, so the statement goes
            // back for reuse even when the delete throws.
            this.deleteStatement.release(statement);
        }
    }

    @Override // app.backup.AppStore
    public List<AppInfo> getAllApps() {
        // Takes a query object from Room's pool with no argument slots; it goes back to the pool
        // in the finally block.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from backup_apps", 0);
        this.database.assertNotSuspendingTransaction();
        // maybeCopy false returns the live cursor, and null means no cancellation signal.
        final Cursor internalCursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and the lookup throws
            // if a column is missing from the result.
            final int internalCursorId = CursorUtil.getColumnIndexOrThrow(internalCursor, "id");
            final int internalCursorAppName = CursorUtil.getColumnIndexOrThrow(internalCursor, "app_name");
            final int internalCursorPackageName = CursorUtil.getColumnIndexOrThrow(internalCursor, "package_name");
            final int internalCursorIsSystem = CursorUtil.getColumnIndexOrThrow(internalCursor, "is_system");
            final int internalCursorCreationTime = CursorUtil.getColumnIndexOrThrow(internalCursor, "creation_time");
            final int internalCursorModifyTime = CursorUtil.getColumnIndexOrThrow(internalCursor, "modify_time");
            final int internalCursorIsDeleted = CursorUtil.getColumnIndexOrThrow(internalCursor, "is_deleted");
            // Sized from the row count; an empty table yields an empty list, never null.
            final List<AppInfo> internalItemList = new ArrayList<>(internalCursor.getCount());
            while (internalCursor.moveToNext()) {
                final long internalItemId = internalCursor.getLong(internalCursorId);
                final String internalItemAppName;
                // Null text columns stay null in AppInfo rather than becoming empty strings.
                if (internalCursor.isNull(internalCursorAppName)) {
                    internalItemAppName = null;
                } else {
                    internalItemAppName = internalCursor.getString(internalCursorAppName);
                }
                final String internalItemPackageName;
                if (internalCursor.isNull(internalCursorPackageName)) {
                    internalItemPackageName = null;
                } else {
                    internalItemPackageName = internalCursor.getString(internalCursorPackageName);
                }
                // Any nonzero stored value reads as true, matching the 1/0 written by the
                // adapters.
                final boolean internalItemIsSystem = internalCursor.getInt(internalCursorIsSystem) != 0;
                final long internalItemCreationTime = internalCursor.getLong(internalCursorCreationTime);
                final long internalItemModifyTime = internalCursor.getLong(internalCursorModifyTime);
                final boolean internalItemIsDeleted = internalCursor.getInt(internalCursorIsDeleted) != 0;
                final AppInfo _item = new AppInfo(
                    internalItemId,
                    internalItemAppName,
                    internalItemPackageName,
                    internalItemIsSystem,
                    internalItemCreationTime,
                    internalItemModifyTime,
                    internalItemIsDeleted
                );
                internalItemList.add(_item);
            }
            return internalItemList;
        } finally {
            // The cursor is closed before the query returns to the pool, on both normal and
            // exceptional exit.
            internalCursor.close();
            statement.release();
        }
    }

    @Override // app.backup.AppStore
    public AppInfo findByPackageName(final String packageName) {
        // Acquired with one argument slot, filled with the package name on the next line.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from backup_apps where package_name = ?", 1);
        statement.bindString(1, packageName);
        this.database.assertNotSuspendingTransaction();
        // Stays null when no row matches, which is what the method then returns.
        AppInfo _result = null;
        final Cursor internalCursor = DBUtil.query(this.database, statement, false, null);
        try {
            final int internalCursorId = CursorUtil.getColumnIndexOrThrow(internalCursor, "id");
            final int internalCursorAppName = CursorUtil.getColumnIndexOrThrow(internalCursor, "app_name");
            final int internalCursorPackageName = CursorUtil.getColumnIndexOrThrow(internalCursor, "package_name");
            final int internalCursorIsSystem = CursorUtil.getColumnIndexOrThrow(internalCursor, "is_system");
            final int internalCursorCreationTime = CursorUtil.getColumnIndexOrThrow(internalCursor, "creation_time");
            final int internalCursorModifyTime = CursorUtil.getColumnIndexOrThrow(internalCursor, "modify_time");
            final int internalCursorIsDeleted = CursorUtil.getColumnIndexOrThrow(internalCursor, "is_deleted");
            // Only the first row is mapped; when several rows share a package name, which one
            // comes first is not fixed, because the query has no ORDER BY.
            if (internalCursor.moveToFirst()) {
                final long internalCursorItemId = internalCursor.getLong(internalCursorId);
                final String internalCursorItemAppName;
                if (internalCursor.isNull(internalCursorAppName)) {
                    internalCursorItemAppName = null;
                } else {
                    internalCursorItemAppName = internalCursor.getString(internalCursorAppName);
                }
                final String internalCursorItemPackageName;
                if (internalCursor.isNull(internalCursorPackageName)) {
                    internalCursorItemPackageName = null;
                } else {
                    internalCursorItemPackageName = internalCursor.getString(internalCursorPackageName);
                }
                final boolean internalCursorItemIsSystem = internalCursor.getInt(internalCursorIsSystem) != 0;
                final long internalCursorItemCreationTime = internalCursor.getLong(internalCursorCreationTime);
                final long internalCursorItemModifyTime = internalCursor.getLong(internalCursorModifyTime);
                final boolean internalCursorItemIsDeleted = internalCursor.getInt(internalCursorIsDeleted) != 0;
                _result = new AppInfo(
                    internalCursorItemId,
                    internalCursorItemAppName,
                    internalCursorItemPackageName,
                    internalCursorItemIsSystem,
                    internalCursorItemCreationTime,
                    internalCursorItemModifyTime,
                    internalCursorItemIsDeleted
                );
            }
            return _result;
        } finally {
            internalCursor.close();
            statement.release();
        }
    }

    @Override // app.backup.AppStore
    public LiveData<List<AppInfo>> observeActiveApps() {
        // Created once per call of this method and reused by every re-run of the query below; only
        // rows with is_deleted = 0 are selected, sorted by app name with Android's UNICODE
        // collator.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from backup_apps where is_deleted = 0 order by app_name COLLATE UNICODE ASC", 0);
        // The LiveData runs call() when it becomes active and again whenever the invalidation
        // tracker reports a change to backup_apps; false means the query is not wrapped in a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"backup_apps"}, false, new Callable<List<AppInfo>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<AppInfo> call() {
                // The same statement object serves each run; only the cursor is closed after each
                // one.
                Cursor internalCursor = DBUtil.query(BackupAppDaoImpl.this.database, statement, false, null);
                try {
                    final int internalCursorId = CursorUtil.getColumnIndexOrThrow(internalCursor, "id");
                    final int internalCursorAppName = CursorUtil.getColumnIndexOrThrow(internalCursor, "app_name");
                    final int internalCursorPackageName = CursorUtil.getColumnIndexOrThrow(internalCursor, "package_name");
                    final int internalCursorIsSystem = CursorUtil.getColumnIndexOrThrow(internalCursor, "is_system");
                    final int internalCursorCreationTime = CursorUtil.getColumnIndexOrThrow(internalCursor, "creation_time");
                    final int internalCursorModifyTime = CursorUtil.getColumnIndexOrThrow(internalCursor, "modify_time");
                    final int internalCursorIsDeleted = CursorUtil.getColumnIndexOrThrow(internalCursor, "is_deleted");
                    final List<AppInfo> internalItemList = new ArrayList<>(internalCursor.getCount());
                    while (internalCursor.moveToNext()) {
                        final long internalItemId = internalCursor.getLong(internalCursorId);
                        final String internalItemAppName;
                        if (internalCursor.isNull(internalCursorAppName)) {
                            internalItemAppName = null;
                        } else {
                            internalItemAppName = internalCursor.getString(internalCursorAppName);
                        }
                        final String internalItemPackageName;
                        if (internalCursor.isNull(internalCursorPackageName)) {
                            internalItemPackageName = null;
                        } else {
                            internalItemPackageName = internalCursor.getString(internalCursorPackageName);
                        }
                        final boolean internalItemIsSystem = internalCursor.getInt(internalCursorIsSystem) != 0;
                        final long internalItemCreationTime = internalCursor.getLong(internalCursorCreationTime);
                        final long internalItemModifyTime = internalCursor.getLong(internalCursorModifyTime);
                        final boolean internalItemIsDeleted = internalCursor.getInt(internalCursorIsDeleted) != 0;
                        final AppInfo _item = new AppInfo(
                            internalItemId,
                            internalItemAppName,
                            internalItemPackageName,
                            internalItemIsSystem,
                            internalItemCreationTime,
                            internalItemModifyTime,
                            internalItemIsDeleted
                        );
                        internalItemList.add(_item);
                    }
                    return internalItemList;
                } finally {
                    internalCursor.close();
                }
            }
        });
    }

    @Override // app.backup.AppStore
    public LiveData<List<AppInfo>> observeBySystemAndDeleted(final boolean isSystem, final boolean isDeleted) {
        // Both flags are bound once, here, so the returned LiveData always filters on these
        // values. Example: (false, true) binds 0 and 1 and selects non-system rows marked deleted.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from backup_apps where is_system = ? and is_deleted = ? order by app_name COLLATE UNICODE ASC", 2);
        statement.bindLong(1, isSystem ? 1 : 0);
        statement.bindLong(2, isDeleted ? 1 : 0);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"backup_apps"}, false, new Callable<List<AppInfo>>() {
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<AppInfo> call() {
                // Each re-run reuses the statement with its bound flags, so a change of filter
                // needs a new call to this method.
                Cursor internalCursor = DBUtil.query(BackupAppDaoImpl.this.database, statement, false, null);
                try {
                    final int internalCursorId = CursorUtil.getColumnIndexOrThrow(internalCursor, "id");
                    final int internalCursorAppName = CursorUtil.getColumnIndexOrThrow(internalCursor, "app_name");
                    final int internalCursorPackageName = CursorUtil.getColumnIndexOrThrow(internalCursor, "package_name");
                    final int internalCursorIsSystem = CursorUtil.getColumnIndexOrThrow(internalCursor, "is_system");
                    final int internalCursorCreationTime = CursorUtil.getColumnIndexOrThrow(internalCursor, "creation_time");
                    final int internalCursorModifyTime = CursorUtil.getColumnIndexOrThrow(internalCursor, "modify_time");
                    final int internalCursorIsDeleted = CursorUtil.getColumnIndexOrThrow(internalCursor, "is_deleted");
                    final List<AppInfo> internalItemList = new ArrayList<>(internalCursor.getCount());
                    while (internalCursor.moveToNext()) {
                        final long internalItemId = internalCursor.getLong(internalCursorId);
                        final String internalItemAppName;
                        if (internalCursor.isNull(internalCursorAppName)) {
                            internalItemAppName = null;
                        } else {
                            internalItemAppName = internalCursor.getString(internalCursorAppName);
                        }
                        final String internalItemPackageName;
                        if (internalCursor.isNull(internalCursorPackageName)) {
                            internalItemPackageName = null;
                        } else {
                            internalItemPackageName = internalCursor.getString(internalCursorPackageName);
                        }
                        final boolean internalItemIsSystem = internalCursor.getInt(internalCursorIsSystem) != 0;
                        final long internalItemCreationTime = internalCursor.getLong(internalCursorCreationTime);
                        final long internalItemModifyTime = internalCursor.getLong(internalCursorModifyTime);
                        final boolean internalItemIsDeleted = internalCursor.getInt(internalCursorIsDeleted) != 0;
                        final AppInfo _item = new AppInfo(
                            internalItemId,
                            internalItemAppName,
                            internalItemPackageName,
                            internalItemIsSystem,
                            internalItemCreationTime,
                            internalItemModifyTime,
                            internalItemIsDeleted
                        );
                        internalItemList.add(_item);
                    }
                    return internalItemList;
                } finally {
                    internalCursor.close();
                }
            }
        });
    }

    @Override // app.backup.AppStore
    public int update(final AppInfo appInfo) {
        final int modifiedRows;
        this.database.assertNotSuspendingTransaction();
        // Same guards and transaction pattern as insert(); the row count is returned only after
        // the transaction is marked successful.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            final EntityDeletionOrUpdateAdapter<AppInfo> adapter = this.updateAdapter;
            // handle() binds the AppInfo and returns how many rows the UPDATE changed: 0 when no
            // row has that id, 1 when one does.
            modifiedRows = adapter.handle(appInfo) + 0;
            this.database.setTransactionSuccessful();
            return modifiedRows;
        } finally {
            this.database.endTransaction();
        }
    }
}
