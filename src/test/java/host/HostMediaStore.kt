/*
 * Serves the media store from an in-memory SQLite table with one row per image or video, whose
 * kind is taken from the uri path. query combines that kind and an optional id from the uri with
 * the caller's selection. insert fills the dates and, for a row that gives a relative_path, its
 * file path and album; update and delete act on the uri's id, and openFile opens the file named in
 * the row's _data. The companion's add is how the driver puts a picture or clip into the store.
 */
package host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/**
 * The device's media store, as the system keeps it: one table of images and videos behind the
 * "media" authority (content://media/external/{images,video}/media[/ID]), with the columns the
 * app's MediaStore queries read, and the files themselves opened from their _data path.
 */
class HostMediaStore : ContentProvider() {
    /**
     * Set in onCreate, before any other call reaches the provider.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // create(null) gives an in-memory database, so the store starts empty on every run.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, kind TEXT, _data TEXT, " +
                "_display_name TEXT, title TEXT, mime_type TEXT, bucket_id INTEGER, bucket_display_name TEXT, " +
                "relative_path TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, " +
                "_size INTEGER, duration INTEGER, width INTEGER, height INTEGER, orientation INTEGER)"
        )
        return true
    }

    /**
     * Any uri with a "video" segment counts as video, everything else as images: .../video/media/4
     * is video, .../images/media/4 is images.
     */
    private fun kind(uri: Uri) = if (uri.pathSegments.contains("video")) "video" else "images"

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        // This device keeps no thumbnail rows: readers fall back to the full file.
        if ("thumbnails" in uri.pathSegments) return android.database.MatrixCursor(projection ?: arrayOf("_id"))
        val where = StringBuilder("kind = ?")
        val args = arrayListOf(kind(uri))
        // A numeric last segment selects that row: .../images/media/7 adds _id = 7.
        if (uri.pathSegments.last().toLongOrNull() != null) {
            where.append(" AND _id = ?")
            args += uri.lastPathSegment!!
        }
        // The caller's selection is put in parentheses so an OR inside it cannot escape the kind
        // filter. Its arguments go after the kind and id arguments, matching the order of the ?
        // marks.
        if (!selection.isNullOrBlank()) where.append(" AND (").append(selection).append(")")
        selectionArgs?.let { args.addAll(it) }
        return db.query("files", projection, where.toString(), args.toTypedArray(), null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values).apply {
            put("kind", kind(uri))
            // Dates are seconds since the epoch, set only where the caller gave none.
            val now = System.currentTimeMillis() / 1000
            if (!containsKey("date_added")) put("date_added", now)
            if (!containsKey("date_modified")) put("date_modified", now)
            // A row given a folder (an app's capture) gets its file there and that folder as album.
            val folder = getAsString("relative_path")
            if (!containsKey("_data") && folder != null) {
                // relative_path is joined to the display name with no separator, so it must end in
                // "/": "DCIM/Camera/" and "a.jpg" give <external>/DCIM/Camera/a.jpg, with the
                // album Camera.
                val file = File(android.os.Environment.getExternalStorageDirectory(), folder + getAsString("_display_name"))
                put("_data", file.absolutePath)
                // The album id is the hash of the folder name, as in add, so the same folder name
                // always gives the same album.
                put("bucket_id", file.parentFile!!.name.hashCode())
                put("bucket_display_name", file.parentFile!!.name)
            }
        }
        val id = db.insert("files", null, row)
        // The new row's id is appended to the uri given, for example .../images/media/12.
        return ContentUris.withAppendedId(uri, id)
    }

    /**
     * Always matches by the uri's id; the selection and its arguments are not used.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        db.update("files", values, "_id = ?", arrayOf(uri.lastPathSegment))

    /**
     * With an id, that one row is deleted; otherwise the caller's selection runs over the whole
     * table, whatever the uri's kind.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        if (uri.lastPathSegment?.toLongOrNull() != null) db.delete("files", "_id = ?", arrayOf(uri.lastPathSegment))
        else db.delete("files", selection, selectionArgs)

    /**
     * The row's mime_type, or null when no row matches.
     */
    override fun getType(uri: Uri): String? =
        query(uri, arrayOf("mime_type"), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // No matching row, or a row with a null _data, ends in FileNotFoundException.
        val path = query(uri, arrayOf("_data"), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }
            ?: throw java.io.FileNotFoundException(uri.toString())
        val file = File(path)
        // The folders are created so that a write to a new capture path succeeds.
        file.parentFile?.mkdirs()
        // parseMode turns the mode string ("r", "w", "rw" and the like) into open flags.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode)).also {
            // The device's MediaMetadataRetriever finds a video's representative frame (time -1) in the opened file.
            if (kind(uri) == "video") ShadowMediaMetadataRetriever.addFrame(it.fileDescriptor, -1, Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF1565C0.toInt()) })
        }
    }

    companion object {
        /** Adds a picture or a video file as the camera or a download would. */
        fun add(context: android.content.Context, file: File, video: Boolean): Uri {
            // The table uri decides the row's kind through insert.
            val table = if (video) android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // The album is the file's folder name: /sdcard/DCIM/Trip/a.jpg gives Trip. "Camera" is
            // used only when the file has no parent.
            val album = file.absoluteFile.parentFile?.name ?: "Camera"
            val ext = file.extension.lowercase()
            return context.contentResolver.insert(table, ContentValues().apply {
                put("_data", file.absolutePath)
                put("_display_name", file.name)
                // jpg maps to image/jpeg, and other extensions are used as they are: png gives
                // image/png and mp4 gives video/mp4.
                put("mime_type", if (video) "video/$ext" else if (ext == "jpg") "image/jpeg" else "image/$ext")
                put("bucket_id", album.hashCode())
                put("bucket_display_name", album)
                put("_size", file.length())
                // A video row gets a duration of 1000. Because _data is given, insert does not
                // build a path from relative_path.
                if (video) put("duration", 1000)
            })!!
        }
    }
}
