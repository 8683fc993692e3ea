/*
 * Observer that hides the album loading indicator and submits each new album list, with each item
 * wrapped, to the fragment's album adapter.
 */
package app.media

import android.view.View
import androidx.lifecycle.Observer
import com.rallevex.media.SysAlbumFragment
import model.SysAlbumItem
import recycler.ItemWrapper

class SysAlbumObserver(private val fragment: SysAlbumFragment) : Observer<List<SysAlbumItem>> {
    override fun onChanged(albums: List<SysAlbumItem>) {
        fragment.binding.sysAlbumLoading.visibility = View.GONE
        // The cast throws if the list's adapter is not a SysAlbumAdapter.
        val adapter = fragment.binding.sysAlbumList.adapter as SysAlbumAdapter
        adapter.submitList(albums.map { ItemWrapper(it) })
    }
}
