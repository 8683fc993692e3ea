/*
 * A do-nothing click handler for the guide's dimmed background; taking the tap is its whole job.
 */
package app.guide

import android.view.View

/**
 * Tap on the dimmed background behind a guide: taken and dropped, so the page under the guide
 * cannot be used until the guide's own button is tapped.
 */
object GuideBgClick : (View) -> Unit {
    override fun invoke(view: View) = Unit
}
