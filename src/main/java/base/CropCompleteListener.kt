/*
 * Listener attached to a CropImageView that turns its save result into the activity's result.
 */
package base

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.theartofdev.edmodo.cropper.CropImageView

/**
 * End of saveCroppedImageAsync on the crop screen: on success the saved file's path goes back as
 * "filePath" and the screen closes; a failure is logged and the screen stays for another try.
 */
class CropCompleteListener(private val activity: Activity) : CropImageView.OnCropImageCompleteListener {

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        // A result reported as successful but without a file path counts as a failure, since there
        // is no path to send back.
        val path = result.uri?.path
        if (result.isSuccessful && path != null) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("filePath", path))
            activity.finish()
        } else {
            Log.w("CropCompleteListener", "crop failed", result.error)
        }
    }
}
