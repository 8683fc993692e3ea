/*
 * Observer that pushes each new media list into the list adapter and mirrors each item's selected
 * flag into the recycler view's selectedPositions.
 */
package app.media

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import model.MediaItem
import recycler.ItemWrapper
import com.rallevex.media.MediaFragment

class ShownMediasObserver(private val fragment: MediaFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Hiding the loading view here means it stays up until the first list arrives.
        val items = value as List<ItemWrapper<MediaItem>>
        fragment.binding.loadingView.isVisible = false
        val adapter = fragment.binding.recyclerView.adapter as MediaListAdapter
        // submitList runs this callback only after the new list has been applied, so the callback
        // sees the new items.
        val callback = ScrollRunnable(fragment, 0)
        adapter.submitList(items, callback)
        // The recycler view's set is rebuilt from the new list, so no stale position stays in it.
        fragment.binding.recyclerView.selectedPositions.clear()
        // Example: flags false, true, true give positions 1 and 2.
        for ((index, item) in items.withIndex()) {
            if (item.item.selected) {
                fragment.binding.recyclerView.selectedPositions.add(index)
            }
        }
    }
}
