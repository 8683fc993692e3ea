/*
 * Shows keypad keys in a RecyclerView. Each holder inflates button_item and captures the style
 * once. Each bind sets colour, background and text from the key, and forwards clicks, with the
 * bound item, to onItemClick.
 */
package app.lock

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractButtonBinding
import com.wt.applock.lockapps.fingerprint.R

class KeypadAdapter(
    private val getUiStyle: () -> PasswordUiStyle,
    private val onItemClick: (View, ButtonItem) -> Unit
) : ListAdapter<ButtonItem, RecyclerView.ViewHolder>(
    ButtonItemDiffCallback()
) {


    class ButtonHolder(
        val binding: AbstractButtonBinding,
        getUiStyle: () -> PasswordUiStyle,
        val callback: (View, ButtonItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once at creation; a recycled holder keeps this style even if the supplier later
         * returns another.
         */
        val uiStyle = getUiStyle()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ButtonHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.button_item,
                parent,
                false
            ),
            getUiStyle,
            onItemClick
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        (holder as ButtonHolder).let {
            val btn = it.binding.btnKey
            // Replaced on every bind so a recycled view reports the item it now shows.
            btn.setOnClickListener { v ->
                it.callback(v, item)
            }
            btn.setTextColor(ContextCompat.getColor(btn.context, it.uiStyle.keyboardColor))
            val icons = it.uiStyle.keyboardIcons
            // Every branch sets both background and text, so nothing from a previously bound key
            // survives. "D" and "S" need keyboardIcons to hold at least two entries. Other keys
            // use a third icon only when it exists and is non-zero, e.g. icons of size 2 leave
            // digits with no background.
            when (item.key) {
                "D" -> {
                    btn.background = AppCompatResources.getDrawable(btn.context, icons[0])
                    btn.text = ""
                }

                "S" -> {
                    btn.background = AppCompatResources.getDrawable(btn.context, icons[1])
                    btn.text = ""
                }

                "." -> {
                    btn.background = null
                    btn.text = ""
                }

                else -> {
                    btn.text = item.key
                    btn.background = if ((icons.size > 2) && (icons[2] != 0))
                        AppCompatResources.getDrawable(btn.context, icons[2])
                    else null
                }
            }
        }
    }
}
