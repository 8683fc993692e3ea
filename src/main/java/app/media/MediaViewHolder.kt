package app.media

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ItemSysMediaBinding
import recycler.ItemWrapper
import recycler.WrappedItemViewHolder

class MediaViewHolder(itemView: View) : WrappedItemViewHolder(itemView) {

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
    override fun bindItem(backend: Any, position: Int, itemType: Int) {
        backend as ItemWrapper
        (binding as ItemSysMediaBinding).item = backend.item as SysAlbumItem

        (binding as ItemSysMediaBinding).executePendingBindings()
    }
}
