/*
 * Action that, when invoked, finishes the held activity.
 */
package app.lock.agreement

import androidx.fragment.app.FragmentActivity

class FinishAction(val activity: FragmentActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
