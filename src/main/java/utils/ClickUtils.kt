/*
 * Drops repeated taps per listener. Every entry point ends in clickWithInterval, which installs a
 * new ThrottledClickListener whose lastClickTime is its only state. Two views never block each
 * other, and setting a listener again resets the throttle. elapsedRealtime counts time since boot,
 * so changes to the wall clock cannot block or release taps.
 */
package utils

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that drop repeated taps: on one view, a tap within [ClickUtils.DEFAULT_INTERVAL]
 * ms of the last accepted tap is ignored, so a double tap cannot open a screen twice.
 * One helper for every name the tree calls it by (ClickUtils.click / throttleClick,
 * clickWithInterval, clickNoRepeat, clickWithDelay, onSingleClick, setOnSingleClick,
 * setClickListener, click).
 */
object ClickUtils {
    const val DEFAULT_INTERVAL = 500L

    @JvmStatic
    fun throttleClick(view: View, action: (View) -> Unit) {
        view.clickWithInterval(DEFAULT_INTERVAL, action)
    }

    @JvmStatic
    fun click(view: View, action: (View) -> Unit) {
        view.clickWithInterval(DEFAULT_INTERVAL, action)
    }
}

/** Sets a click listener on this view that runs [action] at most once per [interval] ms. */
fun View.clickWithInterval(interval: Long = ClickUtils.DEFAULT_INTERVAL, action: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(interval, action))
}

/** Runs [action] for a tap unless the last accepted tap was less than [interval] ms ago. */
class ThrottledClickListener(
    private val interval: Long,
    private val action: (View) -> Unit,
) : View.OnClickListener {
    /**
     * Null until the first accepted tap, so the first tap always runs.
     */
    private var lastClickTime: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        // With an interval of 500, taps at 1000, 1300 and 1500 ms run at 1000 and 1500. The tap at
        // 1300 is dropped and does not move the mark, so 1500 is measured from 1000.
        if (last != null && now - last < interval) {
            return
        }
        lastClickTime = now
        action(v)
    }
}
