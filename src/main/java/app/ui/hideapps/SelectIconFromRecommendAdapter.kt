/*
 * Backs the recommended-icons grid, where each item is an asset file name shown by
 * RecommendIconViewHolder. A throttled tap records the bare name as selectedPath, then reports the
 * full asset URL and the row position as a SELECTED action.
 */
package app.ui.hideapps

import android.view.View
import com.wt.applock.lockapps.fingerprint.R
import utils.ClickUtils
import recycler.BaseListAdapter
import recycler.ItemViewHolder
import recycler.ItemWrapper
import action.ActionType

class SelectIconFromRecommendAdapter(
    private val onItemClick: (String, Int, ActionType) -> Unit
) : BaseListAdapter<String>() {

    /**
     * Stores the bare asset name, while the click callback receives the full asset URL. A plain
     * field: MediaListObserver reads and clears it directly.
     */
    @JvmField
    var selectedPath: String = ""

    override fun onBindViewHolder(holder: ItemViewHolder<ItemWrapper<String>>, position: Int) {
        // The cast holds because createItemViewHolder only ever creates a RecommendIconViewHolder.
        val viewHolder = holder as RecommendIconViewHolder
        super.onBindViewHolder(viewHolder, position)
        currentList[position]?.let { wrapper ->
            ClickUtils.throttleClick(viewHolder.itemView) {
                // Set before the callback runs, so the caller already sees the new selection. Rows
                // redraw their mask only when they are rebound.
                selectedPath = wrapper.item
                onItemClick(
                    "file:///android_asset/icon/" + wrapper.item,
                    viewHolder.bindingAdapterPosition,
                    ActionType.SELECTED
                )
            }
        }
    }

    override fun createItemViewHolder(viewType: Int, view: View): ItemViewHolder<ItemWrapper<String>> {
        // The lambda reads selectedPath on every bind, so the holder always compares against the
        // latest selection.
        return RecommendIconViewHolder(view) { selectedPath }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_select_icon_from_recommend
    }

}
