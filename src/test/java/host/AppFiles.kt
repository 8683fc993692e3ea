/*
 * Logs each file under filesDir/dir in name order with its byte size and, when BitmapFactory can
 * read its header, its width, height and MIME type.
 */
package host

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Log
import java.io.File

/**
 * The driver's `files DIR`: lists the app's private files under filesDir/DIR, as a file manager on
 * the device would, into the log the printout shows (tag "Files"): name, size in bytes and, for an
 * image, its pixel size.
 */
object AppFiles {
    fun list(context: Context, dir: String) {
        // listFiles gives null for a missing directory; orEmpty turns that into an empty list, so
        // a missing directory also logs "empty".
        val files = File(context.filesDir, dir).listFiles()?.sortedBy { it.name }.orEmpty()
        if (files.isEmpty()) Log.i("Files", "$dir: empty")
        files.forEach { file ->
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(file.path, bounds)
            val image = if (bounds.outWidth > 0) " ${bounds.outWidth}x${bounds.outHeight} ${bounds.outMimeType}" else ""
            Log.i("Files", "$dir/${file.name} ${file.length()} bytes$image")
        }
    }
}
