/*
 * Click handler for one row of MediaListAdapter. It resolves the row's MediaItem from the holder's
 * current adapter position and lets the adapter config's callbacks veto or redirect the click. It
 * then toggles the item's selected flag and refreshes the row. The config supplies onItemClick,
 * canSelect and onCaptureClick, which must be non-null when reached, plus the optional onSelected
 * and onUnselected.
 */
package app.media;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import model.MediaItem;
import kotlin.Unit;
import recycler.ItemViewHolder;
import recycler.ItemWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final MediaListAdapter owner;

    @Override
    public final void onClick(View view) {
        final ItemViewHolder holder = this.holder;
        final MediaListAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        int position = holder.getAdapterPosition();
        // A negative position means the holder is no longer bound to a row, so the click is
        // dropped.
        if (position >= 0) {
            MediaItem mediaItem = adapter.getItem(position).getItem();
            if (mediaItem != null && mediaItem.selectable) {
                // Every item except a type-6 item at position 0 goes through onItemClick first. A
                // true return consumes the click before any selection change.
                if (position != 0 || mediaItem.getItemType() != 6) {
                    Function2 onItemClick = adapter.config.onItemClick;
                    Intrinsics.checkNotNull(onItemClick);
                    if (((Boolean) onItemClick.invoke(mediaItem, position)).booleanValue()) {
                        return;
                    }
                }
                adapter.selectedPosition = position;
                // For the type-6 item at position 0, an allowed selection runs onCaptureClick
                // instead of toggling. If canSelect refuses, the code falls through, and the check
                // below then stops an unselected item.
                if (position == 0 && mediaItem.getItemType() == 6) {
                    Function0<Boolean> canSelect = adapter.config.canSelect;
                    Intrinsics.checkNotNull(canSelect);
                    if (canSelect.invoke().booleanValue()) {
                        Function0<Unit> onCaptureClick = adapter.config.onCaptureClick;
                        Intrinsics.checkNotNull(onCaptureClick);
                        onCaptureClick.invoke();
                        return;
                    }
                }

                // Selecting requires canSelect to allow it, while unselecting is always permitted,
                // so a full selection can still shrink.
                if (!mediaItem.selected) {
                    Function0<Boolean> canSelect = adapter.config.canSelect;
                    Intrinsics.checkNotNull(canSelect);
                    if (!canSelect.invoke().booleanValue()) {
                        return;
                    }
                }
                mediaItem.selected ^= true;
                if (mediaItem.selected) {
                    Function2 onSelected = adapter.config.onSelected;
                    if (onSelected != null) {
                        onSelected.invoke(mediaItem, position);
                    }
                } else {
                    Function2 onUnselected = adapter.config.onUnselected;
                    if (onUnselected != null) {
                        onUnselected.invoke(mediaItem, position);
                    }
                }
                adapter.notifyItemChanged(holder.getAdapterPosition());
            }
        }
    }

    public ItemClickListener(ItemViewHolder holder, MediaListAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }
}
