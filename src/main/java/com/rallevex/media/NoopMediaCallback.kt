/*
 * Media callback that ignores the item and index it receives.
 */
package com.rallevex.media

import model.MediaItem

/**
 * 留空方法
 */
object NoopMediaCallback : (MediaItem, Int) -> Unit {
    override fun invoke(media: MediaItem, index: Int) {
    }
}
