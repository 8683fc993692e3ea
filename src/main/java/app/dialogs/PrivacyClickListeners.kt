/*
 * Listeners for the privacy dialog. The two buttons close the dialog and then run the matching
 * callback, and the scroll listener keeps the divider line in step with how far the text has been
 * read.
 */
package app.dialogs

import android.view.View
import androidx.core.widget.NestedScrollView

/** The privacy dialog's decline button: closes the dialog, then runs the caller's onDecline. */
class CancelClickListener(private val fragment: PrivacyDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The callback is read before dismiss, so it runs after the dialog is gone. With no
        // callbacks set, the tap only closes the dialog.
        val onDecline = fragment.callbacks?.onDecline
        fragment.dismiss()
        onDecline?.invoke()
    }
}

/** The privacy dialog's accept button: closes the dialog, then runs the caller's onAccept. */
class DoneClickListener(private val fragment: PrivacyDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val onAccept = fragment.callbacks?.onAccept
        fragment.dismiss()
        onAccept?.invoke()
    }
}

/**
 * Shows the line above the buttons (R.id.v_scroll_line) while more of the text lies below the
 * visible part, and hides it once the text is read to the end.
 */
class ScrollChangeListener(
    private val view: View,
    private val scroll: NestedScrollView
) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // canScrollVertically(1) asks whether any content remains below. It is false at the very
        // bottom, which hides the line.
        view.findViewById<View>(com.wt.applock.lockapps.fingerprint.R.id.v_scroll_line)?.visibility =
            if (scroll.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
    }
}
