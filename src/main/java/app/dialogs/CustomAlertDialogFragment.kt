/*
 * Shows a dialog from a caller-chosen layout and reports which button closed it as an ActionType.
 * The companion's create overloads are the only way to set its private configuration, and they do
 * so before the fragment is shown; onCreate applies the theme, onStart the gravity and full width,
 * and onViewCreated fills whichever known views the layout contains. Each button sends its result,
 * sets resultSent and dismisses; onDismiss sends DISMISS only if no button did, so each close
 * yields one result.
 */
package app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import widget.AdaptiveTextView
import com.wt.applock.lockapps.fingerprint.R
import utils.ClickUtils
import action.ActionType

/**
 * 自定义布局对话框
 */
open class CustomAlertDialogFragment : DialogFragment() {
    /**
     * Every view lookup in onViewCreated is null-safe, so this layout may omit any of the buttons
     * or texts.
     */
    private var layoutRes = R.layout.dialog_custom_alert
    private var gravity = Gravity.CENTER
    private var themeRes = R.style.transparentDialogTheme
    private var onViewReady: ((View) -> Unit)? = null
    private var onResult: ((ActionType) -> Unit)? = null
    /**
     * Each text is a pair: a non-empty string wins, otherwise a non-zero resource id is used, and
     * with "" and 0 the layout's own text stays.
     */
    private var titleResId = 0
    private var titleStr = ""
    private var tipResId = 0
    private var tipStr = ""
    private var cancelResId = 0
    private var cancelStr = ""
    private var doneResId = 0
    private var doneStr = ""
    private var done2ResId = 0
    private var done2Str = ""
    /**
     * Set before any dismissal that already carries a result, so onDismiss does not add a DISMISS
     * after it.
     */
    private var resultSent = false //是否已发送结果

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, themeRes)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onStart() {
        super.onStart()
        // attributes is edited in place and assigned back; the assignment is what makes the window
        // apply the new gravity and width.
        dialog?.window?.attributes?.apply {
            gravity = this@CustomAlertDialogFragment.gravity;
            width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog?.window?.attributes = this;
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no result callback the dialog closes at once; resultSent is set first so the
        // dismissal sends nothing.
        if (onResult == null) {
            resultSent = true
            dismiss()
        }
        view.findViewById<View>(R.id.full_bg)?.setOnClickListener(FullBgClickListener(this))
        view.findViewById<TextView>(R.id.btn_cancel)?.apply {
            if (cancelStr == "") {
                if (cancelResId != 0) {
                    setText(cancelResId)
                }
            } else {
                text = cancelStr
            }
            // Cancel reports DONE3, done DONE1 and done2 DONE2; in each, resultSent is set before
            // dismiss, since dismiss leads to onDismiss.
            ClickUtils.click(this) {
                resultSent = true
                onResult?.invoke(ActionType.DONE3)
                this@CustomAlertDialogFragment.dismiss()
            }
        }
        view.findViewById<TextView>(R.id.btn_done)?.apply {
            if (doneStr == "") {
                if (doneResId != 0) {
                    setText(doneResId)
                }
            } else {
                text = doneStr
            }
            ClickUtils.click(this) {
                resultSent = true
                onResult?.invoke(ActionType.DONE1)
                this@CustomAlertDialogFragment.dismiss()
            }
        }

        view.findViewById<TextView>(R.id.btn_done2)?.apply {
            if (done2Str == "") {
                if (done2ResId != 0) {
                    setText(done2ResId)
                }
            } else {
                text = done2Str
            }
            ClickUtils.click(this) {
                resultSent = true
                onResult?.invoke(ActionType.DONE2)
                this@CustomAlertDialogFragment.dismiss()
            }
        }

        view.findViewById<TextView>(R.id.tv_title)?.let {
            if (titleStr == "") {
                if (titleResId != 0) {
                    it.setText(titleResId)
                }
            } else {
                it.text = titleStr
            }
            // An AdaptiveTextView is handed its text again once a layout pass has run; see
            // TitleAdaptiveListener.
            if (it is AdaptiveTextView) {
                it.viewTreeObserver.addOnGlobalLayoutListener(TitleAdaptiveListener(it))
            }
        }
        view.findViewById<TextView>(R.id.tv_tip)?.apply {
            if (tipStr == "") {
                if (tipResId != 0) {
                    setText(tipResId)
                }
            } else {
                text = tipStr
            }
        }
        // Runs last, so the caller can override any text or listener set above.
        onViewReady?.invoke(view)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!resultSent) {
            onResult?.invoke(ActionType.DISMISS)
        }
        // Dropping the callback means a later dismissal of the same instance reports nothing.
        onResult = null
    }

    companion object {

        /**
         * onResult has no default and must be given; passing null makes the dialog dismiss itself
         * as soon as its view exists. All values are assigned to the new instance's fields before
         * it is returned.
         */
        fun create(
            layoutRes: Int,
            titleResId: Int = 0,
            tipResId: Int = 0,
            titleStr: String = "",
            tipStr: String = "",
            cancelResId: Int = 0,
            cancelStr: String = "",
            doneResId: Int = 0,
            doneStr: String = "",
            done2ResId: Int = 0,
            done2Str: String = "",
            gravity: Int = Gravity.CENTER,
            themeRes: Int = R.style.transparentDialogTheme,
            onViewReady: ((View) -> Unit)? = null,
            onResult: ((ActionType) -> Unit)?
        ): CustomAlertDialogFragment {
            return CustomAlertDialogFragment().apply {
                this.layoutRes = layoutRes
                this.gravity = gravity
                this.themeRes = themeRes
                this.onResult = onResult
                this.onViewReady = onViewReady
                this.titleResId = titleResId
                this.titleStr = titleStr
                this.tipResId = tipResId
                this.tipStr = tipStr
                this.cancelResId = cancelResId
                this.cancelStr = cancelStr
                this.doneResId = doneResId
                this.doneStr = doneStr
                this.done2ResId = done2ResId
                this.done2Str = done2Str

            }

        }

        /**
         * The form with a message: [message] is shown as the tip text (tv_tip) and [listener]
         * gets the result.
         */
        fun create(
            layoutRes: Int,
            message: String,
            listener: ((ActionType) -> Unit)?
        ): CustomAlertDialogFragment {
            return create(layoutRes = layoutRes, tipStr = message, onResult = listener)
        }

        /**
         * The form called as FACTORY.create: [contentText] is the tip text, [positiveText] the
         * text of the done button (0 keeps the layout's), [callback] gets the result.
         */
        fun create(
            layout: Int,
            contentText: String = "",
            positiveText: Int = 0,
            callback: ((ActionType) -> Unit)?
        ): CustomAlertDialogFragment {
            return create(
                layoutRes = layout,
                tipStr = contentText,
                doneResId = positiveText,
                onResult = callback
            )
        }

        /** This companion under the name its callers in the media screens use. */
        val FACTORY: Companion
            get() = this
    }

    /**
     * Removes itself on the first callback so setAdaptiveText runs once; the cast holds because it
     * is only registered for an AdaptiveTextView.
     */
    private class TitleAdaptiveListener(val view: TextView) :
        ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            (view as AdaptiveTextView).setAdaptiveText(view.text.toString())
        }
    }
}
