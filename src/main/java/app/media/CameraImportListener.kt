/*
 * Forwards imported items to the activity's onMediasImported, then shows the same toast as
 * CameraImportCallback; used after a video capture.
 */
package app.media

import model.MediaItem

class CameraImportListener(private val activity: SysMediaActivity) : (ArrayList<MediaItem>) -> Unit {
    override fun invoke(medias: ArrayList<MediaItem>) {
        activity.onMediasImported(medias)
        activity.showToast("拍摄导入成功")
    }
}
