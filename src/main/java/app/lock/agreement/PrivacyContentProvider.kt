/*
 * Returns the privacy_content string with the app name filled in as its format argument.
 */
package app.lock.agreement

import androidx.fragment.app.FragmentActivity
import com.wt.applock.lockapps.fingerprint.R

class PrivacyContentProvider(
    val activity: FragmentActivity,
) : () -> String {
    override fun invoke(): String {
        return activity.getString(R.string.privacy_content, activity.getString(R.string.app_name))
    }
}
