/*
 * Room entity for locked_apps. week, coordinate, distance and mode carry no ColumnInfo, so their
 * columns take the field names. The DAO filters lists by mode, so a row shows only in the list of
 * its mode. isRemove is kept in memory only, so every row read back from the table has it false.
 */
package app.backup

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * An app the user locked (table locked_apps). LockedAppDaoImpl reads and binds the fields in
 * constructor order. [label] / [name] are the list's names for [appName], [createdAt] /
 * [updatedAt] for [creationTime] / [modifyTime].
 */
@Entity(tableName = "locked_apps")
class LockedApp(
    @PrimaryKey(autoGenerate = true)
    @JvmField var id: Long = 0,
    @ColumnInfo(name = "app_name")
    @JvmField var appName: String? = null,
    @ColumnInfo(name = "package_name")
    @JvmField var packageName: String? = null,
    @ColumnInfo(name = "last_unlock_time")
    @JvmField var lastUnlockTime: Long = 0,
    @ColumnInfo(name = "start_time")
    @JvmField var startTime: Long = 0,
    @ColumnInfo(name = "end_time")
    @JvmField var endTime: Long = 0,
    @JvmField var week: Int = 0,
    @JvmField var coordinate: Int = 0,
    @JvmField var distance: Int = 0,
    @JvmField var mode: Int = 0,
    @ColumnInfo(name = "mode_group")
    @JvmField var modeGroup: Int = 0,
    @ColumnInfo(name = "creation_time")
    @JvmField var creationTime: Long = 0,
    @ColumnInfo(name = "modify_time")
    @JvmField var modifyTime: Long = 0,
    @ColumnInfo(name = "is_deleted")
    @JvmField var isDeleted: Boolean = false,
) {
    /** A new row (id 0, so the insert assigns one) for the app [label] / [packageName]. */
    constructor(label: String?, packageName: String?) : this(0, label, packageName)

    /** Set while the row is being removed from the list (not stored). */
    @Ignore
    var isRemove: Boolean = false

    /**
     * Setting label rewrites appName, which is the value that gets stored.
     */
    var label: String?
        get() = appName
        set(value) {
            appName = value
        }

    val name: String?
        get() = appName

    /**
     * createdAt and updatedAt read and write the stored timestamps directly, so setting either one
     * changes the column on the next update.
     */
    var createdAt: Long
        get() = creationTime
        set(value) {
            creationTime = value
        }

    var updatedAt: Long
        get() = modifyTime
        set(value) {
            modifyTime = value
        }
}
