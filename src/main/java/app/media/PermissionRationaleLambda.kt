/*
 * Shows a permission tip dialog on the media fragment's activity. The dialog carries the
 * album-permission string and uses a SettingsResultHandler bound to that activity as its result
 * handler. The string array passed in is ignored.
 */
package app.media

import app.dialogs.CustomAlertDialogFragment
import app.lock.agreement.SettingsResultHandler
import com.rallevex.media.MediaFragment
import com.wt.applock.lockapps.fingerprint.R

class PermissionRationaleLambda(private val fragment: MediaFragment) :
    Function1<Array<out String>, Unit> {
    override fun invoke(p1: Array<out String>) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        val activity = fragment.requireActivity()
        val message = fragment.getString(R.string.sys_album_permission_to_setting_photo_content)
        val dialog = CustomAlertDialogFragment.create(
            layoutRes = R.layout.dialog_permission_tip,
            tipStr = message,
            onResult = SettingsResultHandler(activity)
        )
        dialog.show(activity.supportFragmentManager, null)
    }
}
