/*
 * List adapter for system albums. It uses one layout and one view holder for every row and reports
 * taps through the given callback.
 */
package app.media

import android.view.View
import com.wt.applock.lockapps.fingerprint.R
import model.SysAlbumItem
import recycler.BaseListAdapter
import recycler.ItemViewHolder
import recycler.ItemWrapper
import util.clickNoRepeat

class SysAlbumAdapter(private val onItemClick: (SysAlbumItem) -> Unit) :
    BaseListAdapter<SysAlbumItem>() {
    override fun onBindViewHolder(holder: ItemViewHolder<ItemWrapper<SysAlbumItem>>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The item is looked up by adapterPosition when the row is tapped rather than captured at
        // bind time, so it follows the row's current place in the list.
        holder.itemView.clickNoRepeat {
            onItemClick(currentList[holder.adapterPosition].item)
        }
    }


    /**
     * Single view type: every item uses item_sys_album with SysAlbumViewHolder.
     */
    override fun createItemViewHolder(viewType: Int, view: View): ItemViewHolder<ItemWrapper<SysAlbumItem>> {
        return SysAlbumViewHolder(view)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_sys_album
    }
}
