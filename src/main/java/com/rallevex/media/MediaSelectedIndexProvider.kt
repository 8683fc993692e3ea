/*
 * Gives the selection number shown on an item. It looks up the item's path in the view model's
 * index map and reads that entry's number, or returns 0 when the item is unselected.
 */
package com.rallevex.media

import model.MediaItem

/**
 * 获取当前对象的序号
 * @param fragment 上下文
 */
class MediaSelectedIndexProvider(private val fragment: MediaFragment) :
    (MediaItem) -> Int {
    override fun invoke(media: MediaItem): Int {
        val index =
            fragment.viewModel.run { selectedIndexByPath[media.path] }
        return if (index != null) {
            fragment.viewModel.run { selectionOrder[index].number }
        } else 0
    }
}
