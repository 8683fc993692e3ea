/*
 * Holds the query arguments; each collection runs loadMediaEntities once and emits its one list.
 */
package loader

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import model.MediaEntity

/**
 * The body of the media flow (run it with flow(block)): emits once the media of album albumId
 * (-1 = all) of mediaType (4 images, 3 videos, else both), newest first, GIFs only when isNeedGif.
 */
class LoadMediaBlock(
    private val albumId: Long,
    private val mediaType: Int,
    private val isNeedGif: Boolean,
    private val app: Application
) : suspend (FlowCollector<List<MediaEntity>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<List<MediaEntity>>) {
        // Only the query moves to IO; emit runs back in the collector's context, since a flow may
        // not emit from a different context.
        val list = withContext(Dispatchers.IO) {
            loadMediaEntities(app, albumId, mediaType, isNeedGif)
        }
        collector.emit(list)
    }
}
