/*
 * Takes the picker's result and rebuilds the view model's albumIcons list with the new file name
 * inserted. It then points the adapter's selection at that file and passes its absolute path to a
 * parent IconReplacementFragment.
 */
package fragments

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.ui.hideapps.SelectIconFromAlbumAdapter
import com.wt.applocker.ui.hide.IconReplacementFragment
import recycler.ItemWrapper
import java.io.File

/**
 * Result of the album picker opened from the add tile. On RESULT_OK the saved image ("filePath",
 * a JPEG in the custom icon folder) becomes a new tile right after the add tile, is selected, and
 * is handed to the icon replacement screen as the new icon.
 */
class SelectIconResultCallback(private val fragment: SelectIconFromAlbumFragment) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }
        val filePath = result.data?.getStringExtra("filePath")
        if (filePath.isNullOrEmpty()) {
            return
        }
        val file = File(filePath)
        val adapter = fragment.binding.recyclerView.adapter as? SelectIconFromAlbumAdapter
        // The file name, not the full path, is what the entries of albumIcons hold, so the
        // selection can match one of them.
        adapter?.selectedPath = file.name
        // Newest first, as initIconFromAlbum lists them; the add tile "0" stays in front.
        val current = fragment.viewModel.albumIcons.value.orEmpty()
        val addTile = current.take(1).ifEmpty { listOf(ItemWrapper("0")) }
        // For example, ["0", "a.jpg", "b.jpg"] plus c.jpg gives ["0", "c.jpg", "a.jpg", "b.jpg"],
        // and an empty list gives ["0", "c.jpg"].
        fragment.viewModel.albumIcons.value = addTile + ItemWrapper(file.name) + current.drop(1)
        // Rows bound before keep their old mask until rebound.
        adapter?.notifyDataSetChanged()
        (fragment.parentFragment as? IconReplacementFragment)?.setIconPath(file.absolutePath)
    }
}
