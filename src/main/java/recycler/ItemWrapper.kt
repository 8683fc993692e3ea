/*
 * Wraps a value for diffing: identity is the wrapper instance itself, and content is the wrapped
 * value's equals.
 */
package recycler

class ItemWrapper<T>(val item: T) : ItemComparable {

    override fun isSameItem(oldItem: ItemComparable, newItem: ItemComparable): Boolean {
        return oldItem == newItem
    }

    override fun hasSameContent(oldItem: ItemComparable, newItem: ItemComparable): Boolean {
        // Throws ClassCastException if either argument is not an ItemWrapper.
        return (oldItem as ItemWrapper<T>).item == (newItem as ItemWrapper<T>).item
    }
}
