/*
 * Gets its fragment in the constructor and reads the grid adapter through the fragment's binding
 * on each emission. When the emitted string no longer contains the adapter's selected path, it
 * clears that selection and refreshes the whole grid.
 */
package fragments;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractRecyclerBinding;
import app.ui.hideapps.SelectIconFromAlbumAdapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * Watches emitted strings and drops the album adapter's selected path when the new value stops
 * matching it.
 */
public final class AlbumIconPathObserver implements Observer {
    public final SelectIconFromAlbumFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        SelectIconFromAlbumFragment selectIconFromAlbumFragment = this.fragment;
        // A value that is not a String fails this cast with ClassCastException.
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(selectIconFromAlbumFragment, "this$0");
        AbstractRecyclerBinding appsBinding = selectIconFromAlbumFragment.binding;
        SelectIconFromAlbumAdapter selectIconFromAlbumAdapter = null;
        // Both binding reads throw when the binding has not been set, instead of skipping the
        // update.
        if (appsBinding != null) {
            RecyclerView.Adapter adapter = appsBinding.recyclerView.getAdapter();
            // Any other adapter type, or no adapter, leaves the selection as it is.
            if (adapter instanceof SelectIconFromAlbumAdapter) {
                selectIconFromAlbumAdapter = (SelectIconFromAlbumAdapter) adapter;
            }
            if (selectIconFromAlbumAdapter != null) {
                // A null emission throws here, before any comparison.
                Intrinsics.checkNotNullExpressionValue(str, "it");
                // Clear the selection once the new value no longer matches the selected path
                if (!StringsKt.contains(str, selectIconFromAlbumAdapter.getSelectedPath(), false)) {
                    // The selection is reset to an empty path rather than null.
                    selectIconFromAlbumAdapter.setSelectedPath("");
                    AbstractRecyclerBinding afflistBinding = selectIconFromAlbumFragment.binding;
                    if (afflistBinding != null) {
                        RecyclerView.Adapter currentAdapter = afflistBinding.recyclerView.getAdapter();
                        if (currentAdapter != null) {
                            // A full refresh, since the row that showed the old selection is not
                            // tracked here.
                            currentAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * The fragment is kept for every later emission.
     */
    public AlbumIconPathObserver(SelectIconFromAlbumFragment selectIconFromAlbumFragment) {
        this.fragment = selectIconFromAlbumFragment;
    }
}
