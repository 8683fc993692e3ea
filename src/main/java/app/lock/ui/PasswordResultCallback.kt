package app.lock.ui

import com.wt.applocker.ui.lock.LockAppListFragment
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import comment.ReviewDialog

class PasswordResultCallback(
    private val fragment: LockAppListFragment
) : Lambda(2), Function2<Boolean, ReviewDialog, Unit> {
    override fun invoke(granted: Boolean, dialog: ReviewDialog) {
        // The ad is shown only when not granted; the dialog argument is unused.
        if (!granted) {
            LockAppListFragment.showLockAppAd(fragment)
        }
    }
}
