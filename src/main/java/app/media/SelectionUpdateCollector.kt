/*
 * Refreshes the media grid after a selection change described by a range. It clears the selected
 * flag on the item at the range's position and redraws that cell. It then redraws each visible
 * entry in the selection order whose order is at or after the range's order, so their badge
 * numbers update. It runs as a suspend function that takes a coroutine scope and does not use it.
 */
package app.media

import androidx.recyclerview.widget.GridLayoutManager
import com.rallevex.media.MediaFragment
import kotlinx.coroutines.CoroutineScope
import model.MediaRange

class SelectionUpdateCollector(
    private val fragment: MediaFragment,
    private val range: MediaRange
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = update()

    suspend fun update() {

        val topBinding = fragment.binding

        val layoutManager =
            fragment.binding.recyclerView.layoutManager as GridLayoutManager
        val min = layoutManager.findFirstVisibleItemPosition()
        val max = layoutManager.findLastVisibleItemPosition()

        // 当前图取消
        val adapter = topBinding.recyclerView.adapter as MediaListAdapter
        val position = range.position
        // The bounds check guards against a position beyond the current list, and the item is
        // null-checked before its flag is read.
        if (position < adapter.itemCount) {
            val wrapper = adapter.currentList[position]
            val item = wrapper.item
            if (item != null && item.selected) {
                item.selected = false
                adapter.notifyItemChanged(range.position)
            }
        }

        val iterator = fragment.viewModel.selectionOrder.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // Only positions inside the first-to-last visible window are redrawn here.
            if (next.order >= range.order && next.position in min..max) {
                fragment.binding.recyclerView.adapter!!.notifyItemChanged(next.position)
            }
        }
    }
}
