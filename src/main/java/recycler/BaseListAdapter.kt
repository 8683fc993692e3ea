/*
 * Base RecyclerView adapter that inflates a subclass-chosen layout for each view type and hands
 * each wrapped item to its holder, with list diffing done through ItemDiffCallback.
 */
package recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

abstract class BaseListAdapter<T>
    : ListAdapter<ItemWrapper<T>, ItemViewHolder<ItemWrapper<T>>>(ItemDiffCallback<ItemWrapper<T>>()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<ItemWrapper<T>> {
        // attachToRoot is false because RecyclerView attaches the view itself, and parent is still
        // passed so layout params resolve.
        val itemView: View = LayoutInflater.from(parent.context)
                .inflate(getLayoutRes(viewType), parent, false)
        return createItemViewHolder(viewType, itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ItemWrapper<T>>, position: Int) {
        val item: ItemWrapper<T> = getItem(position)
        holder.bindItem(item, position, itemCount)
    }

    abstract fun getLayoutRes(viewType: Int): Int

    abstract fun createItemViewHolder(viewType: Int, view: View): ItemViewHolder<ItemWrapper<T>>
}
