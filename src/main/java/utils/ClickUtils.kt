package utils

import android.os.SystemClock
import android.view.View

/**
 * Click listeners that drop repeated taps: a tap within [ClickUtils.DEFAULT_INTERVAL] ms of the
 * last accepted tap (on any view) is ignored, so a double tap cannot open a screen twice.
 * One helper for every name the tree calls it by (ClickUtils.click / throttleClick,
 * clickWithInterval, clickNoRepeat, clickWithDelay, onSingleClick, setClickListener, click).
 */
object ClickUtils {
    const val DEFAULT_INTERVAL = 500L

    private var lastClickTime = 0L

    /** True when this tap comes at least [interval] ms after the last accepted one. */
    @JvmStatic
    fun accept(interval: Long = DEFAULT_INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) {
            return false
        }
        lastClickTime = now
        return true
    }

    @JvmStatic
    fun throttleClick(view: View, action: (View) -> Unit) {
        view.clickWithInterval(DEFAULT_INTERVAL, action)
    }

    @JvmStatic
    fun click(view: View, action: (View) -> Unit) {
        view.clickWithInterval(DEFAULT_INTERVAL, action)
    }
}

fun View.clickWithInterval(interval: Long = ClickUtils.DEFAULT_INTERVAL, action: (View) -> Unit) {
    setOnClickListener { v ->
        if (ClickUtils.accept(interval)) {
            action(v)
        }
    }
}
