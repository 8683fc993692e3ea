/*
 * A crop screen for one or two pages, each described by a CropParams entry from the "imageCrops"
 * extra. The image from the "uri" extra is loaded into cropImageView. Each page has a tab.
 * Switching tabs stores the current crop rectangle, restores the new page's rectangle and applies
 * that page's aspect ratio. Confirm either moves from the first page to the second or saves the
 * crop to the file from getCropFile, and CropCompleteListener handles completion. The activity
 * finishes at once if the list is missing or empty.
 */
package com.wt.applocker.ui.custom

import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import base.BaseCropActivity
import base.CropCompleteListener
import base.CropParams
import com.google.android.material.tabs.TabLayout
import com.wt.applock.lockapps.fingerprint.R
import base.AdController
import app.databinding.AbstractCropBinding
import kotlinx.coroutines.CoroutineScope
import util.clickNoRepeat
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext

class ImageCropActivity : BaseCropActivity() {

    /**
     * Assigned in onCreate before any listener or showCropPage call can read it.
     */
    lateinit var binding: AbstractCropBinding
    var imageCrops: java.util.ArrayList<CropParams>? = null
    /**
     * Index of the page on screen, changed only by showCropPage.
     */
    var currentIndex = 0
    val scope = CoroutineScope(EmptyCoroutineContext)
    /**
     * One slot per tab. Only two tabs exist, so no index above 1 is ever stored.
     */
    val cropRects = arrayOfNulls<android.graphics.Rect>(2) // 默认两页

    /**
     * The index must be 0 or 1 and must exist in imageCrops.
     */
    fun showCropPage(index: Int) {
        binding.tvHint.text = imageCrops!![index].hint
        // Saves the rectangle of the page being left before currentIndex changes. The first call,
        // showCropPage(0), stores slot 0 and then reloads it.
        cropRects[currentIndex] = binding.cropImageView.cropRect
        currentIndex = index
        binding.cropImageView.setCropRect(cropRects[index])
        binding.cropImageView.resetCropRect()
        binding.cropImageView.setAspectRatio(
            imageCrops!![index].aspectX,
            imageCrops!![index].aspectY
        )
    }

    /**
     * Example: ("a", "") gives File("a"), so the source path is used as given. ("a", "crops")
     * gives filesDir/crops/a.jpg, and the directory is created if it is missing.
     */
    fun getCropFile(fileSourcePath: String, fileOutputDir: String): File {
        val file: File
        if (fileOutputDir.isEmpty()) {
            file = File(fileSourcePath)
        } else {
            var fileOutputDirTemp = filesDir
            if (fileOutputDir.isNotEmpty()) {
                fileOutputDirTemp = File(filesDir, fileOutputDir)
                if (!fileOutputDirTemp.exists()) {
                    fileOutputDirTemp.mkdirs()
                }
            }
            file = File(fileOutputDirTemp, fileSourcePath + ".jpg")
        }
        return file
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdController.setupSystemBars(this, false, false)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_crop)
        binding.lifecycleOwner = this


        imageCrops = intent.getParcelableArrayListExtra("imageCrops")

        // A null or empty list ends the activity before any code indexes into imageCrops.
        imageCrops?.run {
            if (isEmpty()) {
                finish()
                return
            }
        } ?: run {
            finish()
            return
        }

        // removeTabAt(1) and getTabAt(1) assume the layout declares two tabs. With one page, the
        // second tab is removed.
        if (imageCrops!!.size == 1) {
            binding.tabLayout.removeTabAt(1)
            binding.tabLayout.getTabAt(0)?.text = imageCrops!![0].title

        } else {
            binding.tabLayout.getTabAt(0)?.text = imageCrops!![0].title
            binding.tabLayout.getTabAt(1)?.text = imageCrops!![1].title
        }

        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                // Tab selection is the only route to page 1, and it goes through showCropPage,
                // which keeps the stored rectangles in sync.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.run {
                        showCropPage(position)
                    }
                }
            }
        )

        binding.btnCancel.clickNoRepeat {
            AdController.logEvent(this, "关闭")
            finish()
        }
        binding.btnCompleted.clickNoRepeat {
            AdController.logEvent(this, "确定")
            // With one page, confirm saves at once. With two, the first confirm moves to tab 1,
            // and the second writes the crop to the file from the second entry.
            if (imageCrops!!.size == 1) {
                binding.cropImageView.saveCroppedImageAsync(
                    Uri.fromFile(
                        getCropFile(
                            imageCrops!![0].sourcePath,
                            imageCrops!![0].outputDir
                        )
                    )
                )
            } else {
                if (currentIndex == 0) {
                    // selectTab fires onTabSelected, which calls showCropPage(1) and sets
                    // currentIndex to 1.
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(currentIndex + 1), true)
                } else {
                    binding.cropImageView.saveCroppedImageAsync(
                        Uri.fromFile(
                            getCropFile(
                                imageCrops!![1].sourcePath,
                                imageCrops!![1].outputDir
                            )
                        )
                    )
                }
            }
        }
        // The listener is set before the image loads, so every save reaches CropCompleteListener.
        binding.cropImageView.setOnCropImageCompleteListener(CropCompleteListener(this@ImageCropActivity))

        intent?.run {
            getStringExtra("uri")?.let {
                binding.cropImageView.setImageUriAsync(Uri.parse(it))
            }
        }
        binding.btnRotate.clickNoRepeat {
            AdController.logEvent(this, "顺时针旋转")
            binding.cropImageView.rotateImage(90)
        }
        binding.btnFlip.clickNoRepeat {
            AdController.logEvent(this, "镜像")
            binding.cropImageView.flipImageHorizontally()
        }
        binding.cropImageView.setAutoZoomEnabled(false)
        // Runs last, once the tabs and image request are set up, to apply the first page's hint
        // and aspect ratio.
        showCropPage(0)
    }

    override fun getScreenTitle() = ""

}
