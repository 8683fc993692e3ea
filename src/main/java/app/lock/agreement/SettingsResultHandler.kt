/*
 * On DONE1, sets the openedSettings flag in the app state and opens the system's application
 * details screen for this app. Every other ActionType is ignored.
 */
package app.lock.agreement

import action.ActionType
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.wt.applocker.App

class SettingsResultHandler(val activity: FragmentActivity) : (ActionType) -> Unit {
    override fun invoke(actionType: ActionType) {
        if (actionType == ActionType.DONE1) {
            App.get(activity).appState().openedSettings = true
            val intent = Intent()
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // Builds a URI of the form package:<this package name>, which selects this app's
            // details page.
            intent.setData(Uri.fromParts("package", activity.packageName, null))
            activity.startActivity(intent)
        }
    }
}
