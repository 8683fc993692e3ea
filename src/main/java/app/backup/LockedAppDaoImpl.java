/*
 * Stores LockedApp records in the locked_apps table through Room and reads them back. Each write
 * (insert, update, deleteById) runs inside its own transaction on the shared RoomDatabase, after
 * checking that it is not on the main thread. Each read builds a RoomSQLiteQuery, runs it with
 * DBUtil.query and turns each row into a LockedApp by looking up columns by name. The two observe
 * methods return LiveData that Room re-queries whenever the invalidation tracker reports a change
 * to locked_apps. The database and the three statement holders are set once in the constructor and
 * shared by every call.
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
 * Every public method goes through the fields below, so the constructor must have built them
 * before any call.
 */
public final class LockedAppDaoImpl implements LockedAppDao
{
    /**
     * Source of every query, transaction and thread check in this DAO, and the owner of the pooled
     * statements built in the constructor.
     */
    public final RoomDatabase database;
    /**
     * Wraps the INSERT OR REPLACE statement and the code that binds a LockedApp to it; insert()
     * runs it through insertAndReturnId.
     */
    public final EntityInsertionAdapter<LockedApp> insertAdapter;
    /**
     * Wraps the UPDATE statement, which has fifteen placeholders: fourteen column values, then the
     * id again for the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<LockedApp> updateAdapter;
    /**
     * One reusable compiled delete-by-id statement; each use must acquire it and then release it
     * so later calls can reuse it.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public LockedAppDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Binds a LockedApp into the insert: slots 1 to 14 follow the column list in createQuery()
        // one for one, so adding or moving a column means changing both together.
        this.insertAdapter = new EntityInsertionAdapter<LockedApp>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final LockedApp entity) {
                // This value feeds nullif(?, 0) in the query, so an id of 0 is written as NULL
                // rather than 0 and the database picks the key. Any other id, such as 7, is
                // written as 7.
                statement.bindLong(1, entity.id);
                // Null names are bound as SQL NULL through bindNull instead of being passed to
                // bindString; the readers below turn NULL back into a Java null.
                if (entity.appName == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, entity.appName);
                }
                if (entity.packageName == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, entity.packageName);
                }
                statement.bindLong(4, entity.lastUnlockTime);
                statement.bindLong(5, entity.startTime);
                statement.bindLong(6, entity.endTime);
                statement.bindLong(7, entity.week);
                statement.bindLong(8, entity.coordinate);
                statement.bindLong(9, entity.distance);
                statement.bindLong(10, entity.mode);
                statement.bindLong(11, entity.modeGroup);
                statement.bindLong(12, entity.creationTime);
                statement.bindLong(13, entity.modifyTime);
                // The boolean is stored as an integer, true as 1 and false as 0; the readers
                // rebuild it with != 0.
                statement.bindLong(14, (long)(entity.isDeleted ? 1 : 0));
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a unique key such as an existing id is
                // removed and the new one written. For example, inserting id 5 when row 5 exists
                // leaves one row 5 holding the new values.
                return "INSERT OR REPLACE INTO `locked_apps` (`id`,`app_name`,`package_name`,`last_unlock_time`,`start_time`,`end_time`,`week`,`coordinate`,`distance`,`mode`,`mode_group`,`creation_time`,`modify_time`,`is_deleted`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<LockedApp>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final LockedApp entity) {
                // Slot 1 writes the id back into the id column; slot 15 below uses the same id to
                // pick the row, so the key never changes through this adapter.
                statement.bindLong(1, entity.id);
                if (entity.appName == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, entity.appName);
                }
                if (entity.packageName == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, entity.packageName);
                }
                statement.bindLong(4, entity.lastUnlockTime);
                statement.bindLong(5, entity.startTime);
                statement.bindLong(6, entity.endTime);
                statement.bindLong(7, entity.week);
                statement.bindLong(8, entity.coordinate);
                statement.bindLong(9, entity.distance);
                statement.bindLong(10, entity.mode);
                statement.bindLong(11, entity.modeGroup);
                statement.bindLong(12, entity.creationTime);
                statement.bindLong(13, entity.modifyTime);
                statement.bindLong(14, (long)(entity.isDeleted ? 1 : 0));
                // The WHERE id slot takes the entity's own id, so an entity whose id matches no
                // row changes nothing.
                statement.bindLong(15, entity.id);
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation end the statement with an error instead of
                // skipping or replacing rows.
                return "UPDATE OR ABORT `locked_apps` SET `id` = ?,`app_name` = ?,`package_name` = ?,`last_unlock_time` = ?,`start_time` = ?,`end_time` = ?,`week` = ?,`coordinate` = ?,`distance` = ?,`mode` = ?,`mode_group` = ?,`creation_time` = ?,`modify_time` = ?,`is_deleted` = ? WHERE `id` = ?";
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes at most the rows whose id equals the single bound value; if no row
                // matches, the statement still succeeds and changes nothing.
                return "delete from locked_apps where id = ?";
            }
        };
        // Created with the database but not kept by this DAO
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "delete from locked_apps";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "update locked_apps SET last_unlock_time = ? where package_name = ?";
            }
        };
    }

    @Override
    public void deleteById(final long id) {
        // Room rejects blocking calls made inside a suspending transaction; this check comes
        // before the statement is acquired.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.deleteAdapter.acquire();
        // The id is bound before the transaction starts, so the only work inside the transaction
        // is the delete itself.
        acquire.bindLong(1, id);
        final RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // setTransactionSuccessful() is reached only when the delete returned without
            // throwing. endTransaction() and the statement hand-back in finally run either way.
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
            // Releasing hands the compiled statement back to deleteAdapter; it must follow
            // endTransaction and must happen even when the delete threw, or later calls would not
            // get it back.
            this.deleteAdapter.release(acquire);
        }
    }

    /**
     * Reads every row synchronously on the calling thread. The SQL has no ORDER BY, so the list
     * order is whatever SQLite returns, and an empty table gives an empty list, not null.
     */
    @Override
    public List<LockedApp> getAll() {
        // The 0 is the number of bind arguments; the query has no placeholders.
        final RoomSQLiteQuery i = RoomSQLiteQuery.acquire("select * from locked_apps", 0);
        this.database.assertNotSuspendingTransaction();
        // The false asks Room not to copy the cursor into memory first, and the null means the
        // query cannot be cancelled.
        final Cursor cursor = DBUtil.query(this.database, i, false, null);
        final ArrayList<LockedApp> list;
        try {
            // Columns are found by name, not position, so the mapping does not depend on the
            // column order produced by select *; a missing column throws before any row is read.
            final int e = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int e2 = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
            final int e3 = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            final int e4 = CursorUtil.getColumnIndexOrThrow(cursor, "last_unlock_time");
            final int e5 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            final int e6 = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
            final int e7 = CursorUtil.getColumnIndexOrThrow(cursor, "week");
            final int e8 = CursorUtil.getColumnIndexOrThrow(cursor, "coordinate");
            final int e9 = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            final int e10 = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
            final int e11 = CursorUtil.getColumnIndexOrThrow(cursor, "mode_group");
            final int e12 = CursorUtil.getColumnIndexOrThrow(cursor, "creation_time");
            final int e13 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            final int e14 = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            // The list is sized to the row count up front, since every row becomes exactly one
            // element.
            list = new ArrayList<LockedApp>(cursor.getCount());
            while (cursor.moveToNext()) {
                final long long1 = cursor.getLong(e);
                String string;
                // A NULL app_name becomes a Java null, not an empty string, mirroring how the
                // adapters bind nulls.
                if (cursor.isNull(e2)) {
                    string = null;
                }
                else {
                    string = cursor.getString(e2);
                }
                String string2;
                if (cursor.isNull(e3)) {
                    string2 = null;
                }
                else {
                    string2 = cursor.getString(e3);
                }
                final long long2 = cursor.getLong(e4);
                final long long3 = cursor.getLong(e5);
                final long long4 = cursor.getLong(e6);
                final int int1 = cursor.getInt(e7);
                final int int2 = cursor.getInt(e8);
                final int int3 = cursor.getInt(e9);
                final int int4 = cursor.getInt(e10);
                final int int5 = cursor.getInt(e11);
                final long long5 = cursor.getLong(e12);
                final long long6 = cursor.getLong(e13);
                // Any non-zero value counts as deleted, so 1 gives true and 0 gives false.
                final boolean b = cursor.getInt(e14) != 0;
                // The arguments follow the same order as the insert column list, id first and the
                // deleted flag last; they must match LockedApp's constructor parameters.
                final LockedApp lockedApp = new LockedApp(long1, string, string2, long2, long3, long4, int1, int2, int3, int4, int5, long5, long6, b);
                list.add(lockedApp);
            }
        }
        finally {
            // The cursor is closed and the query released in finally, so both are freed even if a
            // column lookup throws. Release returns the query object to Room's pool, so it must
            // not be used afterwards.
            cursor.close();
            i.release();
        }
        return list;
    }

    @Override
    public LiveData<List<LockedApp>> observeAllSorted() {
        final RoomSQLiteQuery i = RoomSQLiteQuery.acquire("select * from locked_apps order by app_name COLLATE UNICODE ASC", 0);
        // The table array tells the invalidation tracker which writes should trigger a re-query,
        // and false means call() is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] { "locked_apps" }, false, new Callable<List<LockedApp>>() {
            @Override
            public void finalize() {
                i.release();
            }

            @Override
            public List<LockedApp> call() {
                // Room runs call() on its own query executor, not the caller's thread, each time
                // the LiveData becomes active or the table is invalidated.
                final Cursor cursor = DBUtil.query(LockedAppDaoImpl.this.database, i, false, null);
                try {
                    final int e = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int e2 = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
                    final int e3 = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
                    final int e4 = CursorUtil.getColumnIndexOrThrow(cursor, "last_unlock_time");
                    final int e5 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    final int e6 = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    final int e7 = CursorUtil.getColumnIndexOrThrow(cursor, "week");
                    final int e8 = CursorUtil.getColumnIndexOrThrow(cursor, "coordinate");
                    final int e9 = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    final int e10 = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
                    final int e11 = CursorUtil.getColumnIndexOrThrow(cursor, "mode_group");
                    final int e12 = CursorUtil.getColumnIndexOrThrow(cursor, "creation_time");
                    final int e13 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
                    final int e14 = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    final ArrayList<LockedApp> list = new ArrayList<LockedApp>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final long long1 = cursor.getLong(e);
                        String string;
                        if (cursor.isNull(e2)) {
                            string = null;
                        }
                        else {
                            string = cursor.getString(e2);
                        }
                        String string2;
                        if (cursor.isNull(e3)) {
                            string2 = null;
                        }
                        else {
                            string2 = cursor.getString(e3);
                        }
                        final LockedApp lockedApp = new LockedApp(long1, string, string2, cursor.getLong(e4), cursor.getLong(e5), cursor.getLong(e6), cursor.getInt(e7), cursor.getInt(e8), cursor.getInt(e9), cursor.getInt(e10), cursor.getInt(e11), cursor.getLong(e12), cursor.getLong(e13), cursor.getInt(e14) != 0);
                        list.add(lockedApp);
                    }
                    return list;
                }
                finally {
                    // Only the cursor is closed here; the query stays open for the next refresh.
                    cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<LockedApp>> observeByMode(final int n) {
        final RoomSQLiteQuery i = RoomSQLiteQuery.acquire("select * from locked_apps where mode = ? order by app_name COLLATE UNICODE ASC", 1);
        // Slot 1 is the single placeholder in mode = ?; for n = 2, only rows whose mode column
        // equals 2 are returned.
        i.bindLong(1, n);
        return this.database.getInvalidationTracker().createLiveData(new String[] { "locked_apps" }, false, new Callable<List<LockedApp>>() {
            @Override
            public void finalize() {
                // The query carries the bound mode and is reused on every refresh, so it is
                // released here rather than after each run.
                i.release();
            }

            @Override
            public List<LockedApp> call() {
                final Cursor cursor = DBUtil.query(LockedAppDaoImpl.this.database, i, false, null);
                try {
                    final int e = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int e2 = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
                    final int e3 = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
                    final int e4 = CursorUtil.getColumnIndexOrThrow(cursor, "last_unlock_time");
                    final int e5 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
                    final int e6 = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
                    final int e7 = CursorUtil.getColumnIndexOrThrow(cursor, "week");
                    final int e8 = CursorUtil.getColumnIndexOrThrow(cursor, "coordinate");
                    final int e9 = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                    final int e10 = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
                    final int e11 = CursorUtil.getColumnIndexOrThrow(cursor, "mode_group");
                    final int e12 = CursorUtil.getColumnIndexOrThrow(cursor, "creation_time");
                    final int e13 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
                    final int e14 = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    final ArrayList<LockedApp> list = new ArrayList<LockedApp>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final long long1 = cursor.getLong(e);
                        String string;
                        if (cursor.isNull(e2)) {
                            string = null;
                        }
                        else {
                            string = cursor.getString(e2);
                        }
                        String string2;
                        if (cursor.isNull(e3)) {
                            string2 = null;
                        }
                        else {
                            string2 = cursor.getString(e3);
                        }
                        final LockedApp lockedApp = new LockedApp(long1, string, string2, cursor.getLong(e4), cursor.getLong(e5), cursor.getLong(e6), cursor.getInt(e7), cursor.getInt(e8), cursor.getInt(e9), cursor.getInt(e10), cursor.getInt(e11), cursor.getLong(e12), cursor.getLong(e13), cursor.getInt(e14) != 0);
                        list.add(lockedApp);
                    }
                    return list;
                }
                finally {
                    // The query is not released here because the next invalidation re-runs it with
                    // the same bound mode.
                    cursor.close();
                }
            }
        });
    }

    /**
     * Returns the first matching row, or null when none match. The SQL has no ORDER BY, so if
     * several rows share a package name, which one comes back is not fixed.
     */
    @Override
    public LockedApp getByPackageName(final String packageName) {
        final RoomSQLiteQuery i = RoomSQLiteQuery.acquire("select * from locked_apps where package_name = ?", 1);
        i.bindString(1, packageName);
        // This check runs before the query, matching the other blocking reads.
        this.database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(this.database, i, false, null);
        LockedApp lockedApp;
        try {
            final int e = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int e2 = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
            final int e3 = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            final int e4 = CursorUtil.getColumnIndexOrThrow(cursor, "last_unlock_time");
            final int e5 = CursorUtil.getColumnIndexOrThrow(cursor, "start_time");
            final int e6 = CursorUtil.getColumnIndexOrThrow(cursor, "end_time");
            final int e7 = CursorUtil.getColumnIndexOrThrow(cursor, "week");
            final int e8 = CursorUtil.getColumnIndexOrThrow(cursor, "coordinate");
            final int e9 = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            final int e10 = CursorUtil.getColumnIndexOrThrow(cursor, "mode");
            final int e11 = CursorUtil.getColumnIndexOrThrow(cursor, "mode_group");
            final int e12 = CursorUtil.getColumnIndexOrThrow(cursor, "creation_time");
            final int e13 = CursorUtil.getColumnIndexOrThrow(cursor, "modify_time");
            final int e14 = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            // moveToFirst returns false on an empty result, which leads to the null return below;
            // any further rows are never read.
            if (cursor.moveToFirst()) {
                final long long1 = cursor.getLong(e);
                String string;
                if (cursor.isNull(e2)) {
                    string = null;
                }
                else {
                    string = cursor.getString(e2);
                }
                String string2;
                if (cursor.isNull(e3)) {
                    string2 = null;
                }
                else {
                    string2 = cursor.getString(e3);
                }
                lockedApp = new LockedApp(long1, string, string2, cursor.getLong(e4), cursor.getLong(e5), cursor.getLong(e6), cursor.getInt(e7), cursor.getInt(e8), cursor.getInt(e9), cursor.getInt(e10), cursor.getInt(e11), cursor.getLong(e12), cursor.getLong(e13), cursor.getInt(e14) != 0);
            }
            else {
                lockedApp = null;
            }
        }
        finally {
            cursor.close();
            // The cursor is closed and the query released in finally, so neither is kept on the
            // null path or when mapping throws.
            i.release();
        }
        return lockedApp;
    }

    /**
     * Writes one LockedApp in its own transaction and returns the row id that insertAndReturnId
     * reports for the new row; with OR REPLACE, an entity whose id already exists replaces that
     * row.
     */
    @Override
    public long insert(final LockedApp lockedApp) {
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase database = this.database;
        database.assertNotMainThread();
        // The write runs in a transaction so that endTransaction can roll it back if the insert
        // throws before it is marked successful.
        database.beginTransaction();
        try {
            final EntityInsertionAdapter<LockedApp> adapter = this.insertAdapter;
            // The statement is handed back in the inner finally, so it is returned even if binding
            // or executing throws. setTransactionSuccessful() after it runs only when both succeeded.
            // The adapter binds, runs and hands back its shared statement itself.
            final long n = adapter.insertAndReturnId(lockedApp);
            this.database.setTransactionSuccessful();
            return n;
        }
        finally {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise, for example
            // when the insert threw, the transaction is rolled back and the exception still
            // propagates.
            this.database.endTransaction();
        }
    }

    /**
     * Updates the row whose id matches the entity and returns how many rows changed; the result is
     * 0 when no row has that id.
     */
    @Override
    public int update(final LockedApp lockedApp) {
        this.database.assertNotSuspendingTransaction();
        final RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        int n2;
        try {
            final EntityDeletionOrUpdateAdapter<LockedApp> adapter = this.updateAdapter;
            // handle() binds the entity to the update statement, runs it and returns the number of
            // rows changed.
            final int updated = adapter.handle(lockedApp);
            // The sum starts at zero and has a single term here, so n is just the value handle()
            // returned.
            final int n = 0 + updated;
            // This is reached only after handle() returned, so a failed update leaves the
            // transaction unmarked and endTransaction rolls it back.
            this.database.setTransactionSuccessful();
            n2 = n;
        }
        finally {
            this.database.endTransaction();
        }
        // n2 is set only on the success path; if handle() throws, the exception leaves the method
        // before this return.
        return n2;
    }

}
