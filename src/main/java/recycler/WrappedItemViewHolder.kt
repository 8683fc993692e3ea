/*
 * Shorthand base for holders that bind ItemWrapper-wrapped values.
 */
package recycler

import android.view.View

abstract class WrappedItemViewHolder<T>(view: View)
    : ItemViewHolder<ItemWrapper<T>>(view)
