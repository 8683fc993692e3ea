/*
 * Reacts to each MediaRange emitted to MediaFragment by launching a SelectionUpdateCollector in
 * the fragment's lifecycle scope. launchWhenStarted holds that work until the fragment is at least
 * started. Each emission starts its own coroutine.
 */
package app.media;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import com.rallevex.media.MediaFragment;

import kotlin.jvm.internal.Intrinsics;
import model.MediaRange;

public final class MediaFragmentObserver implements Observer<MediaRange> {
    public MediaFragmentObserver(final MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    public final MediaFragment fragment;

    @Override
    public final void onChanged(MediaRange value) {
        final MediaFragment mediaFragment = this.fragment;
        MediaRange mediaRange = value;
        Intrinsics.checkNotNullParameter(mediaFragment, "this$0");
        LifecycleOwnerKt.getLifecycleScope(mediaFragment).launchWhenStarted(new SelectionUpdateCollector(mediaFragment, mediaRange));
    }
}
