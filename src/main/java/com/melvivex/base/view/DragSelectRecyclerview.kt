/*
 * A RecyclerView that detects a sideways swipe on a row, plus touch helpers for drag-to-select
 * across rows. The view watches raw touches, and once a move passes 50 px horizontally it reports
 * the row under the down point. SelectionScroller is an item touch listener that, once enabled,
 * follows the finger and auto-scrolls near the top and bottom edges. It turns the range from the
 * start row to the finger into incremental selectRange calls. SelectionHandler maps those calls,
 * by mode, onto a SelectionHost that owns the real selected set.
 */
package com.melvivex.base.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.core.widget.ScrollerCompat

class DragSelectRecyclerview(context: Context, attrs: AttributeSet) : RecyclerView(
    context, attrs
) {
    private var downX = 0f
    private var lastX = 0f
    private var downY = 0f
    private var sideslipStartCallback: ((Int) -> Unit)? = null
    val selectedPositions: HashSet<Int> = HashSet()
    /**
     * Set by the first move past 50 px, so the sideslip callback fires at most once per gesture;
     * it is cleared only on up or cancel.
     */
    private var gestureDecided = false


    fun setSideslipStartCallback(callback: (Int) -> Unit) {
        sideslipStartCallback = callback
    }

    override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        val action = e.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
            }

            MotionEvent.ACTION_MOVE -> {
                if (!gestureDecided) {
                    lastX = e.x
                    val y = e.y
                    // Vertical travel is checked first and only marks the gesture as decided;
                    // thresholds are raw pixels, not dp. Example: down at (100, 200) and a move to
                    // (160, 220) give dy 20 and dx 60, so the horizontal branch runs.
                    if ((downY - y > 50) || (y - downY > 50)) {
                        gestureDecided = true
                    } else if ((downX - lastX > 50) || (lastX - downX > 50)) {
                        gestureDecided = true
                        // 触发侧滑事件
                        val child = findChildViewUnder(downX, downY)
                        if (child != null) {
                            val holder = getChildViewHolder(child)
                            val pos = if (holder != null) holder.adapterPosition else RecyclerView.NO_POSITION
                            if (pos != RecyclerView.NO_POSITION) {
                                sideslipStartCallback?.invoke(pos)
                            }
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                gestureDecided = false
            }
        }
        return super.dispatchTouchEvent(e)
    }

    fun toggleSelection(position: Int) {
        if (selectedPositions.contains(position)) {
            selectedPositions.remove(position)
        } else {
            selectedPositions.add(position)
        }
    }

    /**
     * 拖动选择的触摸监听器，拖到列表边缘时自动滚动
     */
    class SelectionScroller : RecyclerView.OnItemTouchListener {
        /**
         * Receives the range changes from updateSelection; if it is also a SelectionCallback,
         * resetState reports the end position to it.
         */
        var callback: RangeSelector? = null
        /**
         * Last range reported to callback, inclusive, or -1 when nothing has been reported since
         * the last reset.
         */
        var rangeMin: Int = 0
        var rangeMax: Int = 0
        /**
         * Last touch point inside an auto-scroll zone, replayed by the auto-scroll loop;
         * Float.MIN_VALUE means there is none.
         */
        var lastX: Float = 0f
        var lastY: Float = 0f

        /**
         * 列表往下滚动的速度，正值是向下滚动，负值是向上滚动
         */
        private var scrollSpeed = 0

        /**
         * 是否处于选择状态
         */
        var enabled = false

        /**
         * 顶部区域（或越界）的自动滚动是否已启动
         */
        private var dragging = false

        /**
         * 底部区域的自动滚动是否已启动
         */
        private var scrollingDown: Boolean = false

        /**
         * 选择边界上的触发区域
         */
        private var edgeSize = (Resources.getSystem().displayMetrics.density * 56).toInt()

        /**
         * 顶部是否触发滚动
         */
        private var autoScrollTop: Boolean = true

        /**
         * 底部是否触发滚动
         */
        private var autoScrollBottom: Boolean = true

        /**
         * 选择的起始位置
         */
        var startPosition = 0

        /**
         * RecyclerView
         */
        private var recyclerView: RecyclerView? = null

        /**
         * 当前结束位置
         */
        var endPosition = 0

        /**
         * 顶部触发区域的下边界
         */
        private var topEdge = 0

        /**
         * 底部边缘最小值
         */
        private var bottomEdgeStart = 0

        /**
         * View的底部位置，[RecyclerView.getHeight]
         */
        private var viewBottom = 0

        /**
         * 使用[OverScroller]的[OverScroller.computeScrollOffset]的方法控制滚动
         */
        private var scroller: ScrollerCompat? = null

        /**
         * 滚动逻辑处理
         */
        private val autoScrollRunnable: Runnable = object : Runnable {
            // Runs once per animation frame while the scroller is still running. The scroller only
            // acts as a clock for the 100000 ms passed to startScroll; the distance moved each
            // frame comes from scrollSpeed.
            override fun run() {
                if (scroller == null) return
                if (scroller!!.computeScrollOffset()) {
                    var speed = scrollSpeed
                    // Clamped to 16 px per frame in either direction.
                    if (scrollSpeed > 0) speed = Math.min(scrollSpeed, 16)
                    else speed = Math.max(scrollSpeed, -16)
                    recyclerView!!.scrollBy(
                        0, speed
                    )
                    // Re-checking the row under the held finger after each step selects rows as
                    // they slide beneath it, since a still finger sends no move events.
                    if (lastX != Float.MIN_VALUE && lastY != Float.MIN_VALUE) {
                        updateSelection(recyclerView!!, lastX, lastY)
                    }

                    recyclerView!!.postOnAnimation(this)
                }
            }
        }

        /**
         * 自动滚动列表重置
         */
        private fun resetState() {
            // Clearing enabled means the caller must enable selection again after every reset,
            // including the reset on a down event.
            enabled = false
            (callback as? SelectionCallback)?.onSelectionEnd(endPosition)
            // The end is reported before it is cleared; startPosition -1 equals
            // RecyclerView.NO_POSITION, which stops updateSelection from reporting.
            endPosition = -1
            startPosition = -1
            rangeMax = -1
            rangeMin = -1
            dragging = false
            scrollingDown = false
            lastX = Float.MIN_VALUE
            lastY = Float.MIN_VALUE
            stopAutoScroll()
        }

        /**
         * 开始自动滚动
         */
        private fun startAutoScroll(
        ) {
            if (recyclerView == null) return
            val context = recyclerView!!.context
            if (scroller == null) {
                scroller = ScrollerCompat.create(
                    context,
                    LinearInterpolator()
                )
            }
            // A running scroll is left alone, so moving into another edge zone only changes
            // scrollSpeed; pending posts are removed before a restart so a stale one cannot start
            // a second loop.
            if (scroller!!.isFinished) {
                recyclerView!!.removeCallbacks(autoScrollRunnable)
                scroller!!.startScroll(
                    0, scroller!!.currY, 0,
                    5000, 100000
                )
                recyclerView!!.postOnAnimation(autoScrollRunnable)
            }
        }

        private fun stopAutoScroll() {
            if (scroller != null && !scroller!!.isFinished) {
                recyclerView!!.removeCallbacks(autoScrollRunnable)
                scroller!!.abortAnimation()
            }
        }

        override fun onInterceptTouchEvent(
            rv: RecyclerView, event: MotionEvent
        ): Boolean {
            // Returns false when disabled or when the adapter is empty; adapter!! throws if no
            // adapter is set.
            if (!enabled) return false
            if (rv.adapter!!.itemCount == 0) return false
            val action = event.actionMasked
            // A down or extra pointer down resets everything, including enabled, so the listener
            // still intercepts but onTouchEvent then ignores the gesture.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) resetState()
            recyclerView = rv

            // Zones are recomputed from the current height. With density 3, edgeSize is 168 px, so
            // on a 2000 px list the top zone is y 0..168 and the bottom zone is 1832..2000.
            topEdge = 0 + edgeSize
            bottomEdgeStart = rv.getHeight() + 0 - edgeSize
            viewBottom = rv.getHeight() + 0
            return true
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        }

        override fun onTouchEvent(view: RecyclerView, e: MotionEvent) {
            if (!enabled) return
            val action = e.actionMasked
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
                resetState()
                return
            }
            if (action == MotionEvent.ACTION_MOVE) {
                // Outside the edge zones the finger drives the selection directly; inside them the
                // auto-scroll loop does it with the saved point.
                if (!dragging && !scrollingDown) updateSelection(view, e.x, e.y)
                val y = e.y.toInt()
                // Top zone: speed grows toward the edge. With topEdge 168, y 0 gives -16, y 84
                // gives -8 and y 168 gives 0. If the list is shorter than two edge sizes, the
                // zones overlap and this branch wins.
                if (y in 0..topEdge) {
                    lastX = e.x
                    lastY = e.y
                    scrollSpeed = (16 *
                            (((topEdge - 0).toFloat() - (y - 0).toFloat()) / (topEdge - 0).toFloat()) *
                            -1f).toInt()
                    if (!dragging) {
                        dragging = true
                        startAutoScroll()
                    }
                    return
                } else if (autoScrollTop && y < 0) {
                    lastX = e.x
                    lastY = e.y
                    scrollSpeed = -16
                    if (!dragging) {
                        dragging = true
                        startAutoScroll()
                    }
                    return
                } else if (y in bottomEdgeStart..viewBottom) {
                    lastX = e.x
                    lastY = e.y
                    scrollSpeed =
                        (16 *
                                ((y - bottomEdgeStart).toFloat() /
                                        (viewBottom - bottomEdgeStart).toFloat()))
                            .toInt()
                    if (!scrollingDown) {
                        scrollingDown = true
                        startAutoScroll()
                    }
                    return
                } else if (autoScrollBottom && y > viewBottom) {
                    lastX = e.x
                    lastY = e.y
                    scrollSpeed = 16
                    if (!scrollingDown) {
                        scrollingDown = true
                        startAutoScroll()
                    }
                    return
                } else {
                    // Back in the middle, both auto-scroll flags drop, the saved point is cleared
                    // and scrolling stops.
                    scrollingDown = false
                    dragging = scrollingDown
                    lastX = Float.MIN_VALUE
                    lastY = Float.MIN_VALUE
                    stopAutoScroll()
                    return
                }
            }
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP) {
                resetState()
            }
        }

        /**
         * Compares the row under (x, y) with the last reported range, so only rows entering or
         * leaving the range are sent. Example: start 5 and last range 5..8; moving to row 3 gives
         * min 3 and max 5, so rows 3..4 are selected and 6..8 deselected.
         */
        private fun updateSelection(view: RecyclerView, x: Float, y: Float) {
            val child = view.findChildViewUnder(x, y)
            if (child != null) {
                val holder = view.getChildViewHolder(child)
                val position = if (holder != null) holder.adapterPosition else RecyclerView.NO_POSITION
                if (position != RecyclerView.NO_POSITION && endPosition != position) {
                    endPosition = position
                    // While startPosition is -1 (no drag started) positions are tracked but
                    // nothing is reported.
                    if (callback != null && startPosition != RecyclerView.NO_POSITION && position != -1) {
                        val min = Math.min(startPosition, position)
                        val max = Math.max(startPosition, endPosition)
                        if (rangeMin != -1 && rangeMax != -1) {
                            if (min > rangeMin) {
                                callback!!.selectRange(rangeMin, min - 1, false)
                            } else if (min < rangeMin) {
                                callback!!.selectRange(min, rangeMin - 1, true)
                            }
                            if (max > rangeMax) {
                                callback!!.selectRange(rangeMax + 1, max, true)
                            } else if (max < rangeMax) {
                                callback!!.selectRange(max + 1, rangeMax, false)
                            }
                        } else {
                            callback!!.selectRange(min, max, true)
                        }
                        rangeMin = min
                        rangeMax = max
                    }
                }
            }
        }

        /**
         * 选择回调，范围选择回调，单项选择
         */
        interface RangeSelector {
            /**
             * In calls from updateSelection, start is never above end; select is true for rows
             * entering the range and false for rows leaving it.
             */
            fun selectRange(start: Int, end: Int, select: Boolean)
        }

        /**
         * 选择回调，范围选择回调，开始/结束选择回调
         */
        interface SelectionCallback : RangeSelector {
            fun onSelectionStart(pos: Int)
            fun onSelectionEnd(pos: Int)
        }

        init {
            resetState()
        }
    }

    /**
     * 滚动状态监听器的实现，实现多种选择模式
     *
     */
    class SelectionHandler(scroller: SelectionHost) : SelectionScroller.SelectionCallback {
        /**
         * Receives every effective change; only onSelectionStart passes updateSnapshot as true.
         */
        val scroller: SelectionHost

        /**
         * 选择模式：1 范围内按拖动方向选择；2 范围内相对快照反选；
         * 3 范围内统一设为与起点相反的状态；4 同3，离开范围时恢复快照
         */
        public var mode: Int = 1

        /**
         * 开始选择时的选择快照
         */
        private var snapshot: HashSet<Int>? = null

        /**
         * 开始选择时的对应位置是否被选中
         */
        private var selectedAtStart = false

        /**
         * @param scroller 宿主，就是当前实例传入scroller的类或者接口对象
         */
        init {
            this.scroller = scroller
        }

        fun applyRange(start: Int, end: Int, select: Boolean) {
            scroller.selectRange(start, end, select, false)
        }

        override fun onSelectionStart(pos: Int) {
            // Copies the host's set so later host changes don't alter the snapshot; a null set
            // gives an empty snapshot.
            snapshot = HashSet()
            val selected = scroller.getSelectedSet()
            if (selected != null) {
                snapshot!!.addAll(selected)
            }
            selectedAtStart = snapshot!!.contains(pos)
            when (mode) {
                // Mode 1 selects the start row and mode 2 flips it relative to the snapshot; modes
                // other than 1 to 4 do nothing here or in selectRange.
                1 -> scroller.selectRange(pos, pos, true, true)
                2 -> scroller.selectRange(pos, pos, !snapshot!!.contains(pos), true)
                3, 4 -> {
                    // 开始选项用于决定整个选择均需要选中还是均需要取消：如果开启时选项未选中则均需选中，否则均需取消。本行用于处理拖动开始时的选项。
                    scroller.selectRange(pos, pos, !selectedAtStart, true)
                }
            }
        }

        override fun onSelectionEnd(pos: Int) {
            // Drops the snapshot that modes 2 and 4 read in selectRange.
            snapshot = null
        }

        override fun selectRange(start: Int, end: Int, select: Boolean) {
            when (mode) {
                4 -> {
                    // Mode 4, per row: entering sets the opposite of the start row's state, and
                    // leaving restores the row's state from the snapshot. Example: with the start
                    // row unselected and row 7 in the snapshot, entering selects row 7 and leaving
                    // keeps it selected.
                    if (start > end) return
                    var i = start
                    while (i <= end) {
                        applyRange(
                            i, i, if (select) !selectedAtStart
                            else snapshot!!.contains(i)
                        )
                        ++i
                    }
                }

                2 -> {
                    // Mode 2 inverts rows against the snapshot on entry and restores them on exit.
                    // A row in the snapshot is deselected on entering and reselected on leaving,
                    // and a row outside it gets the reverse; with no snapshot, every call selects.
                    if (start > end) return
                    var i = start
                    while (i <= end) {
                        applyRange(
                            i, i, !(snapshot != null && select == snapshot!!.contains(i))
                        )
                        i++
                    }
                }

                3 -> {
                    // Mode 3 sets the whole span at once without using the snapshot. With the
                    // start row selected, entering deselects and leaving reselects.
                    val action = select != selectedAtStart
                    scroller.selectRange(start, end, action, false)
                }

                1 -> scroller.selectRange(start, end, select, false)
            }
        }

        /**
         * 选择宿主，提供当前选择集合并执行选择操作
         */
        interface SelectionHost {
            /**
             * 获取选择集合
             *
             * @return
             */
            fun getSelectedSet(): Set<Int>?

            /**
             * 统一的选择入口
             *
             * @param start 开始位置
             * @param end 结束位置
             * @param action 动作模式：false:删除，true:新增
             * @param updateSnapshot 是否为开始选择时的调用
             */
            fun selectRange(
                start: Int, end: Int, action: Boolean,
                updateSnapshot: Boolean
            )
        }
    }
}
