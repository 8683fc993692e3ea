/*
 * Handles the select-all switch for the media fragment. It shows a toast, then either adds every
 * list position to the recycler's selected set or clears that set, and finally redraws the rows
 * near the screen.
 */
package app.media

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import com.rallevex.media.MediaFragment

class SelectAllToggle(private val fragment: MediaFragment) : (Boolean) -> Unit {
    override fun invoke(selectAll: Boolean) {
        fragment.showToast(if (selectAll) "全选文件" else "取消全选文件")
        if (selectAll) {
            val recyclerView = fragment.binding.recyclerView
            val adapter = recyclerView.adapter as ListAdapter<*, *>
            val size = adapter.currentList.size
            // Positions 0 through size minus 1 are added; for an empty list the range is empty and
            // nothing is added.
            for (i in 0..size - 1) {
                recyclerView.selectedPositions.add(i)
            }
        } else {
            fragment.binding.recyclerView.selectedPositions.clear()
        }

        // Redraws only a band around the visible rows, not the whole list, kept inside the list.
        val recyclerView = fragment.binding.recyclerView
        val adapter = recyclerView.adapter as MediaListAdapter
        val layoutManager =
            fragment.binding.recyclerView.layoutManager as GridLayoutManager
        // Example: with rows 30 to 45 visible in a 50-item list, first is 20 and last is 49, so 30
        // rows are redrawn.
        val first = maxOf(layoutManager.findFirstVisibleItemPosition() - 10, 0)
        val last = minOf(layoutManager.findLastVisibleItemPosition() + 20, adapter.itemCount - 1)
        // For an empty list, last drops to -1 while first stays at 0, so this check skips the
        // call.
        if (last >= first) adapter.notifyItemRangeChanged(first, last - first + 1)

    }

}
