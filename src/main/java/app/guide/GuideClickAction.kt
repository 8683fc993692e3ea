/*
 * Click handler for a guide's button. Both guide views are removed from the content container
 * before action runs, so the action sees the page without the overlay.
 */
package app.guide

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

/**
 * Tap on the guide's button: the guide and its dimmed background leave the page, then the action
 * the guide points at runs.
 */
class GuideClickAction(
    private val action: () -> Unit,
    private val content: ViewGroup,
    private val guide: ViewDataBinding,
    private val guideBg: ViewDataBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        content.removeView(guide.root)
        content.removeView(guideBg.root)
        action()
    }
}
