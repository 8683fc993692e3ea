/*
 * Gives the drag-select host the recycler view's selectedPositions as the selection set. It
 * applies a select or deselect over an inclusive range of positions, changing only the positions
 * whose non-null item the predicate accepts. It then asks the adapter to redraw that range.
 */
package app.ui.widget

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.melvivex.base.view.DragSelectRecyclerview

// 范围选择监听器
class RangeSelectionListener(
    private val recyclerView: DragSelectRecyclerview,
    private val predicate: (Any, Int, Boolean) -> Boolean,
) : DragSelectRecyclerview.SelectionHandler.SelectionHost {

    override fun getSelectedSet(): MutableSet<Int> = recyclerView.selectedPositions

    override fun selectRange(
        startPosition: Int,
        endPosition: Int,
        shouldSelect: Boolean,
        isReset: Boolean
    ) {
        // The adapter must be a ListAdapter, or the cast throws.
        val adapter = recyclerView.adapter as ListAdapter<Any, RecyclerView.ViewHolder>
        val list = adapter.currentList

        if (startPosition <= endPosition) {
            // For example, start 2 and end 4 visit positions 2, 3 and 4; a position outside
            // currentList throws.
            for (pos in startPosition..endPosition) {
                val item = list[pos]
                if (item != null && predicate(item, pos, shouldSelect)) {
                    if (shouldSelect) {
                        recyclerView.selectedPositions.add(pos)
                    } else {
                        recyclerView.selectedPositions.remove(pos)
                    }
                }
            }
        }
        // 通知时也应更新范围中的所有位置
        adapter.notifyItemRangeChanged(startPosition, endPosition - startPosition + 1, null)
    }
}
