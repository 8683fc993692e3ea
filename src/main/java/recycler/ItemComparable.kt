/*
 * Lets a list element decide identity and content equality for diffing.
 */
package recycler

interface ItemComparable {

    fun isSameItem(oldItem: ItemComparable, newItem: ItemComparable): Boolean

    fun hasSameContent(oldItem: ItemComparable, newItem: ItemComparable): Boolean
}
