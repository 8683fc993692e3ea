/*
 * Room maps each field to a column of backup_apps, and an id of 0 makes autoGenerate assign a new
 * key on insert. isDeleted marks a row so that observeActiveApps leaves it out, while the row
 * stays in the table.
 */
package app.backup

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An installed app with a launcher entry (table backup_apps), listed on the lock and hide
 * pages. BackupAppDaoImpl reads and binds the fields in constructor order. [label] / [name] are
 * the lists' names for [appName].
 */
@Entity(tableName = "backup_apps")
class AppInfo(
    @PrimaryKey(autoGenerate = true)
    @JvmField var id: Long = 0,
    @ColumnInfo(name = "app_name")
    @JvmField var appName: String? = null,
    @ColumnInfo(name = "package_name")
    @JvmField var packageName: String? = null,
    @ColumnInfo(name = "is_system")
    @JvmField var isSystem: Boolean = false,
    @ColumnInfo(name = "creation_time")
    @JvmField var creationTime: Long = 0,
    @ColumnInfo(name = "modify_time")
    @JvmField var modifyTime: Long = 0,
    @ColumnInfo(name = "is_deleted")
    @JvmField var isDeleted: Boolean = false,
) {
    /**
     * Writes through to appName, so the stored column changes on the next update.
     */
    var label: String?
        get() = appName
        set(value) {
            appName = value
        }

    val name: String?
        get() = appName
}
