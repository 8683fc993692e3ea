/*
 * Animation listener that makes a finished slide permanent; its start and repeat callbacks are
 * empty.
 */
package app.init

import android.view.View
import android.view.animation.Animation

/**
 * Ends a TranslateAnimation by moving the view itself to where the animation left it. The
 * animation only draws the view moved; without this the row would jump back when it ends.
 */
class SlideAnimationListener(
    private val view: View,
    private val toX: Float,
    private val toY: Float
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationRepeat(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // The animation is cleared before the translation is set, so its final transform is not
        // drawn on top of the new position.
        view.clearAnimation()
        view.translationX = toX
        view.translationY = toY
    }
}
