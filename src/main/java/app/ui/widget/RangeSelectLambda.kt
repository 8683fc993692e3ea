/*
 * If isEnabledCheck allows it, starts a drag selection at pos. It enables the scroller state, sets
 * its start, end and range to that one position, and calls onSelectionStart when the callback is a
 * SelectionCallback.
 */
package app.ui.widget

import com.melvivex.base.view.DragSelectRecyclerview

class RangeSelectLambda(
    private val isEnabledCheck: () -> Boolean,
    private val selectionState: DragSelectRecyclerview.SelectionScroller,
) : Function1<Int, Unit> {

    override fun invoke(pos: Int) {
        if (!isEnabledCheck()) return
        val state = selectionState
        state.enabled = true
        state.startPosition = pos
        state.endPosition = pos
        state.rangeMin = pos
        state.rangeMax = pos
        val callback = state.callback
        if (callback is DragSelectRecyclerview.SelectionScroller.SelectionCallback) {
            callback.onSelectionStart(pos)
        }
    }
}
