/*
 * Shows one recommended icon, loaded with Glide from the assets icon folder using the item's name.
 * A mask is overlaid when that name is the adapter's current selection.
 */
package app.ui.hideapps

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ItemAppBindingBase
import com.bumptech.glide.Glide
import recycler.ItemWrapper
import recycler.WrappedItemViewHolder

class RecommendIconViewHolder(
    view: View,
    private val selectedPathProvider: () -> String
) : WrappedItemViewHolder<String>(view) {

    private val binding by lazy {
        DataBindingUtil.bind<ViewDataBinding>(itemView)
            ?: throw IllegalArgumentException("cannot find the matched layout.")
    }

    fun getBinding(): ItemAppBindingBase {
        return binding as ItemAppBindingBase
    }

    override fun bindItem(wrapper: ItemWrapper<String>, position: Int, itemCount: Int) {
        Glide.with(getBinding().icon)
            .load("file:///android_asset/icon/" + wrapper.item)
            .into(getBinding().icon)
        // Compares against the bare name, which matches how the adapter stores selectedPath.
        getBinding().mask.visibility = if (selectedPathProvider() == wrapper.item) View.VISIBLE else View.GONE
    }

}
