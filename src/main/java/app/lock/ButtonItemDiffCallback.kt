/*
 * Diffs keypad keys for ListAdapter; because ButtonItem equality compares only key, both checks
 * give the same answer.
 */
package app.lock

import androidx.recyclerview.widget.DiffUtil

class ButtonItemDiffCallback : DiffUtil.ItemCallback<ButtonItem>() {
    override fun areItemsTheSame(oldItem: ButtonItem, newItem: ButtonItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ButtonItem, newItem: ButtonItem): Boolean {
        return oldItem.key == newItem.key
    }
}
