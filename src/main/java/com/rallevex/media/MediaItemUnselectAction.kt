/*
 * Deselect handler: clears the row's selection mark at the index in the list, then drops the item
 * from the view model's selection.
 */
package com.rallevex.media

import model.MediaItem

/**
 * 取消选择时执行
 * @param fragment 上下文
 */
class MediaItemUnselectAction(private val fragment: MediaFragment) :
    (MediaItem, Int) -> Unit {
    override fun invoke(media: MediaItem, index: Int) {
        fragment.binding.run {
            recyclerView.toggleSelection(index)
        }
        // Removal is by item only; the index only targets the row refresh.
        fragment.viewModel.removeSelected(media)
    }
}
