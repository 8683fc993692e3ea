package app.click

import android.view.View
import utils.ClickUtils
import utils.clickWithInterval

/** [utils.clickWithInterval] under the name this package's callers use. */
fun View.setOnSingleClick(interval: Long = ClickUtils.DEFAULT_INTERVAL, action: (View) -> Unit) =
    clickWithInterval(interval, action)
