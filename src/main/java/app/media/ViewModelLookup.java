package app.media;

import androidx.lifecycle.j1;

import kotlin.jvm.internal.Intrinsics;

/**
 * Static helper only; it holds no state.
 */
public final class ViewModelLookup {

    // Returns the view model store reached from the given owner, null-checked with the given message.
    public static j1 get(androidx.fragment.app.o activity, String str) {
        j1 m = activity.m0().m();
        Intrinsics.checkNotNullExpressionValue(m, str);
        return m;
    }
}
