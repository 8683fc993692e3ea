/*
 * When the user starts dragging the list, closes the adapter's leading and trailing swipe menus
 * and reports this through swipeListener. It uses the recycler view from the constructor, not the
 * callback's argument.
 */
package app.ui.widget

import androidx.recyclerview.widget.RecyclerView
import com.melvivex.base.view.SwipeRecyclerview

class ScrollStateListener(
    private val recyclerView: SwipeRecyclerview,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView2: RecyclerView, newState: Int) {
        val adapter = recyclerView.getAdapter()
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // The adapter must be a SwipeAdapter, or the cast throws on the first drag.
            val swipeAdapter = adapter as SwipeRecyclerview.SwipeAdapter<*>
            val leadingAction = swipeAdapter.leadingAction
            leadingAction?.menuLayout?.close()
            val trailingAction = swipeAdapter.trailingAction
            trailingAction?.menuLayout?.close()
            recyclerView.swipeListener?.onMenuClosed()
        }
    }
}
