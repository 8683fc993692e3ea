/*
 * Answers a capture the app started for a result, on the calling activity's shadow. With cancel it
 * returns RESULT_CANCELED with no data and writes nothing. Otherwise it writes into the
 * EXTRA_OUTPUT uri: 2048 zero bytes for a video, or a 120x160 JPEG at quality 90 for a picture. It
 * then sets width, height and, for a video, duration on that uri's row, and returns RESULT_OK.
 */
package host

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Shadows.shadowOf

/**
 * The device's camera app, for the driver's `camera [cancel]`: it answers the capture the app
 * started for a result (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE with EXTRA_OUTPUT): it writes
 * a picture (or a short clip) to the output uri, records its size in the media store and returns
 * RESULT_OK; `cancel` returns RESULT_CANCELED and writes nothing.
 */
object CameraApp {
    fun answer(context: Context, caller: Activity, request: Intent, cancel: Boolean) {
        if (cancel) {
            shadowOf(caller).receiveResult(request, Activity.RESULT_CANCELED, null)
            return
        }
        @Suppress("DEPRECATION")
        val output = request.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT) ?: error("the capture names no output")
        val video = request.action == MediaStore.ACTION_VIDEO_CAPTURE
        context.contentResolver.openOutputStream(output)!!.use {
            if (video) it.write(ByteArray(2048))
            else Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2E7D32.toInt()) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The recorded 120x160 matches the bitmap written above. With HostMediaStore owning the
        // uri, update sets these columns on the row whose _id is the uri's last segment.
        context.contentResolver.update(output, ContentValues().apply {
            put("width", 120)
            put("height", 160)
            if (video) put("duration", 2000)
        }, null, null)
        // The result carries no data intent: the caller reads back the output uri it chose itself.
        shadowOf(caller).receiveResult(request, Activity.RESULT_OK, null)
    }
}
