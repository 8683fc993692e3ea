package app.lock.ui

import com.wt.applocker.ui.lock.LockAppListFragment
import fc.ExceptionWrapper

class ListStateProvider(private val fragment: LockAppListFragment) : Function0<Any?> {

    /**
     * Every call returns a fresh ExceptionWrapper.fromFragment result for the fragment.
     */
    override fun invoke(): Any? = ExceptionWrapper.fromFragment(fragment)
}
