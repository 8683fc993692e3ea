/*
 * Holder for one system album row. The binding is looked up once, and each bindItem sets the album
 * and calls executePendingBindings, so the row shows the new album at once rather than on the next
 * frame.
 */
package app.media

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import mediabinding.ItemSysAlbumBinding
import model.SysAlbumItem
import recycler.ItemWrapper
import recycler.WrappedItemViewHolder

class SysAlbumViewHolder(itemView: View) : WrappedItemViewHolder<SysAlbumItem>(itemView) {

    /**
     * bind returns null when the view has no data binding layout. That becomes an
     * IllegalArgumentException on first use.
     */
    private val binding: ViewDataBinding by lazy {
        // bind hands back a binding already tied to the view, so the lookup happens once per
        // holder.
        DataBindingUtil.bind<ViewDataBinding>(this.itemView)
            ?: throw IllegalArgumentException("cannot find the matched layout.")
    }

    /**
     * wrapper must be an ItemWrapper holding a SysAlbumItem. Any other type throws
     * ClassCastException.
     */
    override fun bindItem(wrapper: ItemWrapper<SysAlbumItem>, position: Int, itemCount: Int) {
        (binding as ItemSysAlbumBinding).item = wrapper.item

        (binding as ItemSysAlbumBinding).executePendingBindings()
    }
}
