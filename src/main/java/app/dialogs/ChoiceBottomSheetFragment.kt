/*
 * Shows a bottom sheet with up to three text buttons, configured through the internal fields,
 * which the caller fills in before the fragment is shown. The dialog uses the app's bottom sheet
 * style and BottomSheetShowListener, so it opens at full height and cannot be dragged. Button one
 * is always visible; buttons two and three and their dividers appear only when both options and
 * optionLabels are long enough. Without onOptionSelected the sheet dismisses itself, and dismissal
 * clears that callback.
 */
package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wt.applock.lockapps.fingerprint.R
import action.ActionType

/**
 * 底部选项弹窗，最多三个选项
 */
class ChoiceBottomSheetFragment : BottomSheetDialogFragment() {

    internal var options: Array<ActionType>? = null
    /**
     * Color resource ids, index-matched to the buttons; a button whose index is past the end keeps
     * its layout color.
     */
    internal var optionColors: Array<Int>? = null
    /**
     * When non-null it needs at least one entry, because entry 0 is read for button one without a
     * size check.
     */
    internal var optionLabels: Array<String>? = null
    internal var onOptionSelected: ((ActionType) -> Unit)? = null

    /**
     * theme here is the style set in onCreate, which runs earlier in the fragment lifecycle.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener(BottomSheetShowListener)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_three, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.btn_one)?.apply {
            if ((optionColors?.size ?: 0) > 0) {
                setTextColor(ContextCompat.getColor(context, optionColors!![0]))
            }
            optionLabels?.let { it[0]?.let { str -> text = str } }
            setOnClickListener(ChoiceOneClickListener(this@ChoiceBottomSheetFragment))
        }

        view.findViewById<TextView>(R.id.btn_two)?.let {
            if ((optionColors?.size ?: 0) > 1) {
                it.setTextColor(ContextCompat.getColor(it.context, optionColors!![1]))
            }
            // Example: three options with two labels shows button two but hides button three,
            // since both arrays must be long enough for the index.
            if ((options?.size ?: 0) > 1 && (optionLabels?.size ?: 0) > 1) {
                optionLabels?.let { str -> str[1]?.let { str -> it.text = str } }
                it.visibility = View.VISIBLE
                it.setOnClickListener(ChoiceTwoClickListener(this@ChoiceBottomSheetFragment))
            } else {
                it.visibility = View.GONE
            }
            // The divider follows the button's visibility, so no line is left beside a hidden
            // button.
            view.findViewById<View>(R.id.v_line1)?.visibility = it.visibility
        }

        view.findViewById<TextView>(R.id.btn_three)?.let {
            if ((optionColors?.size ?: 0) > 2) {
                it.setTextColor(ContextCompat.getColor(it.context, optionColors!![2]))
            }
            if ((options?.size ?: 0) > 2 && (optionLabels?.size ?: 0) > 2) {
                optionLabels?.let { str -> str[2]?.let { str -> it.text = str } }
                it.visibility = View.VISIBLE
                it.setOnClickListener(ChoiceThreeClickListener(this@ChoiceBottomSheetFragment))
            } else {
                it.visibility = View.GONE
            }
            view.findViewById<View>(R.id.v_line2)?.visibility = it.visibility
        }

        if (onOptionSelected == null) {
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onOptionSelected = null
    }

    companion object {

        private val STYLE_NONE = 0
    }
}
