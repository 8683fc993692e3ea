/*
 * Hands each emitted list to the grid's SelectIconFromAlbumAdapter through submitList; with
 * another adapter type, or none, the emission is dropped.
 */
package fragments

import androidx.lifecycle.Observer
import app.ui.hideapps.SelectIconFromAlbumAdapter
import recycler.ItemWrapper

/**
 * Shows the album icon list (the view model's albumIcons: "0" for the add tile, then the
 * saved file names) in the album grid.
 */
class AlbumIconsObserver(private val fragment: SelectIconFromAlbumFragment) :
    Observer<List<ItemWrapper<String>>> {
    override fun onChanged(value: List<ItemWrapper<String>>) {
        (fragment.binding.recyclerView.adapter as? SelectIconFromAlbumAdapter)?.submitList(value)
    }
}
