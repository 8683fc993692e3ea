/*
 * Base holder whose bindItem receives an item together with its position and the list size.
 */
package recycler

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<T>(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bindItem(item: T, position: Int, itemCount: Int)
}
