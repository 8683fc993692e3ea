/*
 * Launches a video-capture intent that records to the Uri the caller supplies, and reports only
 * whether the recording succeeded.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult

open class TakeVideoContract : ActivityContract<Uri, Boolean>() {
    override fun createIntent(context: Context, input: Uri): Intent {
        return Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    /**
     * Always returns null, so every call launches the capture intent.
     */
    @Suppress("UNUSED", "UNUSED_PARAMETER")
    override fun getSynchronousResult(context: Context, input: Uri): SynchronousResult<Boolean>? {
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Only RESULT_OK counts as success. The returned intent is ignored because the video is
        // expected at the EXTRA_OUTPUT Uri.
        return resultCode == Activity.RESULT_OK
    }
}
