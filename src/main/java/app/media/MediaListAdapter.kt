package app.media

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wt.applock.lockapps.fingerprint.R
import recycler.BaseListAdapter
import recycler.ItemViewHolder

/**
 * configBlock runs once in init against a fresh AdapterConfig. Only idProvider and spanCount reach
 * the view holders.
 */
class MediaListAdapter(
    private val configBlock: AdapterConfig.() -> Unit
) : BaseListAdapter() {
    /**
     * Every hook is optional and defaults to null.
     */
    class AdapterConfig {
        var idProvider: ((MediaItem) -> Int)? = null
        var spanCount: (() -> Int)? = null
        var onClear: (() -> Unit)? = null
        var onItemClick: ((MediaItem, Int) -> Unit)? = null
        var onLongClick: ((MediaItem, Int) -> Unit)? = null
        var bindItem: ((MediaItem, Int) -> Unit)? = null
        var isMultiSelect: (() -> Boolean)? = null
        var selectable: ((MediaItem, Int) -> Boolean)? = null
    }

    private val config = AdapterConfig()

    init {
        config.apply(configBlock)
    }

    private var selectedPosition = RecyclerView.NO_POSITION

    override fun getLayoutRes(backendType: Int) = R.layout.item_sys_media

    override fun createItemViewHolder(backendType: Int, view: View) =
        MediaItemViewHolder(
            config.idProvider,
            config.spanCount,
            view
        )


    /**
     * These listeners replace any set by the base bind. A tap does nothing, and a long press
     * returns true, which consumes it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ItemViewHolder
        super.onBindViewHolder(vh, position)
        vh.itemView.setOnClickListener {
        }
        vh.itemView.setOnLongClickListener {
            return@setOnLongClickListener true
        }
    }
}
