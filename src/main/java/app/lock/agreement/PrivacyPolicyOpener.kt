/*
 * Passes the policy title and the policy link to AgreementActivity.start, with the app name added
 * after a '#' as the link's fragment.
 */
package app.lock.agreement

import androidx.fragment.app.FragmentActivity
import com.melvivex.base.agreement.AgreementActivity
import com.wt.applock.lockapps.fingerprint.R

class PrivacyPolicyOpener(val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        AgreementActivity.start(
            activity,
            activity.getString(R.string.setting_policy),
            "${activity.getString(R.string.privacy_policy_link)}#${activity.getString(R.string.app_name)}")
    }
}
