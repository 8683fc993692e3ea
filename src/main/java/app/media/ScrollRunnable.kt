/*
 * Scrolls one of two lists, chosen by kind. Kind 0 jumps the media fragment's recycler view to the
 * top. Any other kind smooth-scrolls the locked-app list to the first row whose label equals the
 * pending search query. FragmentDataObserver passes it as the commit callback of submitList.
 */
package app.media

import androidx.fragment.app.Fragment
import com.rallevex.media.MediaFragment
import com.wt.applocker.ui.lock.LockAppListFragment
import app.lock.adapter.LockingListAdapter

class ScrollRunnable(private val target: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as MediaFragment
                fragment.binding.recyclerView.scrollToPosition(0)
            }

            else -> {
                val fragment = target as LockAppListFragment
                val adapter = fragment.binding.rvLocking.adapter as LockingListAdapter
                // An empty query means no search is pending, so nothing scrolls.
                if (fragment.searchQuery.isNotEmpty()) {
                    val position = adapter.currentList.indexOfFirst { it.item.label == fragment.searchQuery }
                    // The query is cleared before the bounds check, so it is used only once even
                    // when no label matches (position -1).
                    fragment.searchQuery = ""
                    if (position >= 0 && position < adapter.itemCount) {
                        fragment.binding.rvLocking.smoothScrollToPosition(position)
                    }
                }
            }
        }
    }
}
