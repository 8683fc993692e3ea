/*
 * Passes every touch the recycler view sees to a gesture detector without consuming it. A single
 * tap anywhere in the list closes both swipe menus; a long press only looks up the child's holder.
 */
package app.ui.widget

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.RecyclerView
import com.melvivex.base.view.SwipeRecyclerview

class TouchInterceptListener(
    private val recyclerView: SwipeRecyclerview,
) : RecyclerView.OnItemTouchListener {

    private val gestureDetector = GestureDetectorCompat(
        recyclerView.getContext(),
        LongTapAndTapListener(),
    )

    /**
     * Inner so that both callbacks can reach the recycler view from the constructor.
     */
    inner class LongTapAndTapListener : GestureDetector.SimpleOnGestureListener() {

        override fun onLongPress(event: MotionEvent) {
            val child = recyclerView.findChildViewUnder(event.getX(), event.getY())
            if (child != null) {
                recyclerView.getChildViewHolder(child)
            }
        }

        // A tap looks up the child's holder, closes both swipe menus, reports the close and
        // always counts as consumed.
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            val adapter = recyclerView.getAdapter()
            val child = recyclerView.findChildViewUnder(event.getX(), event.getY())
            if (child != null) {
                recyclerView.getChildViewHolder(child)
            }
            // The adapter must be a SwipeAdapter, or the cast throws on a tap.
            val leadingAction = (adapter as SwipeRecyclerview.SwipeAdapter<*>).leadingAction
            leadingAction?.menuLayout?.close()
            val trailingAction = adapter.trailingAction
            trailingAction?.menuLayout?.close()
            recyclerView.swipeListener?.onMenuClosed()
            return true
        }
    }

    /**
     * Returning false means this listener never intercepts, so children still get the touch.
     * RecyclerView then does not call onTouchEvent below, and the detector sees the events here.
     */
    override fun onInterceptTouchEvent(recyclerView2: RecyclerView, event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        return false
    }

    override fun onTouchEvent(recyclerView2: RecyclerView, event: MotionEvent) {
        gestureDetector.onTouchEvent(event)
    }

    /**
     * Child requests to stop interception are ignored, and this listener keeps no state to reset.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
