/*
 * Turns each list of media entities from the upstream flow into a list of wrapped media items and
 * emits it. When the view model's isNeedCamera is true, a placeholder entity of type 6 is put at
 * index 0 before mapping, and the view holder draws it as the take-photo tile.
 */
package app.media

import com.rallevex.media.MediaViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import model.MediaEntity
import model.MediaItem
import recycler.ItemWrapper

class MediaImagesFlow(
    private val upstream: Flow<List<MediaEntity>>,
    private val viewModel: MediaViewModel
) :Flow<List<ItemWrapper<MediaItem>>> {
    override suspend fun collect(collector: FlowCollector<List<ItemWrapper<MediaItem>>>) {
        upstream.collect {
            // The list is copied, so inserting at index 0 leaves the upstream list untouched.
            val list = it.toMutableList()
            if (viewModel.isNeedCamera) {
                list.add(
                    0, MediaEntity(0L, "", -1L, "", 6, 0L, 0L, 0L)
                )
            }

            val result = list.map { mediaEntity ->
                ItemWrapper(
                    MediaItem(
                        mediaEntity.id,
                        mediaEntity.path,
                        mediaEntity.bucketId,
                        mediaEntity.mediaType,
                        mediaEntity.dateAdded,
                        mediaEntity.duration,
                        mediaEntity.size
                    )
                )
            }
            // One list is emitted for each upstream list, inside the upstream collect block.
            collector.emit(result)
        }
    }
}
