package app.lock.ui

import com.wt.applocker.ui.lock.LockAppListFragment
import comment.ReviewDialog

class PasswordResultCallback(
    private val fragment: LockAppListFragment
) : (Boolean, ReviewDialog) -> Unit {
    override fun invoke(granted: Boolean, dialog: ReviewDialog) {
        // The ad is shown only when not granted; the dialog argument is unused.
        if (!granted) {
            fragment.showLockAppAd()
        }
    }
}
