/*
 * Queries the images and videos tables through the content resolver, turns each row into a
 * MediaEntity and merges the two lists by DATE_ADDED. queryAlbums groups that merged list by
 * BUCKET_ID into album entries, headed by an "all media" entry. loadMediaEntities blocks, and both
 * callers here run it on the IO dispatcher.
 */
package loader

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.wt.applock.lockapps.fingerprint.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.MediaEntity
import model.SysAlbumItem

/** mediaType codes: 4 images only, 3 videos only, anything else both. */
private const val TYPE_VIDEO = 3
private const val TYPE_IMAGE = 4

/**
 * Reads the device's media store: images from Images.Media, videos from Video.Media, newest first
 * (DATE_ADDED descending). albumId -1 means every album, any other value keeps that BUCKET_ID.
 * GIFs are left out unless includeGif. path is the row's content uri as a string.
 */
fun loadMediaEntities(
    context: Context,
    albumId: Long,
    mediaType: Int,
    includeGif: Boolean
): List<MediaEntity> {
    val result = ArrayList<MediaEntity>()
    // For example, mediaType 0 passes both tests and loads both tables, 4 skips videos, and 3
    // skips images.
    if (mediaType != TYPE_VIDEO) {
        result += queryTable(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, TYPE_IMAGE, albumId, includeGif)
    }
    if (mediaType != TYPE_IMAGE) {
        // The GIF filter is never applied to the video table.
        result += queryTable(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, TYPE_VIDEO, albumId, true)
    }
    // Each table comes back sorted; the merge keeps the newest first across both.
    result.sortByDescending { it.dateAdded }
    return result
}

private fun queryTable(
    context: Context,
    table: Uri,
    type: Int,
    albumId: Long,
    includeGif: Boolean
): List<MediaEntity> {
    val projection = arrayListOf(
        MediaStore.MediaColumns._ID,
        MediaStore.MediaColumns.BUCKET_ID,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.DATE_ADDED,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.SIZE
    )
    // Only the video query asks for DURATION, so for images that column index is -1 and the
    // duration becomes 0.
    if (type == TYPE_VIDEO) projection += MediaStore.Video.VideoColumns.DURATION
    val conditions = ArrayList<String>()
    val args = ArrayList<String>()
    if (albumId != -1L) {
        conditions += "${MediaStore.MediaColumns.BUCKET_ID} = ?"
        args += albumId.toString()
    }
    if (!includeGif) {
        // IS NULL keeps rows without a MIME type: in SQL, NULL != 'image/gif' is not true and
        // would drop them.
        conditions += "(${MediaStore.MediaColumns.MIME_TYPE} IS NULL OR ${MediaStore.MediaColumns.MIME_TYPE} != ?)"
        args += "image/gif"
    }
    val list = ArrayList<MediaEntity>()
    // A null cursor gives an empty list; use closes the cursor even if reading a row throws.
    context.contentResolver.query(
        table,
        projection.toTypedArray(),
        if (conditions.isEmpty()) null else conditions.joinToString(" AND "),
        if (args.isEmpty()) null else args.toTypedArray(),
        "${MediaStore.MediaColumns.DATE_ADDED} DESC"
    )?.use { cursor ->
        val idCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
        // Unlike _ID, which throws when absent, these columns may be missing. Index -1 then yields
        // -1 for the bucket, an empty name, 0 for date, size and duration, and DATE_ADDED in place
        // of DATE_MODIFIED.
        val bucketCol = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID)
        val bucketNameCol = cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
        val addedCol = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
        val modifiedCol = cursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED)
        val sizeCol = cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)
        val durationCol = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
        while (cursor.moveToNext()) {
            val id = cursor.getLong(idCol)
            val dateAdded = if (addedCol >= 0) cursor.getLong(addedCol) else 0L
            list += MediaEntity(
                id,
                ContentUris.withAppendedId(table, id).toString(),
                if (bucketCol >= 0) cursor.getLong(bucketCol) else -1L,
                if (bucketNameCol >= 0) cursor.getString(bucketNameCol) ?: "" else "",
                type,
                dateAdded,
                if (sizeCol >= 0) cursor.getLong(sizeCol) else 0L,
                if (durationCol >= 0) cursor.getLong(durationCol) else 0L,
                if (modifiedCol >= 0) cursor.getLong(modifiedCol) else dateAdded
            )
        }
    }
    return list
}

/**
 * The album list: first "all media" (id -1, every item), then one entry per BUCKET_ID in the order
 * of each album's newest item. cover is the album's newest item, count its number of items.
 * Emits once, read on the IO dispatcher.
 */
fun queryAlbums(mediaType: Int, includeGif: Boolean, context: Context): Flow<List<SysAlbumItem>> = flow {
    val entities = loadMediaEntities(context, -1L, mediaType, includeGif)
    // LinkedHashMap keeps buckets in the order they first appear. Since entities are newest first,
    // that order follows each album's newest item, and items.first() is that item.
    val albums = LinkedHashMap<Long, MutableList<MediaEntity>>()
    for (entity in entities) {
        albums.getOrPut(entity.bucketId) { ArrayList() } += entity
    }
    val result = ArrayList<SysAlbumItem>(albums.size + 1)
    // With no media the "all" entry has an empty cover and a count of 0.
    result += SysAlbumItem(
        -1L,
        context.getString(R.string.sys_album_all_medias),
        entities.firstOrNull()?.path ?: "",
        entities.size
    )
    for ((bucketId, items) in albums) {
        // For example, entities [b7 t=9, b2 t=8, b7 t=5] give All (3 items, cover t=9), then b7
        // (2, cover t=9) and b2 (1, cover t=8).
        result += SysAlbumItem(bucketId, items.first().bucketName, items.first().path, items.size)
    }
    emit(result)
}.flowOn(Dispatchers.IO)
