/*
 * On each animation frame, sends the view a synthetic ACTION_MOVE event at x 0 and at the animated
 * y.
 */
package app.lock.ui

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import com.wt.applocker.ui.lock.LockAppListFragment

class ViewTouchUpdateListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // 发送模拟的触摸移动事件
        val yPos = animation.animatedValue as Float
        view.dispatchTouchEvent(
            MotionEvent.obtain(
                0L,
                10L,
                MotionEvent.ACTION_MOVE,
                0.0f,
                yPos,
                0
            )
        )
    }
}
