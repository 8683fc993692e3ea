/*
 * Pushes each emitted app list into the list fragment's adapter, wrapping every AppInfo in an
 * ItemWrapper, then hides the progress bar and shows the empty tip only for an empty list.
 */
package fragments

import android.view.View
import androidx.lifecycle.Observer
import app.backup.AppInfo
import app.ui.hideapps.HideAppListAdapter
import recycler.ItemWrapper

class AppListObserver(private val fragment: HideAppListFragment) : Observer<List<AppInfo>> {
    override fun onChanged(appList: List<AppInfo>) {
        // The cast assumes the list fragment installed a HideAppListAdapter.
        val adapter = fragment.binding.recyclerView.adapter as HideAppListAdapter
        adapter.submitList(appList.map(::ItemWrapper))
        fragment.binding.progressBar.visibility = View.GONE
        fragment.binding.emptyTip.visibility =
            if (appList.isEmpty()) View.VISIBLE
            else View.GONE
    }
}
