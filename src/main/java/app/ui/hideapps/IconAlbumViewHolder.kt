/*
 * Shows one cell of the album icon grid. Position 0 shows the add drawable, and every other cell
 * loads the file named by its item from the cache directory. Providers supply the cache directory
 * and the current selection at bind time, so each rebind uses the adapter's latest values.
 */
package app.ui.hideapps

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.IconButtonBinding
import com.bumptech.glide.Glide
import com.wt.applock.lockapps.fingerprint.R
import recycler.ItemWrapper
import recycler.WrappedItemViewHolder
import java.io.File

class IconAlbumViewHolder(
    view: View,
    private val cacheDirProvider: () -> String,
    private val selectedPathProvider: () -> String
) : WrappedItemViewHolder<String>(view) {

    /**
     * Created on first use, and throws if itemView was not inflated from a data-binding layout.
     */
    private val binding by lazy {
        DataBindingUtil.bind<ViewDataBinding>(itemView)
            ?: throw IllegalArgumentException("cannot find the matched layout.")
    }

    fun getBinding(): IconButtonBinding {
        return binding as IconButtonBinding
    }

    override fun bindItem(wrapper: ItemWrapper<String>, position: Int, itemCount: Int) {
        val model: Any =
            if (bindingAdapterPosition == 0) {
                R.drawable.ic_custom_icon_add
            } else {
                File(cacheDirProvider(), wrapper.item)
            }
        Glide.with(getBinding().icon)
            .asDrawable()
            .load(model)
            .into(getBinding().icon)
        // The mask shows only when the item equals the selected name. For example, a selectedPath
        // of "a.png" marks the cell whose item is "a.png".
        getBinding().mask.visibility =
            if (selectedPathProvider() == wrapper.item) View.VISIBLE else View.GONE
        // The add entry offers no delete, so its delete button is hidden.
        getBinding().btnDelete.visibility =
            if (bindingAdapterPosition == 0) View.GONE else View.VISIBLE
    }

}
