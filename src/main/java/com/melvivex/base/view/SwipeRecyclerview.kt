/*
 * RecyclerView for rows with swipe menus. The open row at each edge is kept on the SwipeAdapter as
 * a SwipeAction holding the row's MenuLayout, and closing a row animates its content back over the
 * menu. The scroll and touch listeners added at construction receive this view, and swipeListener
 * is the hook for hearing that menus closed.
 */
package com.melvivex.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.widget.ScrollStateListener
import app.ui.widget.TouchInterceptListener

/**
 * RecyclerView whose rows can slide aside to show a menu at their leading or trailing edge. The
 * adapter ([SwipeAdapter]) keeps the rows whose menus are open; starting a drag of the list or
 * tapping it closes them and tells [swipeListener].
 */
class SwipeRecyclerview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /** Told whenever the open menus were closed by a drag or a tap on the list. */
    var swipeListener: SwipeListener? = null

    init {
        addOnScrollListener(ScrollStateListener(this))
        addOnItemTouchListener(TouchInterceptListener(this))
    }

    interface SwipeListener {
        fun onMenuClosed()
    }

    /** Adapter of a [SwipeRecyclerview]: the row open at the leading and at the trailing edge. */
    abstract class SwipeAdapter<VH : ViewHolder> : Adapter<VH>() {
        /**
         * Null when no row is open at that edge; each edge records at most one row.
         */
        var leadingAction: SwipeAction? = null
        var trailingAction: SwipeAction? = null
    }

    /** An open row menu: the row's [MenuLayout]. */
    class SwipeAction(val menuLayout: MenuLayout?)

    /**
     * A row whose last child is its content, slid aside while the row's menu shows; [close] slides
     * it back.
     */
    class MenuLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : FrameLayout(context, attrs) {

        /**
         * In a FrameLayout the last child draws on top, so the menu views beneath it show when it
         * slides aside.
         */
        private fun content() = if (childCount > 0) getChildAt(childCount - 1) else null

        fun close() {
            // Animates the content's translationX back to 0 and leaves the menu views as they are;
            // a layout with no children ignores the call.
            content()?.animate()?.translationX(0f)?.start()
        }
    }
}
