/*
 * Shows a full-screen privacy dialog that only its buttons can close, with every text and action
 * drawn from a PrivacyCallbacks set by the caller before the view is created. onViewCreated joins
 * the five text parts, turns the second and fourth into blue clickable links and wires the two
 * buttons and the scroll view; with no text parts it finishes the host activity instead. Dismissal
 * drops the callbacks.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import com.wt.applock.lockapps.fingerprint.R

class PrivacyDialogFragment : DialogFragment() {
    /**
     * If null when the view is created, the text parts are empty and the host activity is
     * finished.
     */
    var callbacks: PrivacyCallbacks? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Neither an outside touch nor back cancels the dialog, so the user has to use a button.
        dialog.setCanceledOnTouchOutside(false)
        setCancelable(false)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.transparentDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_privacy, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Match-parent width and height make the window cover the whole screen.
        dialog?.window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = this
        }
    }

    @SuppressLint("NewApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing callbacks object or supplier yields an empty array, handled just below.
        val s = callbacks?.textsSupplier?.invoke() ?: emptyArray()
        if (s.isEmpty()) {
            // Returning here skips all view setup below.
            requireActivity().finish()
            return
        }
        // s needs at least five parts: text, agreement link, text, policy link, text (the order of
        // PrivacyTipsProvider). Fewer than five entries throws here.
        val spannableStringBuilder =
            SpannableStringBuilder(s[DEFAULT_INDEX] + s[1] + s[2] + s[3] + s[4])
        // Both spans draw alike: app blue, no underline, no shadow. Only their click handler
        // differs: the agreement one here, the policy one in c2.
        val c1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callbacks?.onAgreementClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireContext(), R.color.default_blue)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        val c2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callbacks?.onPolicyClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(requireContext(), R.color.default_blue)
                ds.isUnderlineText = false
                ds.clearShadowLayer()
            }
        }
        // Spans come from cumulative lengths. For ["Read ", "Terms", " and ", "Policy", "."], the
        // agreement link covers 5..10 and the policy link covers 15..21.
        spannableStringBuilder.setSpan(
            c1,
            s[0].length,
            s[0].length + s[1].length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            c2,
            s[0].length + s[1].length + s[2].length,
            s[0].length + s[1].length + s[2].length + s[3].length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.findViewById<TextView>(R.id.tv_title)?.let {
            it.text = callbacks?.titleSupplier?.invoke()
        }
        view.findViewById<TextView>(R.id.tv_tip)?.apply {
            text = spannableStringBuilder
            // LinkMovementMethod is what passes taps on the text to the clickable spans; without
            // it the links would not respond.
            movementMethod = LinkMovementMethod()
        }
        view.findViewById<TextView>(R.id.tv_content)?.let {
            it.text = callbacks?.contentSupplier?.invoke()
        }
        // Unlike the other lookups these two are not null-checked, so dialog_privacy must contain
        // btn_cancel and btn_done.
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener(CancelClickListener(this))
        view.findViewById<View>(R.id.btn_done).setOnClickListener(DoneClickListener(this))
        view.findViewById<NestedScrollView>(R.id.scroll)?.let {
            it.setOnScrollChangeListener(
                ScrollChangeListener(
                    view,
                    scroll = it
                )
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing callbacks drops the references to the caller's suppliers and handlers once the
        // dialog is gone.
        callbacks = null
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
