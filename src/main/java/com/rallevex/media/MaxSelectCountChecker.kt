/*
 * Guards adding another selection. It returns true while the selected list is below the view
 * model's maximum. Otherwise it shows a one-button alert naming that maximum and returns false.
 */
package com.rallevex.media

import app.dialogs.CustomAlertDialogFragment
import app.media.SysMediaActivity
import com.wt.applock.lockapps.fingerprint.R

/**
 * 检查方法，检查是否超过最大选择数量
 * @param fragment 上下文
 */
class MaxSelectCountChecker(private val fragment: MediaFragment) :
    () -> Boolean {
    override fun invoke(): Boolean {
        // The cast throws ClassCastException if the host is not a SysMediaActivity.
        return (fragment.activity as SysMediaActivity).run {
            fragment.viewModel.run {
                // Both LiveData values must be set, since !! throws on null. With 9 selected and a
                // maximum of 9, 9 < 9 is false, so the alert shows.
                selectedList.value!!.size < maxSelectCount.value!!
            }.apply {
                if (!this) {
                    CustomAlertDialogFragment.create(
                        layoutRes = R.layout.dialog_sys_album_alert_one,
                        tipStr = fragment.resources.getString(
                            R.string.sys_album_max_select_count,
                            fragment.viewModel.maxSelectCount.value
                        ),
                        doneResId = R.string.sys_album_dialog_confirm,
                        onResult = NoopDialogCallback
                    ).apply {
                        // Any earlier limit dialog is dismissed first, so repeated rejections
                        // leave only one on screen.
                        fragment.limitDialog?.dismiss()
                        fragment.limitDialog = this
                        show(fragment.childFragmentManager, null)
                    }
                }
            }
        }
    }
}
