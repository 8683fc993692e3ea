/*
 * Receives the imported list from the view model but passes on only the media it was built with. A
 * CustomImageActivity host gets it directly, and any other host returns it as an activity result.
 */
package com.rallevex.media

import android.app.Activity
import android.content.Intent
import app.media.SysMediaActivity
import com.wt.applocker.ui.custom.CustomImageActivity
import model.MediaItem

/**
 * 将选中的媒体交给宿主 Activity
 */
class MediaResultDelivery(private val fragment: MediaFragment, private val media: MediaItem) :
    (ArrayList<*>) -> Unit {
    override fun invoke(medias: ArrayList<*>) {
        if (fragment.requireActivity() is CustomImageActivity) {
            (fragment.requireActivity() as SysMediaActivity).onMediasImported(
                arrayListOf(media)
            )
        } else {
            // The result carries RESULT_OK with a one-item list under the "medias" extra, and
            // finish then returns it to the caller.
            fragment.requireActivity().setResult(Activity.RESULT_OK,
                Intent().apply {
                    putExtra("medias", arrayListOf(media))
                }
            )
            fragment.requireActivity().finish()
        }
    }
}
