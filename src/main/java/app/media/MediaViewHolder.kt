package app.media

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import mediabinding.ItemSysAlbumBinding
import model.SysAlbumItem
import recycler.ItemWrapper
import recycler.WrappedItemViewHolder

class MediaViewHolder(itemView: View) : WrappedItemViewHolder<SysAlbumItem>(itemView) {

    /**
     * bind returns null when the view has no data binding layout. That becomes an
     * IllegalArgumentException on first use.
     */
    private val binding: ViewDataBinding by lazy {
        DataBindingUtil.bind<ViewDataBinding>(this.itemView)
            ?: throw IllegalArgumentException("cannot find the matched layout.")
    }

    /**
     * backend must be an ItemWrapper holding a SysAlbumItem. Any other type throws
     * ClassCastException.
     */
    override fun bindItem(backend: ItemWrapper<SysAlbumItem>, position: Int, itemType: Int) {
        (binding as ItemSysAlbumBinding).item = backend.item

        (binding as ItemSysAlbumBinding).executePendingBindings()
    }
}
