/*
 * Makes a bottom sheet dialog open at its full measured height and stay there: on show it
 * collapses the sheet, then attaches BottomSheetStateCallback, which snaps any drag back to
 * collapsed.
 */
package app.dialogs

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.wt.applock.lockapps.fingerprint.R

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val d = dialog as BottomSheetDialog
        val bottomSheet =
            d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val bottomBehavior = BottomSheetBehavior.from(bottomSheet!!)
        bottomBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // 获取到父容器并请求重新布局
        val parent = bottomSheet.parent as CoordinatorLayout
        // A peek height equal to the sheet's own height makes the collapsed state show the whole
        // sheet.
        bottomBehavior.peekHeight = bottomSheet.height
        parent.parent.requestLayout()

        val callback = BottomSheetStateCallback(bottomBehavior)
        bottomBehavior.addBottomSheetCallback(callback)
    }
}
