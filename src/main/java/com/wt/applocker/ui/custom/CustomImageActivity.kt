/*
 * Imports the first image picked in the system media screen into the app's private "bgsCustom"
 * directory as a 300x300 JPEG. The "needCrop" extra picks the route. Without it, Glide decodes a
 * circle-cropped bitmap and the file path is returned at once. With it, ImageCropActivity is
 * launched and its result goes to CropResultCallback. Both routes use the outputPath chosen in
 * onMediasImported.
 */
package com.wt.applocker.ui.custom

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.media.SysMediaActivity
import base.CropParams
import base.CropResultCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.FutureTarget
import com.bumptech.glide.request.RequestOptions
import com.wt.applock.lockapps.fingerprint.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.MediaItem
import java.io.File
import java.io.FileOutputStream

class CustomImageActivity : SysMediaActivity() {
    companion object {
        /**
         * Creates the directory when it is missing and returns it either way, so callers can build
         * file paths from it directly.
         */
        fun getCustomDir(context: Context): File {
            val dir = File(context.filesDir, "bgsCustom")
            if (!dir.exists()) dir.mkdirs()
            return dir
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CropResultCallback(this))
    var outputPath: String? = null

    override fun onMediasImported(mediaList: ArrayList<MediaItem>) {
        if (mediaList.isNotEmpty()) {
            // A timestamp name gives each import its own file. Only the first picked item is used.
            outputPath = File(getCustomDir(this), "${System.currentTimeMillis()}.jpg").absolutePath
            // 不需要裁剪时直接解码为300x300并保存
            if (intent?.getBooleanExtra("needCrop", false) == false) {
                val futureTarget: FutureTarget<Bitmap> = Glide.with(this)
                    .asBitmap()
                    .load(mediaList[0].mediaPath)
                    .apply(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).circleCrop())
                    .submit(300, 300)

                // futureTarget.get() blocks until decoding ends, so it runs on the IO dispatcher.
                // runCatching swallows any failure, and then no result is set and the activity
                // stays open.
                lifecycleScope.launch(Dispatchers.IO) {
                    runCatching {
                        FileOutputStream(File(outputPath!!)).use {
                            futureTarget.get().compress(Bitmap.CompressFormat.JPEG, 100, it)
                        }
                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("filePath", outputPath)
                        })
                        finish()
                    }
                }
            } else {
                // A single CropParams entry makes ImageCropActivity show one tab and save on the
                // first confirm.
                cropLauncher.launch(Intent(this@CustomImageActivity, ImageCropActivity::class.java).apply {
                    putExtra("uri", mediaList[0].mediaPath)
                    putExtra(
                        "imageCrops",
                        arrayListOf(
                            CropParams(
                                300, 300, outputPath!!, "", "", getString(R.string.cropping)
                            )
                        )
                    )
                })
            }
        }
    }
}
