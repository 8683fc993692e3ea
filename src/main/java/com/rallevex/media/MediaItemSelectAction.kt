/*
 * Toggles the tapped item's selection mark in the list view, then records the item and its
 * position in the view model.
 */
package com.rallevex.media

import model.MediaItem

/**
 * 选择行为辅助类
 * @param fragment 上下文
 */
class MediaItemSelectAction(private val fragment: MediaFragment) :
    (MediaItem, Int) -> Unit {
    override fun invoke(media: MediaItem, index: Int) {
        fragment.binding.run {
            recyclerView.toggleSelection(index)
        }
        fragment.viewModel.addSelected(media, index)
    }
}
