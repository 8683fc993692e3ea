/*
 * Wraps a LinearLayoutManager whose smooth scrolling brings the target item to the centre of the
 * list, not just into view. smoothScrollToPosition builds a new GalleryScroller for each call, and
 * that scroller's overrides set the final offset and the speed.
 */
package com.melvivex.base.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class GalleryRecyclerView {
    class GalleryLayoutManager(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : LinearLayoutManager(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        override fun smoothScrollToPosition(
            view: RecyclerView, state: RecyclerView.State, position: Int,
        ) {
            val smoothScroller: RecyclerView.SmoothScroller = GalleryScroller(view.context)
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }

        class GalleryScroller(context: Context) : LinearSmoothScroller(context) {

            /**
             * Moves the item's centre onto the box's centre, ignoring snapPreference: a box of
             * 0..1080 and an item at 100..400 give 540 - 250 = 290.
             */
            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int,
            ): Int {
                // 将目标项滚动到容器中间
                return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
            }

            /**
             * Milliseconds per pixel: at 480 dpi this is about 0.052 ms, which is 25 ms per inch.
             */
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return 25f / displayMetrics.densityDpi
            }
        }
    }
}
