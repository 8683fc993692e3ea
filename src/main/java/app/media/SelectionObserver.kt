/*
 * Applies a pending position stored in the media adapter's selectedPosition when the observed
 * value is exactly true. At position 0, when selection is allowed, it runs the capture callback
 * instead of toggling. Otherwise it toggles the item's selected flag, calls the matching selected
 * or unselected callback, and refreshes that row. The pending position is then reset to
 * NO_POSITION.
 */
package app.media

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.media.MediaFragment

class SelectionObserver(private val fragment: MediaFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // False and null do nothing and leave selectedPosition as it is.
        if (value == true) {
            val adapter = fragment.binding.recyclerView.adapter as MediaListAdapter
            run {
                val position = adapter.selectedPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = adapter.getItem(position)
                    val mediaItem = item.item
                    if (adapter.selectedPosition == 0 && adapter.config.canSelect!!.invoke()) {
                        adapter.config.onCaptureClick!!.invoke()
                        return@run
                    }
                    // Unselecting is always allowed; selecting a new item requires canSelect to
                    // return true.
                    if (!mediaItem.selected && !adapter.config.canSelect!!.invoke()) return@run
                    mediaItem.selected = !mediaItem.selected
                    if (mediaItem.selected) {
                        adapter.config.onSelected?.invoke(mediaItem, adapter.selectedPosition)
                    } else {
                        adapter.config.onUnselected?.invoke(mediaItem, adapter.selectedPosition)
                    }
                    adapter.refreshItem(adapter.selectedPosition)
                }
            }
            // Reset even after the early returns, so each pending position is handled once.
            adapter.selectedPosition = RecyclerView.NO_POSITION
        }
    }
}
