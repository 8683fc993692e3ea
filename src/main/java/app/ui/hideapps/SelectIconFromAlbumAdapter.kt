/*
 * Backs the album grid of the icon picker, where each item is a file name inside the custom image
 * directory, shown by IconAlbumViewHolder. A tap on the first row asks to add an image, a tap on
 * any other row selects it, and the delete button asks for removal. Each of these sends the full
 * file path and the row's current position.
 */
package app.ui.hideapps

import android.content.Context
import android.view.View
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.ui.custom.CustomImageActivity
import utils.ClickUtils
import recycler.BaseListAdapter
import recycler.ItemViewHolder
import recycler.ItemWrapper
import action.ActionType
import java.io.File

class SelectIconFromAlbumAdapter(
    context: Context,
    private val onItemClick: (String, Int, ActionType) -> Unit
) : BaseListAdapter<String>() {

    /**
     * Resolved once at construction. The view holder reads it through a provider to build file
     * paths.
     */
    val cacheDir: String = CustomImageActivity.getCustomDir(context).absolutePath
    /**
     * Holds the bare file name, not the full path passed to onItemClick. An empty string means
     * nothing is selected.
     */
    var selectedPath: String = ""

    override fun onBindViewHolder(holder: ItemViewHolder<ItemWrapper<String>>, position: Int) {
        val viewHolder = holder as IconAlbumViewHolder
        super.onBindViewHolder(viewHolder, position)
        currentList[position]?.let { wrapper ->
            val path = File(cacheDir, wrapper.item).absolutePath
            ClickUtils.throttleClick(viewHolder.itemView) {
                // The first item is the "add image" entry
                if (viewHolder.bindingAdapterPosition == 0) {
                    onItemClick(path, viewHolder.bindingAdapterPosition, ActionType.ADD)
                } else {
                    // Only the field changes here. Rows are not rebound, so the mask moves only
                    // when the caller refreshes the list.
                    selectedPath = wrapper.item
                    onItemClick(path, viewHolder.bindingAdapterPosition, ActionType.SELECTED)
                }
            }
            ClickUtils.throttleClick(viewHolder.getBinding().btnDelete) {
                // The delete button is hidden on the first row, so DELETE arrives from the other
                // rows.
                onItemClick(path, viewHolder.bindingAdapterPosition, ActionType.DELETE)
            }
        }
    }

    override fun createItemViewHolder(viewType: Int, view: View): ItemViewHolder<ItemWrapper<String>> {
        return IconAlbumViewHolder(view, { cacheDir }, { selectedPath })
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_select_icon_from_album
    }

}
