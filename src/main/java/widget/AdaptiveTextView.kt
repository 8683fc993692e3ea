/*
 * Shrinks a text view's size, one pixel at a time, until a single line of text fits, then sets the
 * text. Each candidate size is measured with the view's own paint, and the final size is applied
 * in pixels so the font scale is not applied to it a second time.
 */
package widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * A one-line title that fits its width: setAdaptiveText lowers the text size step by step (down to
 * [minTextSizePx]) until the text fits between the paddings, then shows it. The width must be
 * known, so it is called after the first layout.
 */
class AdaptiveTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The smallest size the text is shrunk to, in pixels (12sp). */
    var minTextSizePx: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics
    )

    fun setAdaptiveText(text: String) {
        val available = width - paddingLeft - paddingRight
        // Before the first layout the width is 0, so the text is set at the current size without
        // shrinking.
        if (available > 0) {
            // Shrinking starts from the current size, so sizes only go down across calls: after a
            // long title shrinks the view, a shorter one keeps the smaller size.
            var size = textSize
            paint.textSize = size
            while (paint.measureText(text) > available && size > minTextSizePx) {
                size -= 1f
                paint.textSize = size
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
        setText(text)
    }
}
