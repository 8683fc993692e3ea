/*
 * Reads five privacy tip pieces fresh from resources on each call, in a fixed order: header,
 * userAgreement, and, privacyPolicy, tail.
 */
package app.lock.agreement

import androidx.fragment.app.FragmentActivity
import com.wt.applock.lockapps.fingerprint.R

class PrivacyTipsProvider(val activity: FragmentActivity) : () -> Array<String> {
    override fun invoke(): Array<String> = arrayOf(
        activity.getString(R.string.privacy_tip_header),
        activity.getString(R.string.privacy_tip_userAgreement),
        activity.getString(R.string.privacy_tip_and),
        activity.getString(R.string.privacy_tip_privacyPolicy),
        activity.getString(R.string.privacy_tip_tail),
    )
}
