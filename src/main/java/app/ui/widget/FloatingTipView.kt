/*
 * Shows one floating tip at a time inside a ConstraintLayout. show() keeps a single instance in
 * the companion and clamps the duration. It also constrains the tip to the centre of the parent
 * and restarts a ValueAnimator whose FadeAnimatorListener fades the tip in and out. That listener
 * removes the view at the end, which detaches it. Detaching drops the animator and the shared
 * instance, so the next call builds a new view.
 */
package app.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.util.DimensionUtils

/**
 * 浮动提示视图
 * 用于显示临时的消息提示，支持动画效果和自动消失
 * */
class FloatingTipView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * Built on the first show of an instance, with its value range and duration taken from
     * showDuration at that moment, and reused on later shows.
     */
    var animator: ValueAnimator? = null
    // 从下方滑入的距离 (dp转换为px)
    var slideDistance = 5 * context.resources.displayMetrics.density + 0.5f
    /**
     * This and the two fields below are in the animator's value units, which run from 0 to
     * showDuration.
     */
    var showDuration = 3000L
    var fadeInPoint = 20L
    var fadeOutDuration = 100L

    /**
     * Clearing current here keeps show() from reusing a view that has been taken out of the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        animator = null
        current = null
    }

    companion object {
        /**
         * The one tip that is shown or reused; it is null until the first show and again after a
         * detach.
         */
        private var current: FloatingTipView? = null

        fun show(
            contentView: View,
            parentLayout: ConstraintLayout,
            duration: Long = 3000L,
            rotation: Float = 0f,
        ): FloatingTipView {
            val existing = current
            if (existing?.parent != null) {
                (existing.parent as ViewGroup).removeView(existing)
            }
            // A view is built only when none is held, and contentView is added only on this path.
            if (current == null) {
                val newView = FloatingTipView(parentLayout.context).also { current = it }

                newView.addView(contentView)
                newView.id = View.generateViewId()
                val layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = DimensionUtils.dpToPx(newView.context, 20).toInt()
                    marginEnd = DimensionUtils.dpToPx(newView.context, 20).toInt()
                }
                newView.layoutParams = layoutParams
                newView.gravity = Gravity.CENTER
                current = newView
            }
            val toastView = current!!
            toastView.rotation = rotation
            // Clamped to 1500..3000, so 5000 becomes 3000, 1000 becomes 1500 and 2000 stays.
            toastView.showDuration = when {
                duration > 3000L -> 3000L
                duration < 1500L -> 1500L
                else -> duration
            }
            // Hidden until the first animation frame sets alpha.
            toastView.alpha = 0f

            val parent = toastView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(toastView)
            }
            parentLayout.addView(toastView)
            // Cloning keeps the constraints of the parent's other children; tying all four sides
            // to the parent centres the tip.
            val constraintSet = ConstraintSet().also { it.clone(parentLayout) }
            constraintSet.connect(toastView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(toastView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(toastView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(toastView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.applyTo(parentLayout)

            if (toastView.animator == null) {
                toastView.animator = ValueAnimator.ofFloat(0f, toastView.showDuration.toFloat()).apply {
                    this.duration = toastView.showDuration
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener(FadeAnimatorListener(toastView))
                }
            }
            // Cancelling first makes a running animation restart from 0.
            toastView.animator?.cancel()
            toastView.animator?.start()
            return toastView
        }
    }
}
