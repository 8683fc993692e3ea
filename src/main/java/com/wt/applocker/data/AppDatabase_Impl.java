package com.wt.applocker.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.backup.AppStore;
import app.backup.BackupAppDaoImpl;
import app.backup.LockedAppDao;
import app.backup.LockedAppDaoImpl;

/**
 * AppDatabase as Room's compiler would generate it: schema version 1 with the tables of AppInfo
 * (backup_apps) and LockedApp (locked_apps), their invalidation tracker and the two DAOs. Room
 * finds this class by name (AppDatabase + "_Impl") when the builder builds.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /** Schema identity stored in room_master_table; a change of the tables needs a new one. */
    static final String IDENTITY_HASH = "5d0f3c8a6b1e4f2a9c7d8e0b1a2c3d4e";

    static final String CREATE_BACKUP_APPS = "CREATE TABLE IF NOT EXISTS `backup_apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_name` TEXT, `package_name` TEXT, `is_system` INTEGER NOT NULL, `creation_time` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL)";

    static final String CREATE_LOCKED_APPS = "CREATE TABLE IF NOT EXISTS `locked_apps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_name` TEXT, `package_name` TEXT, `last_unlock_time` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `week` INTEGER NOT NULL, `coordinate` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `mode` INTEGER NOT NULL, `mode_group` INTEGER NOT NULL, `creation_time` INTEGER NOT NULL, `modify_time` INTEGER NOT NULL, `is_deleted` INTEGER NOT NULL)";

    private volatile AppStore _appStore;

    private volatile LockedAppDao _lockedAppDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(AppDatabase.VERSION) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                db.execSQL(CREATE_BACKUP_APPS);
                db.execSQL(CREATE_LOCKED_APPS);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `backup_apps`");
                db.execSQL("DROP TABLE IF EXISTS `locked_apps`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsBackupApps = new HashMap<String, TableInfo.Column>(7);
                _columnsBackupApps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackupApps.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackupApps.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackupApps.put("is_system", new TableInfo.Column("is_system", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackupApps.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackupApps.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBackupApps.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoBackupApps = new TableInfo("backup_apps", _columnsBackupApps, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingBackupApps = TableInfo.read(db, "backup_apps");
                if (!_infoBackupApps.equals(_existingBackupApps)) {
                    return new RoomOpenHelper.ValidationResult(false, "backup_apps(app.backup.AppInfo).\n"
                            + " Expected:\n" + _infoBackupApps + "\n"
                            + " Found:\n" + _existingBackupApps);
                }
                final HashMap<String, TableInfo.Column> _columnsLockedApps = new HashMap<String, TableInfo.Column>(14);
                _columnsLockedApps.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("last_unlock_time", new TableInfo.Column("last_unlock_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("end_time", new TableInfo.Column("end_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("week", new TableInfo.Column("week", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("coordinate", new TableInfo.Column("coordinate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("mode_group", new TableInfo.Column("mode_group", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockedApps.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final TableInfo _infoLockedApps = new TableInfo("locked_apps", _columnsLockedApps, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                final TableInfo _existingLockedApps = TableInfo.read(db, "locked_apps");
                if (!_infoLockedApps.equals(_existingLockedApps)) {
                    return new RoomOpenHelper.ValidationResult(false, "locked_apps(app.backup.LockedApp).\n"
                            + " Expected:\n" + _infoLockedApps + "\n"
                            + " Found:\n" + _existingLockedApps);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "backup_apps", "locked_apps");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `backup_apps`");
            _db.execSQL("DELETE FROM `locked_apps`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AppStore.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(LockedAppDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public AppStore appStore() {
        if (_appStore != null) {
            return _appStore;
        }
        synchronized (this) {
            if (_appStore == null) {
                _appStore = new BackupAppDaoImpl(this);
            }
            return _appStore;
        }
    }

    @Override
    public LockedAppDao lockedAppDao() {
        if (_lockedAppDao != null) {
            return _lockedAppDao;
        }
        synchronized (this) {
            if (_lockedAppDao == null) {
                _lockedAppDao = new LockedAppDaoImpl(this);
            }
            return _lockedAppDao;
        }
    }
}
