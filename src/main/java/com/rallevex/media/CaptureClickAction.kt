/*
 * Function object for the camera tile that hands the tap to the fragment's camera-permission flow.
 */
package com.rallevex.media

/**
 * @param fragment 上下文
 */
class CaptureClickAction(private val fragment: MediaFragment) :
    () -> Unit {
    override fun invoke() {
        // The camera tile goes through the camera permission request.
        fragment.requestCameraPermission()
    }
}
