package app.ui.hideapps

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wt.applock.lockapps.fingerprint.R
import com.wt.applocker.ui.custom.CustomImageActivity
import utils.ClickUtils
import recycler.BaseListAdapter
import action.ActionType
import java.io.File

class SelectIconFromAlbumAdapter(
    context: Context,
    private val onItemClick: (String, Int, ActionType) -> Unit
) : BaseListAdapter<String>() {

    /**
     * Items are file names relative to this directory; full paths are built from it on bind and
     * click.
     */
    private val cacheDir: String = CustomImageActivity.getCustomDir(context).absolutePath
    /**
     * Holds the bare file name of the chosen item, not the full path, since view holders compare
     * it with item names.
     */
    var selectedPath: String = ""

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as IconAlbumViewHolder
        super.onBindViewHolder(viewHolder, position)
        differ.currentList[position]?.let { wrapper ->
            viewHolder.bindData(wrapper, position, itemCount)
            val path = File(cacheDir, wrapper.item).absolutePath
            ClickUtils.throttleClick(viewHolder.itemView) {
                // The first item is the "add image" entry
                if (viewHolder.bindingAdapterPosition == 0) {
                    // This entry also gets a path built from its own item name; only the action
                    // type tells it apart.
                    onItemClick(path, viewHolder.bindingAdapterPosition, ActionType.ADD)
                } else {
                    // Rows read selectedPath only when bound, so the mask shows on the next bind
                    // of each row.
                    selectedPath = wrapper.item
                    onItemClick(path, viewHolder.bindingAdapterPosition, ActionType.SELECTED)
                }
            }
            ClickUtils.throttleClick(viewHolder.getBinding().btnDelete) {
                onItemClick(path, viewHolder.bindingAdapterPosition, ActionType.DELETE)
            }
        }
    }

    override fun createItemViewHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        // Providers let each view holder read the current directory and selection at bind time
        // rather than values captured at creation.
        return IconAlbumViewHolder(view, { cacheDir }, { selectedPath })
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_select_icon_from_album
    }

}
