/*
 * Binds one media grid cell: the thumbnail, a duration label for items of type 3, and a selection
 * badge whose look depends on the item's order in the selection. For the camera placeholder at
 * position 0 it shows the take-photo icon instead. The binding is created lazily from itemView,
 * and the backgrounds are drawables shared through the companion. Each bind resets the views it
 * may change, because recycled holders keep state from earlier items.
 */
package app.media

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.wt.applock.lockapps.fingerprint.R
import mediabinding.ItemSysMediaBinding
import model.MediaItem
import recycler.ItemWrapper
import recycler.WrappedItemViewHolder

/**
 * orderOf gives an item's order number, and orderOffset is subtracted from it before display. Both
 * are dereferenced with !! for every cell that is not the camera tile, so they must be non-null in
 * that case.
 */
class MediaItemViewHolder(
    private val orderOf: ((MediaItem) -> Int)?,
    private val orderOffset: (() -> Int)?,
    view: View
) :
    WrappedItemViewHolder<MediaItem>(view) {
    /**
     * Created on first access; throws if itemView has no ItemSysMediaBinding layout.
     */
    private val bindingLazy =
        lazy {
            DataBindingUtil.bind<ItemSysMediaBinding>(itemView)
                ?: throw IllegalArgumentException("cannot find the matched layout.")
        }
    private val binding: ItemSysMediaBinding
        get() = bindingLazy.value

    companion object {
        /**
         * These drawables are created once and shared by every holder instance.
         */
        val selectedBackground = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor("#80FF669C"))
        }
        val unselectedBackground = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor("#221A1414"))
        }
        val gradientBackground = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(
                Color.parseColor("#80000000"),
                Color.TRANSPARENT,
                Color.TRANSPARENT
            )
        ).apply { gradientType = GradientDrawable.LINEAR_GRADIENT }
    }

    override fun bindItem(wrapper: ItemWrapper<MediaItem>, position: Int, itemCount: Int) {
        val item = wrapper.item

        // Pending data-binding updates run now, so they cannot later overwrite the manual view
        // changes made below.
        binding.executePendingBindings()
        binding.viewMask.background = null
        if (item.type == 3) {
            binding.tvDuration.visibility = View.VISIBLE
            binding.tvDuration.background = gradientBackground
            // If formatting throws a NumberFormatException, the label falls back to 0:00 and the
            // bind does not fail.
            binding.tvDuration.text = try {
                item.formatDuration(item.duration)
            } catch (e: NumberFormatException) {
                "0:00"
            }
        } else {
            binding.tvDuration.visibility = View.GONE
        }

        binding.viewMask.visibility = View.GONE


        val colorMatrix = ColorMatrix()
        // Only the first cell can be the camera tile; a type-6 item anywhere else goes through the
        // normal path.
        if (position == 0 && item.type == 6) {
            binding.statusBackground.background = null
            binding.btnStatus.visibility = View.GONE
            Glide.with(binding.thumbnail)
                .load(R.drawable.sys_media_ic_take).into(binding.thumbnail)
            // Full saturation clears any grey filter left on this recycled view by an earlier
            // item.
            colorMatrix.setSaturation(1f)
            binding.thumbnail.colorFilter = ColorMatrixColorFilter(colorMatrix)
        } else {
            Glide.with(binding.thumbnail).load(item.uri).into(binding.thumbnail)
            // An order above zero marks the item selected. An order of zero or less leaves the
            // flag as it was, so a true flag is not cleared here. Example: order 3 with offset 1
            // shows badge 2.
            var i = orderOf!!(item)

            if (i > 0) {
                item.selected = true
            }

            if (item.selected) {
                // In icon mode, only highlighted items get their icon swapped, and the badge stays
                // hidden; other tags fall through to the numbered text badge.
                if (binding.btnStatus.tag == "icon") {
                    if (item.highlighted) {
                        binding.btnStatus.icon =
                            AppCompatResources.getDrawable(
                                itemView.context,
                                R.drawable.sys_media_ic_select_icon
                            )
                        binding.btnStatus.visibility = View.GONE
                    }
                } else {
                    i -= orderOffset!!()
                    // A displayed value below 1 hides the badge, but its text is still set.
                    binding.btnStatus.visibility = if (i < 1) View.GONE else View.VISIBLE
                    // Wider numbers get smaller text: 1000 and up uses 17, 100 to 999 uses 20, and
                    // anything lower uses 22.
                    if (i > 999) {
                        binding.btnStatus.textSize =17f
                    } else if (i > 99) {
                        binding.btnStatus.textSize =20f
                    } else {
                        binding.btnStatus.textSize =22f
                    }
                    binding.btnStatus.text = "$i"
                    // Highlighted selections get the pink badge, white text and a colour
                    // thumbnail; the rest get the grey badge, grey text and a greyscale thumbnail
                    // through zero saturation.
                    if (item.highlighted) {
                        binding.statusBackground.background = selectedBackground
                        binding.btnStatus.setTextColor(Color.parseColor("#FFFFFF"))
                        colorMatrix.setSaturation(1f)
                    } else {
                        binding.statusBackground.background = unselectedBackground
                        binding.btnStatus.setTextColor(Color.parseColor("#BBBBBB"))
                        colorMatrix.setSaturation(0f)
                    }
                }
            } else {
                binding.statusBackground.background = null
                if (binding.btnStatus.tag == "icon") {
                    binding.btnStatus.icon =
                        AppCompatResources.getDrawable(itemView.context, R.drawable.sys_media_ic_unselect_icon)
                    binding.btnStatus.visibility = View.GONE
                } else if (binding.btnStatus.tag == "text") {
                    binding.btnStatus.text = ""
                    binding.btnStatus.visibility = View.GONE
                }


                colorMatrix.setSaturation(1f)
            }

            // Selected items in icon mode leave the matrix at identity, so their thumbnail keeps
            // its normal colours.
            val colorMatrixColorFilter = ColorMatrixColorFilter(colorMatrix)
            binding.thumbnail.colorFilter = colorMatrixColorFilter
        }
    }
}
