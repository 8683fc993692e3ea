/*
 * Activity-result callback through which a picker receives the crop screen's output and forwards
 * it as its own.
 */
package base

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the crop screen started by a picker: a finished crop ("filePath") is handed on as the
 * picker's own result and the picker closes; a cancelled crop leaves the picker open.
 */
class CropResultCallback(private val activity: Activity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val filePath = result.data?.getStringExtra("filePath")
        if (result.resultCode == Activity.RESULT_OK && filePath != null) {
            // Only filePath is copied into a fresh Intent, so other extras of the crop's result
            // never reach the picker's caller.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("filePath", filePath))
            activity.finish()
        }
    }
}
