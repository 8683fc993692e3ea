package com.rallevex.media

import app.dialogs.CustomAlertDialogFragment
import app.lock.agreement.SettingsResultHandler
import com.wt.applock.lockapps.fingerprint.R

/**
 * 回调结果处理，超过 5 次后提示前往设置
 * @param fragment 上下文
 */
class PermissionResultHandler(private val fragment: MediaFragment) :
    (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // Counts results without the grant. From the sixth on, only the settings dialog shows and
        // nothing else runs; a grant starts the count again.
        if (!granted && ++fragment.cameraPermissionResults > 5) {
            val activity = fragment.requireActivity()
            CustomAlertDialogFragment.create(
                layoutRes = R.layout.dialog_permission_tip,
                tipStr =
                fragment.getString(R.string.sys_album_permission_to_setting_camera_content)
                    .plus("\n")
                    .plus(
                        fragment.getString(
                            R.string.sys_album_permission_to_setting_photo_content
                        )
                    ),
                onResult = SettingsResultHandler(activity)
            ).show(activity.supportFragmentManager, null)
            return
        }
        if (granted) {
            fragment.cameraPermissionResults = 0
            fragment.viewModel.postProgress(100)
        } else {
            // A denial asks again, so repeated denials end at the settings prompt.
            fragment.requestCameraPermission()
        }
    }
}
