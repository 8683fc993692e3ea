/*
 * A function object that, given a root view, finds tv_tip and makes it show the operation-success
 * tip with a clickable shortcut link.
 */
package fragments

import android.view.View
import android.widget.TextView
import app.lock.ui.AppLockViews
import com.wt.applock.lockapps.fingerprint.R

object ShowOperationSuccessTip : (View) -> Unit {
    override operator fun invoke(v: View) {
        val tvTip = v.findViewById<TextView?>(R.id.tv_tip)
        // Views without a tv_tip child are left unchanged.
        tvTip?.let {
            AppLockViews.setClickableLink(
                it,
                com.wt.applock.lockapps.fingerprint.R.string.operation_successful_tip,
                com.wt.applock.lockapps.fingerprint.R.string.short_cut_compat,
            )
        }
    }
}
