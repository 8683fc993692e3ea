/*
 * Sets the alpha and vertical offset of a FloatingTipView from the animator value, which runs from
 * 0 to showDuration, in three phases: fade in, hold and fade out. On the final value it removes
 * the view from its parent.
 */
package app.ui.widget

import android.animation.ValueAnimator
import android.view.ViewGroup

class FadeAnimatorListener(
    private val toast: FloatingTipView,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float

        if (progress <= toast.fadeInPoint) {
            // 淡入阶段
            val fadeInRatio = progress / toast.fadeInPoint.toFloat()
            toast.translationY = toast.slideDistance / 2f * (1f - fadeInRatio)
            toast.alpha = 0.5f + progress / 2f / toast.fadeInPoint.toFloat()
        } else if (progress > toast.showDuration - toast.fadeOutDuration) {
            // 淡出阶段
            toast.translationY = toast.slideDistance * (1f - (toast.showDuration - progress) / toast.fadeOutDuration.toFloat())
            toast.alpha = (toast.showDuration - progress) / toast.fadeOutDuration.toFloat()

            // 动画结束，移除视图
            if (progress >= toast.showDuration) {
                toast.alpha = 0f
                val parent = toast.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(toast)
                }
            }
        } else {
            // 持续显示阶段
            toast.translationY = 0f
            toast.alpha = 1f
        }
    }
}
