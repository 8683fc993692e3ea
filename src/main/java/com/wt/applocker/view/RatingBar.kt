/*
 * Draws a row of starCount stars, the first starNum filled, using drawables read from the
 * RatingBar styleable attributes. onDraw recomputes the gap so the stars span the full width. If
 * that gap would drop below 8dp, it fixes the gap at 8dp and narrows each star instead. Setting
 * starNum triggers a redraw.
 */
package com.wt.applocker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.wt.applock.lockapps.fingerprint.R

class RatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    View(context, attrs, 0) {

    /**
     * The setter invalidates, so changing the rating repaints the bar at once.
     */
    var starNum = 0
        set(value) {
            field = value
            invalidate()
        }

    var selectColor = Color.BLACK

    var unSelectColor = Color.GRAY

    var starEmptyDrawable: Drawable? = null

    var starFillDrawable: Drawable? = null

    var starSelectEmptyDrawable: Drawable? = null

    var starSelectFillDrawable: Drawable? = null

    var starPadding = 15f

    var starCount = 5

    private val paint = Paint().apply {
        isAntiAlias = true
    }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RatingBar)
        array.apply {
            starEmptyDrawable = getDrawable(R.styleable.RatingBar_starEmpty)

            starFillDrawable = getDrawable(R.styleable.RatingBar_starFill)

            starSelectEmptyDrawable = getDrawable(R.styleable.RatingBar_starSelectEmpty)

            starSelectFillDrawable = getDrawable(R.styleable.RatingBar_starSelectFill)

            starPadding = getDimension(R.styleable.RatingBar_starPadding, 15f)

            starCount = getInteger(R.styleable.RatingBar_starCount, 5)

            starNum = getInteger(R.styleable.RatingBar_starNum, 0)
            recycle()
        }

    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        paint.color = selectColor
        paint.strokeWidth = 0f

        // starFillDrawable must be set, since its intrinsic size sizes every star.
        var sw = starFillDrawable!!.intrinsicWidth
        // For example, width 500, star width 60 and 5 stars give (500 − 300) / 4 = 50px between
        // stars.
        starPadding = (width - (sw * starCount)) / (starCount - 1).toFloat()
        // With density 3 the floor is 24.5px. For example, width 300 and star width 60 give a gap
        // of 0, so the gap becomes 24.5 and each star (300 − 98) / 5 = 40px wide.
        if (starPadding < (8 * resources.displayMetrics.density + 0.5f)) {
            starPadding = (8 * resources.displayMetrics.density + 0.5f)
            sw = ((width - (starPadding * (starCount - 1))) / starCount).toInt()
        }
        // Centres vertically by the fill drawable's height, which is used for all four drawables.
        val ph = (height - starFillDrawable!!.intrinsicHeight) / 2

        for (i in 0 until starNum) {
            val startX: Float = (sw + starPadding) * i
            // The special "select" fill marks the last star only when the rating is full.
            if (i + 1 == starNum && starNum == starCount) {
                starSelectFillDrawable?.setBounds(
                    startX.toInt(),
                    ph,
                    startX.toInt() + sw,
                    ph + starSelectFillDrawable!!.intrinsicHeight
                )
                starSelectFillDrawable?.draw(canvas)
            } else {
                starFillDrawable?.setBounds(
                    startX.toInt(),
                    ph,
                    startX.toInt() + sw,
                    ph + starFillDrawable!!.intrinsicHeight
                )
                starFillDrawable?.draw(canvas)
            }
        }
        for (i in starNum until starCount) {
            val startX: Float = (sw + starPadding) * i
            // Otherwise the first unfilled star gets the select-empty drawable. For example,
            // starNum 3 of 5 marks the star at index 3.
            if (i == starNum && starNum != starCount) {
                starSelectEmptyDrawable?.setBounds(
                    startX.toInt(),
                    ph,
                    startX.toInt() + sw,
                    ph + starSelectEmptyDrawable!!.intrinsicHeight
                )
                starSelectEmptyDrawable?.draw(canvas)
            } else {
                starEmptyDrawable?.setBounds(
                    startX.toInt(),
                    ph,
                    startX.toInt() + sw,
                    ph + starEmptyDrawable!!.intrinsicHeight
                )
                starEmptyDrawable?.draw(canvas)
            }
        }

    }
}
