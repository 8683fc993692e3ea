/*
 * After permissions are denied, shows a tip dialog on the host activity whose result goes to
 * SettingsResultHandler. The text is the camera message if the denied array contains CAMERA, else
 * the photo message.
 */
package com.rallevex.media

import android.Manifest
import app.dialogs.CustomAlertDialogFragment
import app.lock.agreement.SettingsResultHandler
import com.wt.applock.lockapps.fingerprint.R

/**
 * 提示前往设置开启权限
 * @param fragment 上下文
 */
class PermissionDeniedHandler(private val fragment: MediaFragment) :
    (Array<out String>) -> Unit {
    override fun invoke(permissions: Array<out String>) {
        // The dialog is shown on the activity's fragment manager, not on the fragment's child
        // manager.
        fragment.requireActivity().apply {
            CustomAlertDialogFragment.create(
                layoutRes = R.layout.dialog_permission_tip,
                tipStr = if (permissions.contains(Manifest.permission.CAMERA)) {
                    fragment.getString(R.string.sys_album_permission_to_setting_camera_content)
                } else {
                    fragment.getString(R.string.sys_album_permission_to_setting_photo_content)
                },
                onResult = SettingsResultHandler(this)
            ).show(this.supportFragmentManager, null)
        }
    }
}
