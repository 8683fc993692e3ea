/*
 * Per-row touch listener that runs the swipe state by hand. DOWN records the start, MOVE becomes a
 * drag only past the touch slop, and UP or CANCEL snaps the row and updates the adapter's single
 * openedPosition.
 */
package app.lock.adapter

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RemovableItemBinding
import app.util.DimensionUtils
import kotlin.math.abs

/**
 * Swipe on a locked row: dragging the row's content left (at most 70 dp) uncovers its delete
 * button. On release the row snaps open when it was dragged past half the way, else closed. An
 * opened row is the adapter's openedPosition, and the row opened before it is closed.
 */
class LockingSwipeTouchListener(
    private val adapter: LockingListAdapter,
    private val binding: RemovableItemBinding
) : View.OnTouchListener {

    private var downX = 0f
    /**
     * Holds the translation at ACTION_DOWN, so a drag that starts on an open row continues from
     * -70 dp rather than from 0.
     */
    private var startTranslation = 0f
    private var dragging = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Recomputed on every event. On a display where 1 dp is 3 px, it is 210 px, and half of
        // that, 105 px, is the snap threshold.
        val maxSlide = DimensionUtils.dpToPx(v.context, 70)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                startTranslation = binding.content.translationX
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                if (!dragging && abs(dx) > ViewConfiguration.get(v.context).scaledTouchSlop) {
                    dragging = true
                    // The list must not scroll while the row is dragged sideways.
                    v.parent?.requestDisallowInterceptTouchEvent(true)
                    binding.btnDelete.visibility = View.VISIBLE
                }
                if (dragging) {
                    binding.content.translationX = (startTranslation + dx).coerceIn(-maxSlide, 0f)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    dragging = false
                    // Example with maxSlide 210: a release at -120 opens the row to -210, while a
                    // release at -80 falls back to 0.
                    val open = binding.content.translationX < -maxSlide / 2
                    binding.content.translationX = if (open) -maxSlide else 0f
                    binding.btnDelete.visibility = if (open) View.VISIBLE else View.GONE
                    val position = (binding.root.parent as? RecyclerView)
                        ?.getChildAdapterPosition(binding.root) ?: RecyclerView.NO_POSITION
                    if (open) {
                        val previous = adapter.openedPosition
                        adapter.openedPosition = position
                        // Only a valid earlier row is redrawn, so a stale index left after the
                        // list shrank is skipped.
                        if (previous != position && previous in 0 until adapter.itemCount) {
                            adapter.notifyItemChanged(previous)
                        }
                    } else if (adapter.openedPosition == position) {
                        adapter.openedPosition = -1
                    }
                }
            }
        }
        // Every event is consumed; returning true on ACTION_DOWN is what lets the row receive the
        // moves and the release.
        return true
    }
}
