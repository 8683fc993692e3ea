/*
 * A blank view that hands its sizing to a caller-set drawCall, invoking it with the current width
 * and height on every layout and every draw pass, so the owner can react to size changes.
 */
package com.wt.applocker.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class ChangedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    View(context, attrs, 0) {

    var drawCall: ((canvasWidth: Int, canvasHeight: Int) -> Unit)? = null


    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCall?.invoke(canvas.width, canvas.height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        drawCall?.invoke(width, height)
    }
}
