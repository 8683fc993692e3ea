/*
 * Reads the view model's current selected count each time it is called.
 */
package com.rallevex.media

/**
 * @param fragment 上下文
 */
class SelectedNumProvider(private val fragment: MediaFragment) : () -> Int {
    override fun invoke(): Int = fragment.viewModel.selectedNum
}
