/*
 * Handles a media tap. In single-select mode it imports the item at once and returns true.
 * Otherwise it does nothing and returns false.
 */
package com.rallevex.media

import model.MediaItem

/**
 * 点击操作执行器
 * @param fragment 上下文
 * @return [Boolean] 是否为单选模式
 */
class MediaClickHandler(private val fragment: MediaFragment) :
    (MediaItem, Int) -> Boolean {
    override fun invoke(media: MediaItem, index: Int): Boolean {
        when {
            // 仅选择模式
            fragment.viewModel.isSingleSelect -> {
                fragment.viewModel.importMedia(media, false, MediaResultDelivery(fragment, media))
            }
        }

        return fragment.viewModel.isSingleSelect
    }
}
