/*
 * Function object that passes a list of imported media items on to the activity's
 * onMediasImported.
 */
package app.media

import model.MediaItem

class MediaListLambda(private val activity: SysMediaActivity) :
    (ArrayList<MediaItem>) -> Unit {
    override fun invoke(medias: ArrayList<MediaItem>) {
        this.activity.onMediasImported(medias)
    }
}
