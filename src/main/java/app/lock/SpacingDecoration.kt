/*
 * Gives every RecyclerView item the same offsets: horizontalSpacing on the left and right and
 * verticalSpacing on the top and bottom. Both are converted once, at construction, from dp through
 * DimensionUtils.dpToPx in the controller's context.
 */
package app.lock

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DimensionUtils

class SpacingDecoration(controller: PasswordViewController) : RecyclerView.ItemDecoration() {
    val verticalSpacing: Int = DimensionUtils.dpToPx(controller.context, 0).toInt()
    val horizontalSpacing: Int = DimensionUtils.dpToPx(controller.context, 0).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(horizontalSpacing, verticalSpacing, horizontalSpacing, verticalSpacing)
    }
}
