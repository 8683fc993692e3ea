package app.media

import model.MediaItem

/**
 * Passes imported media unchanged to onMediasImported on the activity.
 */
class MediaListLambda(private val fragment: SysMediaActivity) :
    (ArrayList<MediaItem>) -> Unit {
    override fun invoke(medias: ArrayList<MediaItem>) {
        this.fragment.onMediasImported(medias)
    }
}
