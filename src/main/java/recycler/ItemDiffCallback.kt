/*
 * Adapts ItemComparable to DiffUtil by handing both checks to the items themselves.
 */
package recycler

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback<T : ItemComparable> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        // The check is called on oldItem, so the old item's rules decide.
        return oldItem.isSameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return oldItem.hasSameContent(oldItem, newItem)
    }
}
