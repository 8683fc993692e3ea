/*
 * Import callback that forwards the imported items to the activity's onMediasImported, then shows
 * a fixed toast.
 */
package app.media

import model.MediaItem

class CameraImportCallback(private val activity: SysMediaActivity) : (ArrayList<MediaItem>) -> Unit {
    override fun invoke(medias: ArrayList<MediaItem>) {
        activity.onMediasImported(medias)
        activity.showToast("拍摄导入成功")
    }
}
