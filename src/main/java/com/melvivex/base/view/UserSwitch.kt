/*
 * SwitchCompat whose checked-state callback also says whether a user gesture caused the change.
 * The user flag is raised only while performClick and onTouchEvent run, and the single platform
 * listener reads it at the moment the state changes.
 */
package com.melvivex.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.SwitchCompat

/**
 * The settings switch. [setOnCheckChanged] reports every change of the checked state with whether
 * the user made it (a tap or drag: isChange = true) or code set [isChecked] (isChange = false), so
 * a screen can store only the user's choices.
 */
class UserSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.switchStyle,
) : SwitchCompat(context, attrs, defStyleAttr) {

    private var onCheckChanged: ((isChange: Boolean, isCheck: Boolean) -> Unit)? = null

    /** True while a tap or drag of the user toggles the switch. */
    private var userAction = false

    init {
        // This is the only platform listener; a setOnCheckedChangeListener call from outside would
        // replace it, and the callback would stop.
        setOnCheckedChangeListener { _, isChecked ->
            onCheckChanged?.invoke(userAction, isChecked)
        }
    }

    fun setOnCheckChanged(listener: (isChange: Boolean, isCheck: Boolean) -> Unit) {
        onCheckChanged = listener
    }

    override fun performClick(): Boolean {
        userAction = true
        try {
            return super.performClick()
        } finally {
            // Cleared in finally, so an exception from a listener cannot leave later code-driven
            // changes marked as the user's.
            userAction = false
        }
    }

    override fun onTouchEvent(ev: android.view.MotionEvent): Boolean {
        // A drag of the thumb sets the state from within the touch handling, without a click.
        userAction = true
        try {
            return super.onTouchEvent(ev)
        } finally {
            userAction = false
        }
    }
}
