package app.media

import androidx.appcompat.widget.g1_2
import androidx.lifecycle.Observer
import app.base.BaseFragment
import com.melvivex.base.adapter.CommonModelWarpper
import com.rallevex.media.MediaFragment
import com.wt.applocker.ui.lock.LockAppListFragment
import com.wt.applocker.ui.lock.adapter.UnlockListAdapter
import recycler.ItemWrapper

/**
 * kind 0 requires a MediaFragment target. Any other kind requires a LockAppListFragment, and
 * target is cast to match.
 */
class FragmentObserver(private val target: BaseFragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Forwards the value unchanged into pendingSelection. A null value passes through.
            0 -> (target as MediaFragment).viewModel.pendingSelection.value =
                value as List<ItemWrapper>?
            else -> {
                val b = target as LockAppListFragment
                val list = value as List<CommonModelWarpper<Any>>?
                val adapter = b.binding.lockList.adapter as UnlockListAdapter
                adapter.submitList(list, g1_2(b, 2))
                // value must be non-null here, because this cast to a non-null List throws on
                // null.
                b.binding.appsUnlock.bindAppIcons(list as List<CommonModelWarpper<Any>>)
                b.layoutPanels()
            }
        }
    }
}
