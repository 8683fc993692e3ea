/*
 * Gives each keypad cell the same spacing on all four sides, converted from dp to pixels once at
 * construction.
 */
package app.lock

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils
import com.wt.applocker.ui.password.PasswordActivity

class KeypadSpacingDecoration(activity: PasswordActivity) :
    RecyclerView.ItemDecoration() {
    /**
     * Both are 0 dp, so all offsets are zero. Since each cell gets the value on every side, n dp
     * here would make a 2n dp gap between neighbours.
     */
    private val verticalSpacing =
        DimensionUtils.dpToPx(activity, 0).toInt()
    private val horizontalSpacing =
        DimensionUtils.dpToPx(activity, 0).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.set(
            horizontalSpacing,
            verticalSpacing,
            horizontalSpacing,
            verticalSpacing
        )
    }
}
