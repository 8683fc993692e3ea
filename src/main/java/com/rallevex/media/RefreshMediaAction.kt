package com.rallevex.media

/**
 * @param fragment 上下文
 */
class RefreshMediaAction(private val fragment: MediaFragment) :
    () -> Unit {
    override fun invoke() {
        // Refreshing goes through the camera permission request.
        fragment.requestCameraPermission()
    }
}
