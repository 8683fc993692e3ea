/*
 * Describes one grid entry and carries it through parcels and saved state. Identity and media
 * fields come from the primary constructor. selectable and highlighted are body properties, so the
 * parcel code writes them last and sets them again through apply after construction. mediaPath and
 * itemType only read path and type, while isVideo rewrites type.
 */
package model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One picture or video of the media store, or the camera tile (type 6) at the head of the grid.
 * type: 3 video, 4 image, 6 camera tile. path is the item's content-uri string.
 * Parcelable, so a pick travels in the "medias" extra and a selection in the saved "selectList".
 */
class MediaItem(
    var id: Long,
    var path: String,
    var albumId: Long,
    var type: Int,
    var dateTaken: Long,
    var duration: Long = 0L,
    var size: Long = 0L,
    var width: Int = 0,
    var height: Int = 0,
    var isLandscape: Boolean = false,
    @JvmField var selected: Boolean = false
) : Parcelable {

    /**
     * The empty item has id 0, path "", album -1, the image type 4 and a taken time of 0.
     */
    constructor() : this(0L, "", -1L, 4, 0L)

    /** False greys the cell out and ignores taps. */
    @JvmField
    var selectable: Boolean = true

    /** A highlighted selection keeps full colour and the pink badge. */
    var highlighted: Boolean = true

    val mediaPath: String get() = path

    val itemType: Int get() = type

    /**
     * The uri is parsed again on every read.
     */
    val uri: Uri get() = Uri.parse(path)

    var isVideo: Boolean
        get() = type == 3
        set(value) {
            // Setting false always yields 4, so a camera tile (6) set to not-video becomes an
            // image.
            type = if (value) 3 else 4
        }

    /** Milliseconds as m:ss, or h:mm:ss from an hour on: 65_000 gives "1:05". */
    fun formatDuration(d: Long): String {
        // Only whole seconds count, so 999 ms gives "0:00". 3_725_000 gives h 1, m 2 and s 5, so
        // "1:02:05".
        val seconds = d / 1000L
        val h = seconds / 3600L
        val m = seconds % 3600L / 60L
        val s = seconds % 60L
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%d:%02d", m, s)
    }

    /**
     * The write order must match createFromParcel exactly. Booleans go out as the ints 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(path)
        dest.writeLong(albumId)
        dest.writeInt(type)
        dest.writeLong(dateTaken)
        dest.writeLong(duration)
        dest.writeLong(size)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(if (isLandscape) 1 else 0)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(if (selectable) 1 else 0)
        dest.writeInt(if (highlighted) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> = object : Parcelable.Creator<MediaItem> {
            // A null string read back becomes "", so path is never null after unparcelling.
            override fun createFromParcel(source: Parcel): MediaItem = MediaItem(
                source.readLong(),
                source.readString() ?: "",
                source.readLong(),
                source.readInt(),
                source.readLong(),
                source.readLong(),
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readInt() == 1,
                source.readInt() == 1
            ).apply {
                selectable = source.readInt() == 1
                highlighted = source.readInt() == 1
            }

            override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
        }
    }
}
