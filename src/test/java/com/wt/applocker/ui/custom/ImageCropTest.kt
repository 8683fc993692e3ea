/*
 * Checks the crop activity, which gets a picture URI and a list of CropParams pages, one tab per
 * page. A two-color PNG is written to the cache and passed as a file URI. open waits until the
 * embedded cropper has loaded the picture, so buttons act on a real image. Tests press the
 * activity's buttons, then read the cropper's ratio, rotation and flip, the tab and hint texts,
 * and finally the activity result and the saved file.
 */
package com.wt.applocker.ui.custom

import host.TestDevice.until
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import base.CropParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** J15: the crop screen with its one or two crop pages, rotate and flip, the saved crop and cancel. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ImageCropTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A 200x100 picture, red on the left half and blue on the right. */
    private fun picture(): Uri {
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 100) bitmap.setPixel(x, y, if (x < 100) Color.RED else Color.BLUE)
        val file = File(app.cacheDir, "picture.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun open(vararg pages: CropParams): ImageCropActivity {
        val intent = Intent(app, ImageCropActivity::class.java)
            .putExtra("uri", picture().toString())
            .putParcelableArrayListExtra("imageCrops", arrayListOf(*pages))
        val activity = Robolectric.buildActivity(ImageCropActivity::class.java, intent).setup().get()
        // wholeImageRect stays null until the cropper holds the picture, so waiting on it ensures
        // later taps act on a loaded image.
        until { cropper(activity).wholeImageRect != null }
        return activity
    }

    /**
     * The activity's crop view wraps the library's CropImageView as its first child, and every
     * state check reads that inner view.
     */
    private fun cropper(activity: ImageCropActivity) =
        activity.binding.cropImageView.getChildAt(0) as com.canhub.cropper.CropImageView

    /**
     * Read as a first-to-second pair so it compares directly with expected ratios such as 1 to 1.
     */
    private fun ratio(activity: ImageCropActivity) = cropper(activity).aspectRatio.let { it.first to it.second }

    private fun tap(view: android.view.View) {
        view.performClick()
        // One second of fake time lets posted work and animations finish before the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun twoPagesTurnAndSaveTheSecondPagesCrop() {
        // Each CropParams supplies a ratio, a file name and folder under filesDir, a hint and a
        // tab title. The second page's values give crops/wide.jpg below.
        val activity = open(
            CropParams(1, 1, "square", "crops", "Square hint", "Square"),
            CropParams(16, 9, "wide", "crops", "Wide hint", "Wide"),
        )
        val tabs = activity.binding.tabLayout
        assertEquals(listOf("Square", "Wide"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals("Square hint", activity.binding.tvHint.text.toString())
        assertEquals(1 to 1, ratio(activity))

        tap(activity.binding.btnRotate)
        tap(activity.binding.btnFlip)
        // One rotate gives 90 degrees and one flip sets the horizontal flag, both on the first
        // page.
        assertEquals(90, cropper(activity).rotatedDegrees)
        assertTrue(cropper(activity).isFlippedHorizontally)

        // The first Done moves to the second page with its ratio and hint.
        tap(activity.binding.btnCompleted)
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals("Wide hint", activity.binding.tvHint.text.toString())
        assertEquals(16 to 9, ratio(activity))

        // Each page starts from the picture as loaded; turned here it is 100 wide and 200 high.
        tap(activity.binding.btnRotate)
        tap(activity.binding.btnCompleted)
        until { activity.isFinishing }
        val path = shadowOf(activity).resultIntent.getStringExtra("filePath")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The path is filesDir joined with the page's folder and name, plus .jpg. It is the last
        // page's crop that comes back as the result.
        assertEquals(File(app.filesDir, "crops/wide.jpg").path, path)
        // The 16:9 crop spans the turned picture's width.
        val saved = BitmapFactory.decodeFile(path)
        assertEquals(100, saved.width)
        // Worked: the turned picture is 100x200. A 16:9 box as wide as that is 100 wide and
        // 100*9/16 = 56.25 high, so the height is checked to within one pixel.
        assertEquals(56.0, saved.height.toDouble(), 1.0)
    }

    @Test
    fun cancelClosesWithoutAResultOrFile() {
        val activity = open(CropParams(1, 1, "square", "crops", "", "Crop"))
        assertEquals(1, activity.binding.tabLayout.tabCount)
        tap(activity.binding.btnCancel)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertNull(shadowOf(activity).resultIntent)
        // list() is null when the folder does not exist, so isNullOrEmpty accepts both no folder
        // and an empty one.
        assertTrue(File(app.filesDir, "crops").list().isNullOrEmpty())
    }
}
