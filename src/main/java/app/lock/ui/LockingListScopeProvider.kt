/*
 * Supplies LockAppListFragment's lifecycle scope on demand as a function value, so work launched
 * through it is cancelled with the fragment's lifecycle.
 */
package app.lock.ui

import com.wt.applocker.ui.lock.LockAppListFragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

class LockingListScopeProvider(private val fragment: LockAppListFragment) : Function0<LifecycleCoroutineScope> {

    /**
     * Every call returns the fragment's lifecycle scope, read at the time of the call.
     */
    override fun invoke(): LifecycleCoroutineScope = fragment.lifecycleScope
}
