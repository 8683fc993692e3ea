/*
 * Two-argument callback that makes LockAppListFragment show its lock-app ad when the shown flag is
 * false.
 */
package app.lock.ui

import com.wt.applocker.ui.lock.LockAppListFragment
import comment.ReviewDialog

class ReviewDialogCallback(
    private val fragment: LockAppListFragment
) : (Boolean, ReviewDialog) -> Unit {
    override fun invoke(shown: Boolean, dialog: ReviewDialog) {
        // The ad is shown only when no review dialog was shown; the dialog argument is unused.
        if (!shown) {
            fragment.showLockAppAd()
        }
    }
}
