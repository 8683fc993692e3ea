package app.media

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wt.applock.lockapps.fingerprint.R
import recycler.BaseListAdapter
import model.MediaItem
import recycler.ItemViewHolder
import recycler.ItemWrapper

/**
 * configBlock runs once in init against a fresh AdapterConfig. Only orderOf and orderOffset reach
 * the view holders; taps go through ItemClickListener and ItemLongClickListener.
 */
class MediaListAdapter(
    private val configBlock: AdapterConfig.() -> Unit
) : BaseListAdapter<MediaItem>() {
    /**
     * Every hook is optional and defaults to null.
     */
    class AdapterConfig {
        @JvmField
        var orderOf: ((MediaItem) -> Int)? = null
        @JvmField
        var orderOffset: (() -> Int)? = null
        @JvmField
        var onCaptureClick: (() -> Unit)? = null
        @JvmField
        var onItemClick: ((MediaItem, Int) -> Boolean)? = null
        @JvmField
        var onItemLongClick: ((MediaItem, Int) -> Unit)? = null
        @JvmField
        var onSelected: ((MediaItem, Int) -> Unit)? = null
        @JvmField
        var canSelect: (() -> Boolean)? = null
        @JvmField
        var onUnselected: ((MediaItem, Int) -> Unit)? = null
    }

    @JvmField
    val config = AdapterConfig()

    init {
        config.apply(configBlock)
    }

    @JvmField
    var selectedPosition = RecyclerView.NO_POSITION

    override fun getLayoutRes(viewType: Int) = R.layout.item_sys_media

    override fun createItemViewHolder(viewType: Int, view: View) =
        MediaItemViewHolder(
            config.orderOf,
            config.orderOffset,
            view
        )


    public override fun getItem(position: Int): ItemWrapper<MediaItem> = super.getItem(position)

    /** Rebinds one cell, e.g. after its selection changed. */
    fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * A tap runs the cell logic of ItemClickListener; a long press reports onItemLongClick and is
     * not consumed.
     */
    override fun onBindViewHolder(holder: ItemViewHolder<ItemWrapper<MediaItem>>, position: Int) {
        val vh = holder
        super.onBindViewHolder(vh, position)
        vh.itemView.setOnClickListener(ItemClickListener(vh, this))
        vh.itemView.setOnLongClickListener(ItemLongClickListener(vh, this))
    }
}
