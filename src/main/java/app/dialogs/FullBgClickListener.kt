/*
 * Closes the alert dialog when its full-screen background view is tapped; the tapped view itself
 * is not used.
 */
package app.dialogs

import android.view.View

/**
 * A tap on the dimmed background outside the dialog's card closes the dialog; as no button was
 * pressed, the caller gets DISMISS.
 */
class FullBgClickListener(private val fragment: CustomAlertDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.dismiss()
    }
}
