/*
 * Routes a tap on one of the choice sheet's three buttons to the caller. The subclasses only fix
 * the index, and the shared onClick reads the option and the handler before it dismisses the
 * sheet.
 */
package app.dialogs

import android.view.View

/**
 * Click on one of ChoiceBottomSheetFragment's options: hands the option at [index] (0 for btn_one,
 * 1 for btn_two, 2 for btn_three) to the caller's handler, then closes the sheet.
 */
open class ChoiceClickListener(
    private val fragment: ChoiceBottomSheetFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the list is null or the index is past its end (say 2 when there are two options), the
        // sheet still closes but no handler runs.
        val option = fragment.options?.getOrNull(index)
        val handler = fragment.onOptionSelected
        fragment.dismiss()
        if (option != null) {
            handler?.invoke(option)
        }
    }
}

class ChoiceOneClickListener(fragment: ChoiceBottomSheetFragment) : ChoiceClickListener(fragment, 0)

class ChoiceTwoClickListener(fragment: ChoiceBottomSheetFragment) : ChoiceClickListener(fragment, 1)

class ChoiceThreeClickListener(fragment: ChoiceBottomSheetFragment) : ChoiceClickListener(fragment, 2)
