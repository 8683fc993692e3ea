/*
 * Long-click handler for one row of MediaListAdapter. It looks up the MediaItem at the holder's
 * current adapter position and passes it, with that position, to the config's optional
 * onItemLongClick callback.
 */
package app.media;

import android.view.View;

import kotlin.jvm.functions.Function2;
import model.MediaItem;
import recycler.ItemViewHolder;
import recycler.ItemWrapper;
import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemViewHolder holder;
    public final MediaListAdapter owner;

    @Override
    public final boolean onLongClick(View view) {
        ItemViewHolder holder = this.holder;
        MediaListAdapter adapter = this.owner;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        int position = holder.getAdapterPosition();
        // Unbound holders (negative position) and rows without an item skip the callback.
        if (position >= 0) {
            MediaItem mediaItem = adapter.getItem(position).getItem();
            if (mediaItem != null) {
                Function2 onItemLongClick = adapter.config.onItemLongClick;
                if (onItemLongClick != null) {
                    onItemLongClick.invoke(mediaItem, position);
                }
                // Returns false in every case, so the long press is reported as not consumed even
                // when the callback ran.
                return false;
            }
        }
        return false;
    }

    public ItemLongClickListener(ItemViewHolder holder, MediaListAdapter owner) {
        this.holder = holder;
        this.owner = owner;
    }
}
