/*
 * Routes each LiveData value to one of two fragments, chosen by kind. Kind 0 feeds a
 * MediaFragment's shownMedias; any other kind refreshes a LockAppListFragment's unlock list and
 * icon row, then its panel layout. target must be the fragment type that matches kind, and the
 * value must hold matching elements, or the casts throw.
 */
package app.media

import androidx.lifecycle.Observer
import androidx.fragment.app.Fragment
import com.rallevex.media.MediaFragment
import com.wt.applocker.ui.lock.LockAppListFragment
import app.backup.AppInfo
import app.lock.adapter.UnlockListAdapter
import app.lock.ui.AppLockViews
import model.MediaItem
import recycler.ItemWrapper

class FragmentObserver(private val target: Fragment, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Forwards the value unchanged into shownMedias. A null value passes through.
            0 -> (target as MediaFragment).viewModel.shownMedias.value =
                value as List<ItemWrapper<MediaItem>>?
            else -> {
                val fragment = target as LockAppListFragment
                val list = value as List<ItemWrapper<AppInfo>>?
                val adapter = fragment.binding.lockList.adapter as UnlockListAdapter
                adapter.submitList(list, ScrollRunnable(fragment, 2))
                AppLockViews.bindAppIcons(fragment.binding.appsUnlock, list as List<ItemWrapper<AppInfo>>)
                // Runs last, after both the list and the icon row have been given the new data.
                fragment.layoutPanels()
            }
        }
    }
}
