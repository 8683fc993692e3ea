package app.media;

import androidx.lifecycle.m0_2;

import com.rallevex.media.MediaFragment;

import kotlin.jvm.internal.Intrinsics;
import model.MediaRange;

public final class MediaFragmentObserver implements m0_2 {
    public MediaFragmentObserver(final MediaFragment mediaFragment) {
        this.fragment = mediaFragment;
    }

    public final MediaFragment fragment;

    @Override // androidx.lifecycle.m0_2
    public final void d(Object value) {
        final MediaFragment mediaFragment = this.fragment;
        MediaRange mediaRange = (MediaRange) value;
        Intrinsics.checkNotNullParameter(mediaFragment, "this$0");
        // Each new MediaRange creates a fresh SelectionUpdateCollector for this fragment and
        // passes it on.
        fc.d_2.h(mediaFragment).i(new SelectionUpdateCollector(mediaFragment, mediaRange, null));
    }
}
